/*
 * Shows a bottom, full-width, undimmed dialog with four clickable views wired by ButterKnife to
 * onClick. nvTxt and nanTxt report their fixed label strings through OnSelectedListener, while
 * noTxt and okTxt both report an empty string. Each of these clicks then dismisses the dialog.
 * Taps outside close it with no callback.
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
import butterknife.OnClick;

import com.zd.kuntaibao.R;

public class SelectSexDialog extends Dialog {
    OnSelectedListener listener;
    private Context context;

    public interface OnSelectedListener {
        void getData(String sex);
    }

    public SelectSexDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);
        // Binding after setContentView is what connects the four click views to onClick.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 1);
        p.dimAmount = 0f;
        dialogWindow.setAttributes(p);

    }

    /**
     * Each handled click calls the listener before dismiss, so listener must be non-null. okTxt
     * shares the noTxt branch, so confirming without a choice reports an empty string.
     */
    @OnClick({R.id.nvTxt, R.id.nanTxt, R.id.noTxt,R.id.okTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nvTxt:
                listener.getData("女");
                break;
            case R.id.nanTxt:
                listener.getData("男");
                break;
            case R.id.noTxt:
            case R.id.okTxt:
                listener.getData("");
                break;
        }
        dismiss();
    }
}
