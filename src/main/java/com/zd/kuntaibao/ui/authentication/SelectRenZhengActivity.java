/*
 * Runs a face-verification step and then routes the user by anchor-certification state. A tap on
 * renzhengTxt shows a loader and requests a verify token with the device meta info from ZIMFacade,
 * and a zero code starts face verification with the returned certify id. Whatever code
 * verification ends with, its callback asks the server for the result through pass, which retries
 * errors up to three times. On success pass either finishes, when the launching intent carries an
 * "aa" extra, or calls get_anchorauth, whose state decides which screen comes next.
 */
package com.zd.kuntaibao.ui.authentication;

import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.google.gson.Gson;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.authentication.model.AnchorAuthModel;
import com.zd.kuntaibao.ui.authentication.model.ShiRenRenZhengGetModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectRenZhengActivity extends BaseHeadActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_ren_zheng;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.renzhengTxt)
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick flags for this id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.renzhengTxt:
                getVerifyid();
                break;
        }
    }
    public void getVerifyid() {
            // The loader is not hidden when face verification starts, so it stays up across
            // verification and the result query in pass.
            showLoading(false);
            // Device meta info from the face SDK goes to the server, and the certify id in its
            // reply is what verify needs.
            String metaInfo = ZIMFacade.getMetaInfos(MyApplication.getInstance());
        ApiRetrofit.getApiService().describeverifytoken(metaInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ShiRenRenZhengGetModel>() {
                    @Override
                    public void onNext(ShiRenRenZhengGetModel modell) {
                        // A non-zero code hides the loader and hands the model to
                        // LandingoverdueUtil.verification instead of starting verification.
                        if (modell.getCode()==0){
                            HashMap<String, String> config = new HashMap<>();
                            config.put("ext_params_key_use_video", "false");
                            ZIMFacadeBuilder.create(MyApplication.getInstance()).verify(modell.getCertify_id(), true, config, new ZIMCallback() {
                                @Override
                                public boolean response(ZIMResponse response) {
                                    LogUtils.v(response.code+"");
                                    // The codes only choose a log message: 1000 is logged as
                                    // success, the listed failures and any other code as errors.
                                    switch (response.code) {
                                        case 1000:
                                            Log.d("AliyunFace", "认证成功");
                                            break;
                                        case 1001:
                                            Log.e("AliyunFace", "系统错误");
                                            break;
                                        case 1003:
                                            Log.e("AliyunFace", "验证中断");
                                            break;
                                        case 2002:
                                            Log.e("AliyunFace", "网络错误");
                                            break;
                                        case 2003:
                                            Log.e("AliyunFace", "客户端设备时间错误");
                                            break;
                                        case 2006:
                                            Log.e("AliyunFace", "刷脸失败");
                                            break;
                                        default:
                                            Log.e("AliyunFace", "未知错误");
                                            break;
                                    }
                                    // pass runs for every response code, so the server's verify
                                    // result, not this code, decides whether the flow goes on.
                                    pass(modell.getCertify_id());
                                    return true;
                                }
                            });

                        }else {
                            dismissLoading();
                            LandingoverdueUtil.verification(modell, SelectRenZhengActivity.this, SelectRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A message containing "hostname" is replaced with the fixed network-error
                        // text; other messages are shown as they are.
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }


    /**
     * Retry count for pass; it starts at 0 and is never reset, so the activity gets three retries
     * in total across all pass calls.
     */
    int sendnum=0;
    public void pass(String certify_id){
        Map<String, String> data = new HashMap<>();
        data.put("certify_id", certify_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));
        ApiRetrofit.getApiService().describeverifyresult(certify_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ShiRenRenZhengGetModel>() {
                    @Override
                    public void onNext(ShiRenRenZhengGetModel shiRenRenZhengGetModel) {
                        if (shiRenRenZhengGetModel.getCode()==0){
                            // With no "aa" extra the anchor status is checked next; with any "aa"
                            // value the activity just finishes after a successful result.
                            if (getIntent().getStringExtra("aa")==null){
                                get_anchorauth();
                            }else {
                                finish();
                            }
                        }else {
                            dismissLoading();
                            LandingoverdueUtil.verification(shiRenRenZhengGetModel, SelectRenZhengActivity.this, SelectRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        // Each error retries the same certify id while sendnum is below 3: counts
                        // 0, 1 and 2 trigger retries, so up to four requests in all, and the
                        // fourth failure hides the loader.
                        if (sendnum<3){
                            sendnum++;
                            pass(certify_id);
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }


    public void get_anchorauth(){
        ApiRetrofit.getApiService().get_anchorauth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AnchorAuthModel>() {
                    @Override
                    public void onNext(AnchorAuthModel baseModel) {
                        // The loader shown in getVerifyid is hidden here and on the failure paths.
                        dismissLoading();
                        // Once the activity is finishing, the response changes nothing further.
                        if (isFinishing()) {
                            return;
                        }
                        if (baseModel.getCode() == 0) {
                            // UN_AUTH and FAIL open AnchorRenZhengActivity, SUBMIT only shows the
                            // in-progress toast, SUCCESS does nothing, and each code-0 case then
                            // finishes this screen.
                            if (baseModel.getState().equals("UN_AUTH")){
                                toGo(AnchorRenZhengActivity.class);
                            }else if (baseModel.getState().equals("SUCCESS")){

                            }else if (baseModel.getState().equals("SUBMIT")){
                                showToast("主播认证中");
                            }else if (baseModel.getState().equals("FAIL")){
                                toGo(AnchorRenZhengActivity.class);
                            }
                            finish();
                        } else {
                            // A non-zero code leaves the activity open and passes the model to
                            // LandingoverdueUtil.verification.
                            LandingoverdueUtil.verification(baseModel, SelectRenZhengActivity.this, SelectRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }
}
