/*
 * Binds the six view fields of IngotsRedeemDialog from a root view and routes clicks on confirm
 * and quxiao to the dialog's onViewClicked. It keeps references to those two clickable views so
 * that unbind can null the dialog's fields and then detach the listeners it added.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class IngotsRedeemDialog_ViewBinding implements Unbinder {
    private IngotsRedeemDialog target;

    /**
     * Held only so unbind can remove the click listeners set below.
     */
    private View confirmView;
    private View quxiaoView;

    public IngotsRedeemDialog_ViewBinding(IngotsRedeemDialog target) {
        // Uses the window's decor view as the search root, so the content view must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    public IngotsRedeemDialog_ViewBinding(final IngotsRedeemDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.confirm is absent under source. The description names
        // both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the
        // main thread. onViewClicked then applies its own ClickUtils check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only stored, with no listeners, so unbind just nulls them.
        target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
        target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", TextView.class);
        target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
        target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onViewClicked'");
        target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", TextView.class);
        quxiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IngotsRedeemDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;
        target.contentTxt = null;
        target.tipsTitle = null;
        target.numEt = null;
        target.numTxt = null;
        target.quxiao = null;

        // The listeners are detached through the saved views, since the dialog's own fields were
        // nulled just above.
        confirmView.setOnClickListener(null);
        confirmView = null;
        quxiaoView.setOnClickListener(null);
        quxiaoView = null;
    }
}
