/*
 * A bottom, full-width sheet for choosing a payment channel, WeChat or Alipay, and confirming it.
 * Tapping a row stores the channel code in channel and swaps the two indicator images so that only
 * the chosen row shows as selected. Confirming with no choice shows a toast and keeps the sheet
 * open. Otherwise it passes "WeChatApp" or "AliPayApp" to the listener and closes.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ToastUtil;

public class PayDialog extends Dialog {
    private Context context;
    @BindView(R.id.select_wxImg)
    ImageView selectWxImg;
    @BindView(R.id.select_alImg)
    ImageView selectAlImg;
    /**
     * An empty string means no channel has been chosen yet; the confirm button checks for it.
     */
    String channel = "";
    public PayDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }
    /**
     * Called once, with the channel code, when the user confirms a choice.
     */
    OnSelectedListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        //点击对话框外部时关闭对话框
        setCanceledOnTouchOutside(true);
        //设置对话框的大小
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        //设置边距为0
        win.getDecorView().setPadding(0, 0, 0, 0);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 1); //设置宽度
        win.setAttributes(lp);
        // Both indicators start unselected, which matches the empty channel.
        ImageUtil.setimg(context, R.drawable.re_select_no, selectWxImg, 0);
        ImageUtil.setimg(context, R.drawable.re_select_no, selectAlImg, 0);
    }

    @OnClick({R.id.selectLin1, R.id.selectLin2, R.id.rechargeTxt})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.selectLin1:
                channel = "WeChatApp";
                ImageUtil.setimg(context, R.drawable.re_select_yes, selectWxImg, 0);
                ImageUtil.setimg(context, R.drawable.re_select_no, selectAlImg, 0);
                break;
            case R.id.selectLin2:
                channel = "AliPayApp";
                ImageUtil.setimg(context, R.drawable.re_select_no, selectWxImg, 0);
                ImageUtil.setimg(context, R.drawable.re_select_yes, selectAlImg, 0);
                break;
            case R.id.rechargeTxt:
                // Without a choice, the return keeps the sheet open and the listener is not
                // called.
                if (channel.isEmpty()){
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                listener.getData(channel);
                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        void getData(String str);
    }
}
