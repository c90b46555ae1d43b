/*
 * Shows a full-width dialog pinned to the bottom of the screen that shares one web page to WeChat.
 * The constructor stores the url, title and description. onCreate lays out the window, binds the
 * two tap targets through ButterKnife and builds one request wrapping a page message. A tap then
 * picks timeline or chat as the scene, sends the request through the shared MyApplication.mWXapi
 * and dismisses the dialog.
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

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LogUtils;

public class WxShareUrlDialog extends Dialog {

    private Context context;
    OnSelectedListener listener;
    String url = "";
    String title = "";
    String describe = "";

    public WxShareUrlDialog(Context context, String url, String title, String describe) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.url = url;
        this.title = title;
        this.describe = describe;
        LogUtils.v(url);
        LogUtils.v(title);
        LogUtils.v(describe);
    }

    /**
     * Both are built in onCreate in the same call as bind, so no click can reach onViewClicked
     * before they are set.
     */
    WXMediaMessage msg;
    SendMessageToWX.Req req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_share);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true); //点击空白处是否消失
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = window.getDecorView();
        // Zeroing the decor padding lets the content span the whole width set below.
        view.setPadding(0, 0, 0, 0);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 1);
        window.setAttributes(lp);

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = describe;

        req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
    }

    @OnClick({R.id.wxLin1, R.id.wxLin2})
    public void onViewClicked(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.wxLin1:
                // Both branches set the same user id, so only the scene differs: wxLin1 shares to
                // the timeline and wxLin2 to a chat session.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = Constants.WX_APP_ID;
                break;
            case R.id.wxLin2:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId = Constants.WX_APP_ID;
                break;
        }
        // The request object is reused, so every tap would resend it with the newly chosen scene,
        // but dismiss closes the dialog after the first send.
        MyApplication.mWXapi.sendReq(req);
        dismiss();

    }

    public interface OnSelectedListener {
        void getData(String title1, String describe1, String url1);
    }
}
