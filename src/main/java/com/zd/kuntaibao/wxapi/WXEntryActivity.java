/*
 * Receives WeChat SDK callbacks for login authorization and message sending, and finishes itself
 * once the outcome is handled. onCreate hands the launching intent to the shared
 * MyApplication.mWXapi, which calls back onResp. A successful auth response carries a code, and
 * get_openid sends that code through ApiRetrofit's service to get an openid. A valid openid is
 * stored in the static Constants.OPENID for other screens to read, while other results show a
 * toast or go to LandingoverdueUtil.verification. The request runs on an io thread, and setThread
 * delivers its result on the main thread.
 */
package com.zd.kuntaibao.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.wallet.model.GetOpenidModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信登录回调页面
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and used only by get_openid's onNext; that result is posted to the main
     * thread, so onCreate has already returned by the time it is read.
     */
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // 注册事件监听
        MyApplication.mWXapi.handleIntent(getIntent(), this);
        mContext = this;
    }

    /**
     * Requests coming from WeChat are ignored; only responses drive this screen.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 处理登录结果并分享
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.v("" + GsonUtil.GsonString(baseResp));
        // Denied and unknown error codes finish at once. Cancel and success finish only for the
        // auth and send-message types, and a successful auth stays open until get_openid
        // completes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 权限不允许
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                // Cancel responses of any other type show no toast and do not finish, so the
                // activity stays open.
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        ToastUtil.show("登录取消");
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ToastUtil.show("分享取消");
                        finish();
                        break;
                }

                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // 拿到了微信返回的code,立马再去请求openid
                        String code = "";
                        // If the response is not a SendAuth.Resp, the empty code is still sent to
                        // get_openid.
                        if (baseResp instanceof SendAuth.Resp) {
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            code = resp.code;
                        }
                        get_openid(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                }

                break;

            default:
                Log.i("WXTest", "onResp default errCode " + baseResp.errCode);
                finish();
                break;
        }
    }

    /**
     * 用微信返回的code获取openid
     *
     * @param code 微信授权返回的code
     */
    public void get_openid(String code) {
        // Sends the app id with the auth code; the reply is handled on the main thread through
        // setThread.
        ApiRetrofit.getApiService().get_openid(Constants.WX_APP_ID, code)
                .compose(setThread())
                .subscribe(new SimpleObserver<GetOpenidModel>() {
                    @Override
                    public void onNext(GetOpenidModel weChatModelRoot) {
                        // An openid is accepted only with code 0 and a non-null, non-empty
                        // open_id. For example, code 0 with an empty open_id goes to
                        // LandingoverdueUtil.verification, and this method does not finish the
                        // activity in that case.
                        if (weChatModelRoot.getCode() == 0 && weChatModelRoot.getOpen_id() != null && !weChatModelRoot.getOpen_id().isEmpty()) {
                            Constants.OPENID = weChatModelRoot.getOpen_id();
                            finish();
                        } else {
                            LandingoverdueUtil.verification(weChatModelRoot, mContext, WXEntryActivity.this);
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        // A null message, or one containing "hostname", is replaced by a generic
                        // network error text before the toast. Every error finishes the activity.
                        if (message == null || message.contains("hostname")) {
                            message = "网络错误";
                        }
                        ToastUtil.show(message);
                        finish();
                    }
                });
    }

    /**
     * 线程切换
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Each call builds a new transformer: the upstream work subscribes on Schedulers.io() and
        // is observed on the Android main thread, so onNext and onError can show toasts and call
        // finish().
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
