/*
 * Runs the sign-up screen. initView finds the inputs and wires three buttons to onViewClicked, and
 * initData pre-fills the invite field. A send tap asks the API for a code and, when the reply's
 * code is 0, starts a 60-second countdown in the send label. A register tap checks the phone, code
 * and password, then posts all five fields, and a reply code of 0 closes the screen. onDestroy
 * cancels the countdown.
 */
package com.zd.kuntaibao.ui.register;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers a new account: phone, SMS code, password, name and an optional invite code (filled
 * from the install invite link when there was one). On success it returns to the login screen.
 */
public class RegisterActivity extends BaseActivity {

    EditText phoneEt;
    EditText codeEt;
    TextView sendTxt;
    EditText passEt;
    EditText nameEt;
    EditText inviteEt;
    /**
     * The timer is created only after a successful send, so it stays null until then, and
     * onDestroy checks for that.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        sendTxt = findViewById(R.id.sendTxt);
        passEt = findViewById(R.id.passEt);
        nameEt = findViewById(R.id.nameEt);
        inviteEt = findViewById(R.id.inviteEt);
        // Each id in the array goes to the same handler through a method reference. If one of
        // these ids is missing from the layout, findViewById returns null and setOnClickListener
        // throws.
        for (int id : new int[]{R.id.closeImg, R.id.sendTxt, R.id.registerBt}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    @Override
    protected void initData() {
        // The value is cast to String, so a non-String value stored under that key would throw
        // ClassCastException. Constants.INVITATION_CODE is passed as the fallback argument.
        String code = (String) SPUtils.get(this, "ad_member_invite_code", Constants.INVITATION_CODE);
        inviteEt.setText(code);
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer keeps ticking after the screen is gone and goes on
        // writing to sendTxt.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // This returns early when ClickUtils flags a fast repeat for this view's id, so a quick
        // double tap runs the action once.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.sendTxt:
                if (phoneEt.getText().toString().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                // A code is sent only while the label reads 发送, which onFinish puts back. During
                // the countdown the label holds the seconds left, so taps do nothing.
                if (sendTxt.getText().toString().equals("发送")) {
                    sendverificationcode();
                }
                break;
            case R.id.registerBt:
                if (phoneEt.getText().toString().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                // Only the phone, code and password are checked. The name and invite fields may be
                // empty and are still sent as empty strings.
                if (codeEt.getText().toString().isEmpty()) {
                    showToast("验证码不能为空");
                    return;
                }
                if (passEt.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                register();
                break;
        }
    }

    /**
     * This sends the phone text to the API off the main thread and handles the reply on the main
     * thread, so the toast and label changes happen on the UI thread.
     */
    public void sendverificationcode() {
        showLoading("发送中", false);
        ApiRetrofit.getApiService().sendverificationcode(phoneEt.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel m) {
                // The server's message is shown for success and failure alike. Only a code of 0
                // starts the countdown.
                showToast(m.getMessage());
                if (m.getCode() == 0) {
                    // This runs 60000 ms with a tick every 1000 ms and is stored in the field so
                    // onDestroy can cancel it.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction. For example, 59400 ms left
                            // shows 59秒.
                            sendTxt.setText(millisUntilFinished / 1000 + "秒");
                        }

                        @Override
                        public void onFinish() {
                            sendTxt.setText("发送");
                        }
                    }.start();
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the loader is closed and the message is only logged, so the
                // user sees no toast.
                dismissLoading();
                LogUtils.d(e.getMessage());
            }
        });
    }

    public void register() {
        showLoading(false);
        // The arguments go in the order phone, password, name, invite code, SMS code. They must
        // match that order in the API method.
        ApiRetrofit.getApiService().register(phoneEt.getText().toString(), passEt.getText().toString(),
                nameEt.getText().toString(), inviteEt.getText().toString(), codeEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel m) {
                dismissLoading();
                showToast(m.getMessage());
                // A code of 0 counts as success and closes this screen, going back to whatever
                // screen opened it.
                if (m.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with all entered values kept, so the user can
                // tap register again.
                dismissLoading();
                LogUtils.d(e.getMessage());
            }
        });
    }
}
