/*
 * Shows a bottom, full-width chooser with two options and reports the choice as an int through
 * OnSelectedListener. The imgTxt view sends 0 and videoTxt sends 1, and each then dismisses the
 * dialog. Taps outside close the dialog without any callback. ButterKnife is bound in onCreate,
 * but the two click handlers are attached directly with findViewById.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

public class SelectCoverDialog extends Dialog {
    OnSelectedListener listener;
    private Context context;

    public interface OnSelectedListener {
        /**
         * Receives 0 for the imgTxt option or 1 for the videoTxt option.
         */
        void getData(int id);
    }

    /**
     * listener must be non-null, because both option clicks call it unconditionally.
     */
    public SelectCoverDialog(Context context,OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_cover);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 1);
        dialogWindow.setAttributes(p);

        findViewById(R.id.imgTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the caller receives the choice while the
                // dialog is still showing.
                listener.getData(0);
                dismiss();
            }
        });
        findViewById(R.id.videoTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getData(1);
                dismiss();
            }
        });
    }
}
