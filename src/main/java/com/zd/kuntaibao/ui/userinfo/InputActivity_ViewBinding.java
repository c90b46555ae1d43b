/*
 * Binds InputActivity's five views for ButterKnife and routes rightTxt clicks to onViewClicked()
 * through a debouncing listener. It implements Unbinder directly, with no base binding, and unbind
 * clears the fields and the single listener, throwing if called a second time.
 */
package com.zd.kuntaibao.ui.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class InputActivity_ViewBinding implements Unbinder {
    private InputActivity target;

    private View rightTxtView;

    public InputActivity_ViewBinding(InputActivity inputActivity) {
        this(inputActivity, inputActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup fails with its description if the id is absent; rightTxt is both assigned to
     * the activity and kept in rightTxtView so unbind can detach its listener.
     */
    public InputActivity_ViewBinding(final InputActivity target, View source) {
        this.target = target;

        View view;
        target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightTxt, "field 'rightTxt' and method 'onViewClicked'");
        target.rightTxt = Utils.castView(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
        rightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    }

    /**
     * With no base binding to release, cleanup ends after the fields and listener are cleared.
     */
    @Override
    public void unbind() {
        InputActivity target1 = target;
        if (target1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            target1.returnImg = null;
            target1.titleTxt = null;
            target1.rightTxt = null;
            target1.nameTxt = null;
            target1.nameEt = null;
            rightTxtView.setOnClickListener(null);
            rightTxtView = null;
        }
    }
}
