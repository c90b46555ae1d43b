/*
 * Shows a bottom-anchored, full-width dialog with two clickable views, which ButterKnife routes to
 * onViewClicked once onCreate binds it. Taps outside do not close it. Every click first passes a
 * fast-double-click check keyed by the view id, and the qxTxt view dismisses the dialog.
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
import com.zd.kuntaibao.util.ClickUtils;

public class ReportBarrageDialog extends Dialog {
    private Context context;
    /**
     * Callback type carrying an id, content and reason for whoever holds this dialog.
     */
    OnSelectedListener listener;

    public interface OnSelectedListener {
        void getData(String id,String content,String reason);
    }

    public ReportBarrageDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_barrage);
        // Binding must follow setContentView, because ButterKnife searches the inflated content
        // for jbTxt and qxTxt.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Multiplying by 1 keeps the full display width, so the window spans the screen edge to
        // edge.
        p.width = (int) (d.getWidth() * 1);
        dialogWindow.setAttributes(p);
    }

    @OnClick({R.id.jbTxt, R.id.qxTxt})
    public void onViewClicked(View view) {
        // A repeated tap on the same view within the ClickUtils interval returns here without
        // acting.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.jbTxt:
                break;
            case R.id.qxTxt:
                dismiss();
                break;
        }
    }
}
