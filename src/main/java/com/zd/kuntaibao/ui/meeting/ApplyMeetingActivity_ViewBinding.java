/*
 * Connects ApplyMeetingActivity's fields to views found under a root view and forwards clicks on
 * the two time fields and both buttons to onViewClicked. The superclass binds its own views first.
 * The four clickable views are kept in fields so that unbind can detach their listeners, clear
 * every bound field and then let the superclass clear its own.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class ApplyMeetingActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
    /**
     * Null after unbind; this is what marks the bindings as cleared.
     */
    private ApplyMeetingActivity target;
    private View dataEt1Click;
    private View dataEt2Click;
    private View saveBtClick;
    private View modifyBtClick;


    public ApplyMeetingActivity_ViewBinding(ApplyMeetingActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyMeetingActivity_ViewBinding(final ApplyMeetingActivity target, View source) {
        super(target, source);
        this.target = target;
        //findViewById
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
        // findRequiredView fails with a message naming the field and method if the id is not in
        // the layout.
        View view = Utils.findRequiredView(source, R.id.dataEt1, "field 'dataEt1' and method 'onViewClicked'");
        target.dataEt1 = Utils.castView(view, R.id.dataEt1, "field 'dataEt1'", EditText.class);
        dataEt1Click = view;
        // ButterKnife's debouncing listener drops clicks that come too close together, before the
        // id-based check in onViewClicked is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Reuses the same local for each clickable view; the per-view fields keep the references
        // needed later.
        view = Utils.findRequiredView(source, R.id.dataEt2, "field 'dataEt2' and method 'onViewClicked'");

        target.dataEt2 = Utils.castView(view, R.id.dataEt2, "field 'dataEt2'", EditText.class);
        dataEt2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
        target.personNumEt = Utils.findRequiredViewAsType(source, R.id.person_numEt, "field 'personNumEt'", EditText.class);
        target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.descriptionEt, "field 'descriptionEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.saveBt, "field 'saveBt' and method 'onViewClicked'");
        target.saveBt = Utils.castView(view, R.id.saveBt, "field 'saveBt'", Button.class);
        saveBtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyBt, "field 'modifyBt' and method 'onViewClicked'");

        target.modifyBt = Utils.castView(view, R.id.modifyBt, "field 'modifyBt'", Button.class);
        modifyBtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        ApplyMeetingActivity target = this.target;
        // A second call to unbind throws, because the target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEt = null;
        target.dataEt1 = null;
        target.dataEt2 = null;
        target.addressEt = null;
        target.personNumEt = null;
        target.descriptionEt = null;
        target.saveBt = null;
        target.modifyBt = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the activity.
        dataEt1Click.setOnClickListener(null);
        dataEt1Click = null;
        dataEt2Click.setOnClickListener(null);
        dataEt2Click = null;
        saveBtClick.setOnClickListener(null);
        saveBtClick = null;
        modifyBtClick.setOnClickListener(null);
        modifyBtClick = null;
        // Runs last so the superclass clears its bindings after this class's own.
        super.unbind();
    }
}
