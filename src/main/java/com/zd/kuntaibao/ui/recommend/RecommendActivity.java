/*
 * Shows the user's invite code as text and as a QR image, lets the user pick a code type, and
 * shares a screenshot of the page to WeChat. initData pads the top bar by the status bar height
 * and calls get_invite_code. Its response fills `code`, and get_referralcode then encodes that
 * value into the QR bitmap shown in codeImg. The loveLin and agentLin buttons set code_type and
 * fetch again. The rightImg button captures codeImg, then opens a share dialog that takes a
 * delayed screenshot and sends it to a chat or the timeline. getResources keeps the font scale at
 * 1.
 */
package com.zd.kuntaibao.ui.recommend;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ShareDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.recommend.model.RecommendModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.QRCodeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推荐页面
 */
public class RecommendActivity extends BaseActivity {

    /**
     * Sent with each invite code request. The loveLin and agentLin buttons set it before the invite
     * code is fetched again.
     */
    String code_type = "";//邀请码类型
    /**
     * Holds the invite code after a successful response, or the server's message after a failed
     * one; either way it goes into the QR link and is what Clip copies.
     */
    String code = "";//邀请码

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.selectLin)
    LinearLayout selectLin;
    @BindView(R.id.codeLin)
    LinearLayout codeLin;
    @BindView(R.id.codeTxt)
    TextView codeTxt;
    @BindView(R.id.listTxt)
    TextView listTxt;

    /**
     * Shared by the rightImg branch and the delayed share runnable; req is created once and reused
     * for later shares.
     */
    Bitmap bmp;
    Bitmap thumbBmp;
    WXMediaMessage msg;
    SendMessageToWX.Req req;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {

    }

    /**
     * If the status_bar_height resource is not found, getIdentifier returns 0 and the padding
     * stays 0.
     */
    @Override
    protected void initData() {
        //设置沉浸式状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态高度
        int result = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // For example, a status bar height of 72 px gives a top padding of 72, which moves the bar
        // content below the status bar.
        topLin.setPadding(0, result, 0, 0);
        get_invite_code();
    }

    public void get_invite_code() {
        // The loading indicator shown here is dismissed in both onNext and onError.
        showLoading(false);
        // The request runs on an io thread, and its result is delivered on the main thread so the
        // callbacks can update views.
        ApiRetrofit.getApiService().get_invite_code(code_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<RecommendModel>() {
                    @Override
                    public void onNext(RecommendModel model) {
                        dismissLoading();
                        // Code 0 is success: the type selector is hidden and the returned invite
                        // code is shown.
                        if (model.getCode() == 0) {
                            selectLin.setVisibility(View.GONE);
                            code = model.getInvite_code();
                            codeTxt.setText(code);
                            get_referralcode();//获取邀请码二维码
                        } else {
                            // On failure the message takes the code's place in both the text and
                            // the QR image, and the model is then passed to
                            // LandingoverdueUtil.verification.
                            code = model.getMessage();
                            codeTxt.setText(code);
                            get_referralcode();//获取邀请码二维码
                            LandingoverdueUtil.verification(model, RecommendActivity.this, RecommendActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                        // Errors appear twice, once as a toast and once in a dialog whose listener
                        // does nothing.
                        new TipsDialog(RecommendActivity.this, e.getMessage(), "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String data) {

                            }
                        }).show();
                    }
                });
    }

    /**
     * Encodes a fixed link with the current code appended; for code "ABC" the QR content ends in
     * "?id=ABC". It must run after `code` is set, which both response branches do.
     */
    public void get_referralcode() {
        bmp = QRCodeUtil.createQRCodeWithLogo("http://static.example/MicroApp/Demo/?id=" + code
                , ImageUtil.getBitmap(this, R.mipmap.logo));
        ImageUtil.setimg(this, bmp, codeImg, 0);
    }


    @OnClick({R.id.returnImg, R.id.rightImg, R.id.listTxt, R.id.loveLin, R.id.agentLin})
    public void onViewClicked(final View view) {
        // When ClickUtils.isFastDoubleClick reports a repeat for this view id, the click is
        // ignored before any action runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.listTxt:
                toGo(RecommendListActivity.class);
                break;
            case R.id.loveLin:
                // The chosen type is stored before the fetch, because get_invite_code reads
                // code_type when it builds the request.
                code_type = "LoveAmbassador";
                get_invite_code();
                break;
            case R.id.agentLin:
                code_type = "Agency";
                get_invite_code();
                break;
            case R.id.rightImg:
                // This local bmp hides the field of the same name; if the capture throws, the
                // method returns before the share dialog opens.
                Bitmap bmp = null;
                try {
                    bmp = ImageUtil.captureView(codeImg);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }

                WXImageObject imgObj = new WXImageObject(bmp);

                msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                if (req == null) {
                    req = new SendMessageToWX.Req();
                }
                // The dialog reports the chosen target as an int, which the runnable below turns
                // into a WeChat scene.
                new ShareDialog(this, this, new ShareDialog.OnSelectedListener() {
                    @Override
                    public void type(int data) {
                        // Turned into a string and compared with "0" below; any other value means
                        // the timeline.
                        final String type = "" + data;
                        // 延迟截屏，截屏时隐藏顶部按钮
                        new Handler().postDelayed(new Runnable() {
                            // The buttons are made visible again right after the capture, whether
                            // or not it threw; a failed capture is reported as a failed share.
                            public void run() {
                                // The screenshot goes into a local variable, so a failed capture
                                // leaves bmp null and is caught by the check below.
                                Bitmap bmp = null;
                                returnImg.setVisibility(View.INVISIBLE);
                                rightImg.setVisibility(View.INVISIBLE);
                                listTxt.setVisibility(View.INVISIBLE);
                                try {
                                    bmp = ImageUtil.takeScreenshot(RecommendActivity.this);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                returnImg.setVisibility(View.VISIBLE);
                                rightImg.setVisibility(View.VISIBLE);
                                listTxt.setVisibility(View.VISIBLE);
                                if (bmp == null) {
                                    showToast("分享失败");
                                    return;
                                }

                                WXImageObject imgObj = new WXImageObject(bmp);

                                msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;

                                // Scales the full screenshot to a fixed 120x120 thumbnail; the
                                // aspect ratio is not kept, and filtering is on.
                                thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                                msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                                // The same request object is reused; transaction, message, scene
                                // and userOpenId are all set again before each send.
                                if (req == null) {
                                    req = new SendMessageToWX.Req();
                                }

                                // "0" sends to a single chat (WXSceneSession); every other value
                                // sends to the timeline. The two branches differ only in scene.
                                if (type.equals("0")) {
                                    req.transaction = "pic";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    req.userOpenId = Constants.WX_APP_ID;
                                    MyApplication.mWXapi.sendReq(req);
                                } else {
                                    req.transaction = "pic";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    req.userOpenId = Constants.WX_APP_ID;
                                    MyApplication.mWXapi.sendReq(req);
                                }
                            }
                        }, 500);
                    }
                }).show();
                break;
        }
    }

    //适配字体不跟随系统变化
    @Override
    public Resources getResources() {
        // If the system font scale is not 1.0 (for example 1.3), it is reset to 1.0 and applied.
        // Text sizes then ignore the system font setting, and the check runs on every
        // getResources() call, including the ones in initData.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Copies the current code to the clipboard; after a failed fetch this is the server message,
     * not an invite code.
     */
    void Clip() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(code);

        showToast("复制成功");
    }
}
