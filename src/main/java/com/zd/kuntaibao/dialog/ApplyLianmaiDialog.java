/*
 * Shows a dialog whose single view R.id.aa, when tapped, closes it and reports the fixed value "1"
 * to an OnSelectedListener. The listener comes from the constructor or from setOnSelectedListener,
 * and a null listener would throw on that tap. Tapping outside also closes the dialog, but without
 * any callback.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

/**
 * 连麦弹出框
 */
public class ApplyLianmaiDialog extends Dialog {

    private String content;
    Context context;
    private OnSelectedListener listener;

    public ApplyLianmaiDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_lianmai);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.aa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is dismissed first, then the listener runs, so the callback can
                // safely open another dialog.
                listener.getData("1");
            }
        });
    }


    public interface OnSelectedListener {
        /**
         * 获取选择
         */

        void getData(String bean);
    }

    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        // Replaces whatever listener the constructor received; the latest one set is used on the
        // next tap.
        this.listener = listener;
    }
}
