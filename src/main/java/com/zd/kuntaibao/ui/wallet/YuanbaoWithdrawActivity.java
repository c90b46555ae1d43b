/*
 * Screen for withdrawing a yuanbao amount. The user requests a verification code, enters an amount
 * and the code, and then confirms through a WeChat authorization request. Tapping send fetches the
 * user profile, sends a code to the profile's phone, and starts a 60-second countdown on the send
 * button. Tapping OK checks that both fields are filled and sends the WeChat auth request. The
 * withdraw call itself runs later from onResume, once the shared Constants.OPENID is non-empty,
 * and every withdraw path resets that value to empty.
 */
package com.zd.kuntaibao.ui.wallet;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YuanbaoWithdrawActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.listTxt)
    TextView listTxt;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.numEt)
    EditText numEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendBt)
    TextView sendTxt;
    @BindView(R.id.okBt)
    TextView okBt;

    /**
     * Countdown for the send button. It is created only after a code is sent successfully, and it
     * is cancelled in onDestroy so its ticks stop writing to the views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuanbao_withdraw;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Pushes the top bar down by the status bar height so its content sits below the status
        // bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.returnImg, R.id.sendBt, R.id.okBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.sendBt:
                // While the countdown runs, onTick replaces the label with seconds and onFinish
                // restores 发送, so taps during the countdown are ignored.
                if (sendTxt.getText().toString().equals("发送"))
                    get_user_info();
                break;
            case R.id.okBt:
                if (numEt.getText().toString().isEmpty()) {
                    showToast("请输入元宝数量");
                    return;
                }
                if (codeEt.getText().toString().isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                // The fields are only checked for being non-empty here. The amount is parsed later
                // in withdraw, after the WeChat request.
                wxLogin();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void get_user_info() {
        ApiRetrofit.getApiService().get_user_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        dismissLoading();
                        // Code 0 means success and leads to sending the code. Any other code is
                        // passed to LandingoverdueUtil.verification with this activity.
                        if (userInfoModel.getCode() == 0) {
                            sendverificationcode(userInfoModel.getList().getPhone());
                        } else {
                            LandingoverdueUtil.verification(userInfoModel, YuanbaoWithdrawActivity.this, YuanbaoWithdrawActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("获取用户信息失败");
                    }
                });
    }

    /**
     * 提交提现
     */
    public void withdraw() {
        // A non-numeric or out-of-int-range amount, such as "12a" or "3000000000", lands in the
        // catch. The catch clears OPENID, so the next onResume does not retry with the same input.
        int num;
        try {
            num = Integer.parseInt(numEt.getText().toString());
        } catch (NumberFormatException e) {
            Constants.OPENID = "";
            showToast("请输入正确的元宝数量");
            return;
        }
        ApiRetrofit.getApiService().withdraw(Constants.OPENID, codeEt.getText().toString(), num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        dismissLoading();
                        // OPENID is cleared before the result code is checked, so neither success
                        // nor failure triggers another withdraw on the next onResume.
                        Constants.OPENID = "";
                        if (baseModel.getCode() == 0) {
                            showToast(baseModel.getMessage());
                            finish();
                        } else {
                            LandingoverdueUtil.verification(baseModel, YuanbaoWithdrawActivity.this, YuanbaoWithdrawActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Constants.OPENID = "";
                        showToast("提现失败");
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendverificationcode(String phone) {
        // The loading dialog shown here is dismissed in both onNext and onError.
        showLoading("发送中", false);
        ApiRetrofit.getApiService().sendverificationcode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The server message is shown whatever the code is, but only code 0 starts
                        // the countdown.
                        showToast(baseModel.getMessage());
                        if (baseModel.getCode() == 0) {
                            // The timer runs 60000 ms in 1000 ms steps. The label shows whole
                            // seconds left, truncated, so 59500 ms gives "59秒".
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    sendTxt.setText(l / 1000 + "秒");
                                }

                                @Override
                                public void onFinish() {
                                    sendTxt.setText("发送");
                                }
                            };
                            countDownTimer.start();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        LogUtils.d("!22222222222222222222" + e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        LogUtils.v("onResume" + Constants.OPENID);
        super.onResume();
        // Withdraw runs only when OPENID has been set. Because each withdraw path resets it to
        // empty, a later resume does not submit twice.
        if (!Constants.OPENID.isEmpty()) {
            withdraw();
        }
    }

    private void wxLogin() {
        // Without the WeChat client installed, no auth request is sent, so no withdraw follows.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope. The response to this request is not handled in this class.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        MyApplication.mWXapi.sendReq(req);
    }
}
