/*
 * Wires EditingMaterialsActivity's views and clicks for ButterKnife, on top of the header bindings
 * made by the super constructor. The constructor looks up each required view in the source,
 * assigns the activity's fields and attaches debouncing listeners that all forward to
 * onViewClicked(View), which switches on the id. Views that are only clickable are kept in fields
 * here so unbind can detach their listeners. unbind may run once: it clears the target's fields
 * and listeners, then calls super.unbind().
 */
package com.zd.kuntaibao.ui.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;
import com.zd.kuntaibao.view.CircleImageView;

public class EditingMaterialsActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
    /**
     * Bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private EditingMaterialsActivity target;

    /**
     * Kept only so unbind can remove the click listeners; rightTxt, nameLin and occupationLin get
     * no activity field in this binding.
     */
    private View headImgView;
    private View dataLinView;
    private View addressLinView;
    private View rightTxtView;
    private View nameLinView;
    private View occupationLinView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public EditingMaterialsActivity_ViewBinding(EditingMaterialsActivity editingMaterialsActivity) {
        this(editingMaterialsActivity, editingMaterialsActivity.getWindow().getDecorView());
    }

    public EditingMaterialsActivity_ViewBinding(final EditingMaterialsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredView fails with the given description if the id is missing from the
        // layout, so every id used here must exist in it.
        view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
        target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", CircleImageView.class);
        headImgView = view;
        // DebouncingOnClickListener drops a click that arrives right after another; onViewClicked
        // then applies ClickUtils' own check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
        target.idTxt = Utils.findRequiredViewAsType(source, R.id.idTxt, "field 'idTxt'", TextView.class);
        target.dataTxt = Utils.findRequiredViewAsType(source, R.id.dataTxt, "field 'dataTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dataLin, "field 'dataLin' and method 'onViewClicked'");
        target.dataLin = Utils.castView(view, R.id.dataLin, "field 'dataLin'", LinearLayout.class);
        dataLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLin, "field 'addressLin' and method 'onViewClicked'");
        target.addressLin = Utils.castView(view, R.id.addressLin, "field 'addressLin'", LinearLayout.class);
        addressLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.occupationEt = Utils.findRequiredViewAsType(source, R.id.occupationEt, "field 'occupationEt'", TextView.class);
        // Only the click is bound for rightTxt; the activity's rightTxt field is not assigned
        // here.
        view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
        rightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nameLin, "method 'onViewClicked'");
        nameLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.occupationLin, "method 'onViewClicked'");
        occupationLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        EditingMaterialsActivity target1 = target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            target1.headImg = null;
            target1.nameEt = null;
            target1.idTxt = null;
            target1.dataTxt = null;
            target1.addressTxt = null;
            target1.dataLin = null;
            target1.addressLin = null;
            target1.occupationEt = null;
            // Listeners are removed so the views stop holding the anonymous classes that reference
            // the activity.
            headImgView.setOnClickListener(null);
            headImgView = null;
            dataLinView.setOnClickListener(null);
            dataLinView = null;
            addressLinView.setOnClickListener(null);
            addressLinView = null;
            rightTxtView.setOnClickListener(null);
            rightTxtView = null;
            nameLinView.setOnClickListener(null);
            nameLinView = null;
            occupationLinView.setOnClickListener(null);
            occupationLinView = null;
            // Header bindings from the base class are released last, after this class's own.
            super.unbind();
        }
    }
}
