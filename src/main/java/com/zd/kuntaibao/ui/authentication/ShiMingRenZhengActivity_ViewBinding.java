/*
 * Binds the real-name screen's views into its activity after the base header binding has run: two
 * EditText fields, one Button and two ImageViews are looked up by id and stored on the target. The
 * button and both images get debounced click listeners that all call the activity's single
 * onViewClicked handler, which tells them apart by the clicked view. unbind reverses this in the
 * opposite order: it clears the activity's fields, then detaches the listeners, then lets the base
 * class clear its own bindings. It may run only once per binding.
 */
package com.zd.kuntaibao.ui.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class ShiMingRenZhengActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
    private ShiMingRenZhengActivity target;

    private View exitBtView;
    private View idObverseImgView;
    private View idReverseImgView;

    @UiThread
    public ShiMingRenZhengActivity_ViewBinding(ShiMingRenZhengActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiMingRenZhengActivity_ViewBinding(final ShiMingRenZhengActivity target, View source) {
        // The base header views are bound before this class's views, and super.unbind runs last,
        // so base bindings live for the full life of this binding.
        super(target, source);

        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etSfnum = Utils.findRequiredViewAsType(source, R.id.et_sfnum, "field 'etSfnum'", EditText.class);
        View view;
        // findRequiredView throws if the id is not in the layout; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.exitBt, "field 'exitBt' and method 'onViewClicked'");
        target.exitBt = Utils.castView(view, R.id.exitBt, "field 'exitBt'", Button.class);
        // Keeps the raw view so unbind can still reach it to remove the listener after the
        // activity's exitBt field has been cleared.
        exitBtView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.idObverseImg, "field 'idObverseImg' and method 'onViewClicked'");
        target.idObverseImg = Utils.castView(view, R.id.idObverseImg, "field 'idObverseImg'", ImageView.class);
        idObverseImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.idReverseImg, "field 'idReverseImg' and method 'onViewClicked'");
        target.idReverseImg = Utils.castView(view, R.id.idReverseImg, "field 'idReverseImg'", ImageView.class);
        idReverseImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShiMingRenZhengActivity target = this.target;
        // A second unbind on the same binding fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etSfnum = null;
        target.exitBt = null;
        target.idObverseImg = null;
        target.idReverseImg = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        exitBtView.setOnClickListener(null);
        exitBtView = null;
        idObverseImgView.setOnClickListener(null);
        idObverseImgView = null;
        idReverseImgView.setOnClickListener(null);
        idReverseImgView = null;

        super.unbind();
    }
}
