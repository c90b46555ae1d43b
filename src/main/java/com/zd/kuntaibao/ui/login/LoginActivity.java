/*
 * Runs the login screen. On start it reads install-link parameters to store an inviter code, asks
 * a remote endpoint whether a newer version exists, and resets the agreement checkbox. A single
 * click handler routes all seven views. Logging in needs a non-empty phone and password and an
 * accepted agreement, given either through the checkbox or through consent in the privacy dialog.
 * On success the token, phone, role and account JSON are saved both to SPUtils preferences and to
 * static Constants fields. The IM connection is then started, MainActivity opens, and this
 * activity finishes.
 */
package com.zd.kuntaibao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.zd.kuntaibao.MainActivity;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.apiservices.model.AppUpModel;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.AppUpDialog;
import com.zd.kuntaibao.dialog.YinSiDialog;
import com.zd.kuntaibao.ui.login.model.LoginModel;
import com.zd.kuntaibao.ui.modify.ModifyActivity;
import com.zd.kuntaibao.ui.register.RegisterActivity;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.OKHttpUtil;
import com.zd.kuntaibao.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.checkboxImg)
    ImageView checkboxImg;
    /**
     * Mirrors the checkbox image. Every place that changes it also swaps the background, so the
     * flag and the picture stay in step.
     */
    boolean is_check = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Both network checks start asynchronously, then the checkbox is reset to unchecked, so
     * consent is asked again on each start.
     */
    @Override
    protected void initData() {
        initLink();
        app_up();
        checkboxImg.setBackgroundResource(R.drawable.zc_noseleect);
        is_check = false;


    }

    @Override
    protected void initView() {

    }

    /**
     * Sends the app id and the installed version code to the update endpoint. The dialog is posted
     * through runOnUiThread because views must be touched on the main thread.
     */
    public void app_up() {

        OKHttpUtil.getInstance().app_up(String.format(Constants.UPDATE_URL + "?appId=%s&versionCode=%s", "YOUR_APP_ID", getPackageVersionCode(this, "com.zd.kuntaibao")), new Callback() {
            // A failed request is ignored, and login goes on without an update prompt.
            @Override
            public void onFailure(Call call, IOException e) {
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Any exception while reading or parsing the response is logged and swallowed, so
                // no prompt appears.
                try {
                    String result = response.body().string();
                    LogUtils.v(result);
                    AppUpModel appUpModel = GsonUtil.GsonToBean(result, AppUpModel.class);
                        // An update is offered only for the code "SUCCESS" and a remote version
                        // greater than the installed one. For example, remote 12 against installed
                        // 11 shows the dialog, and 11 against 11 does not. If the installed lookup
                        // returned -1, any remote version of 0 or more shows it.
                        if (appUpModel.getCode().equals("SUCCESS")){
                            if (appUpModel.getPayload().getVersionCode()>getPackageVersionCode(LoginActivity.this,"com.zd.kuntaibao")) {

                                LogUtils.v("需要更新");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AppUpDialog(LoginActivity.this, appUpModel.getPayload(), "更新").show();
                                    }
                                });

                            } else {
                                LogUtils.v("不需要更新");
                            }
                        } else {
                            LogUtils.v("不需要更新");
                        }



                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Reads versionCode from the package manager. Any exception, such as an unknown package name,
     * gives -1.
     */
    public int getPackageVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Asks the link library for install parameters. On an install with a non-empty link URI, the
     * URI is handled again to pull out its parameters.
     */
    private void initLink() {

        MobclickLink.getInstallParams(this, true, new UMLinkListener() {
            @Override
            public void onLink(String link, HashMap<String, String> params) {

                LogUtils.v(link + params.toString());
            }

            @Override
            public void onInstall(HashMap<String, String> params, Uri uri) {

                LogUtils.v(uri.toString() + params.toString());
                if (!uri.toString().isEmpty()) {
                    // The install link carries the inviter's code under "id"
                    MobclickLink.handleUMLinkURI(LoginActivity.this, uri, new UMLinkListener() {
                        @Override
                        public void onLink(String s, HashMap<String, String> hashMap) {
                            LogUtils.v(hashMap.get("id"));
                            // Saved to preferences for later launches and to Constants for this
                            // process. HashMap.get gives null when the link has no "id".
                            SPUtils.put(LoginActivity.this, "ad_member_invite_code", hashMap.get("id"));
                            Constants.INVITATION_CODE = hashMap.get("id");
                        }

                        @Override
                        public void onInstall(HashMap<String, String> hashMap, Uri uri) {

                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.v(msg);
            }
        });


    }


    /**
     * One handler serves all seven bound views. A repeat click that ClickUtils.isFastDoubleClick
     * reports for the same view id is dropped before the switch.
     */
    @OnClick({R.id.xiugaiTXt, R.id.loginBt, R.id.rightTxt, R.id.closeImg, R.id.yinsiTxt, R.id.checkboxImg, R.id.agreementTxt})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        Intent intent;
        switch (view.getId()) {
            // The agreement and privacy links both open WebViewActivity, passing the page address
            // and the title as extras.
            case R.id.agreementTxt:
                intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", Constants.XIEYI);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.closeImg:
                finish();
                break;
            case R.id.rightTxt:
                toGo(RegisterActivity.class);
                break;
            case R.id.checkboxImg:
                // Swaps the image first and then flips the flag, keeping the two in step.
                if (is_check) {
                    checkboxImg.setBackgroundResource(R.drawable.zc_noseleect);
                } else {
                    checkboxImg.setBackgroundResource(R.drawable.zc_seleect);
                }
                is_check = !is_check;
                break;
            case R.id.yinsiTxt:
                intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", Constants.YINSI);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.xiugaiTXt:

                startActivity(new Intent(this, ModifyActivity.class).putExtra("type", "忘记"));


                break;
            case R.id.loginBt:
                // These checks trim the text, while login sends the raw field text.
                if (phoneEt.getText().toString().trim().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                if (passEt.getText().toString().trim().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                if (is_check) {
                    login();
                } else {
                    // Agreement not accepted yet: ask in the privacy dialog, then log in on consent
                    new YinSiDialog(this, new YinSiDialog.OnSelectedListener() {
                        @Override
                        public void getData(int index) {
                            // Only index 1 counts as consent. Any other index leaves the box
                            // unchecked and does not log in.
                            if (index == 1) {
                                checkboxImg.setBackgroundResource(R.drawable.zc_seleect);
                                is_check = true;

                                login();
                            }
                        }
                    }).show();
                }


                break;


        }


    }

    private LoginModel loginModel1;

    /**
     * The loading indicator stays up on success because the activity finishes. It is dismissed on
     * a non-zero code or an error. The server message is toasted for every response.
     */
    public void login() {
        showLoading(false);
        ApiRetrofit.getApiService().login(phoneEt.getText().toString(), passEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LoginModel>() {
                    @Override
                    public void onNext(LoginModel model) {
                        showToast(model.getMessage());
                        if (model.getCode() == 0) {
                            // The preferences keep the session across launches, and the Constants
                            // fields that follow hold the same values for code running in this
                            // process.
                            SPUtils.put(LoginActivity.this, "token", model.getToken());
                            SPUtils.put(LoginActivity.this, "phone", model.getUser().getPhone());
                            SPUtils.put(LoginActivity.this, "role", model.getRole());

                            SPUtils.put(LoginActivity.this, "account",GsonUtil.GsonString(model.getUser()));
                            Constants.TOKEN = model.getToken();
                            Constants.PHONE = model.getUser().getPhone();
                            Constants.ACCOUNT = model.getUser();
                            MyApplication.connectIm(LoginActivity.this);
                            toGo(MainActivity.class);
                            finish();
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // An error only logs its message and gives the user no toast.
                        LogUtils.d("!22222222222222222222" + e.getMessage());
                    }


                });


    }


}
