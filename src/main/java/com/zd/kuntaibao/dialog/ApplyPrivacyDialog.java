/*
 * Shows a title and explanation text in a dialog pinned to the top of the screen and stretched to
 * the full screen width. The texts come in through the constructor and are applied after the
 * layout is inflated and bound. Tapping outside closes the dialog.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

/**
 * 协议提示弹出框
 */

public class ApplyPrivacyDialog extends Dialog {
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.illustrateTxt)
    TextView illustrateTxt;

    String title="";
    String illustrate="";
    public ApplyPrivacyDialog(Context context, String title, String illustrate) {
        super(context, R.style.alert_dialog);
        this.title=title;
        this.illustrate=illustrate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();//获取窗口对象
        dialogWindow.setGravity(Gravity.TOP);//设置对话框显示位置
        // Zero decor padding lets the content reach the screen edges once the width is set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();    //获取对话框当前的参数
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度自适应内容
        // Multiplying by 1.0 keeps the full width: a 1080-pixel-wide display gives a 1080-pixel
        // dialog.
        p.width = (int) (d.getWidth() * 1.0); //宽度设置为屏幕的宽
        // Attributes are changed on a copy obtained from getAttributes and only take effect once
        // written back here.
        dialogWindow.setAttributes(p);
        titleTxt.setText(title);
        illustrateTxt.setText(illustrate);
    }
}
