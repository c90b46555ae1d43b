/*
 * Runs a password screen with two modes chosen by the "type" intent extra. In "修改" mode only the
 * two password fields are shown and checked; otherwise the phone and code fields are also
 * required. Clicks go through onViewClicked, which drops fast repeat taps per view id, validates
 * input and then calls sendverificationcode or updatepwd. A successful code send starts a
 * 60-second countdown that relabels sendTxt and blocks resending while the label is not "发送", and
 * onDestroy cancels that timer. updatepwd sends phone, code and both passwords in "忘记" mode and
 * only the two passwords otherwise, and closes the screen on code 0.
 */
package com.zd.kuntaibao.ui.modify;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.passEt1)
    EditText passEt1;
    @BindView(R.id.passEt2)
    EditText passEt2;
    @BindView(R.id.registerBt)
    TextView registerBt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendTxt)
    TextView sendTxt;
    @BindView(R.id.codeLin)
    LinearLayout codeLin;

    /**
     * Holds the running resend countdown so onDestroy can cancel it; it stays null until the first
     * successful send.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to sendTxt after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // In "修改" mode the phone row and the code row are hidden, and onViewClicked skips the
        // checks for them as well.
        if (getIntent().getStringExtra("type").equals("修改")) {
            phoneEt.setVisibility(View.GONE);
            codeLin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.closeImg, R.id.registerBt, R.id.sendTxt})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same view are dropped before any validation or network call.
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
                // Only send while no countdown is running
                if (sendTxt.getText().toString().equals("发送")) {
                    sendverificationcode();
                }
                break;

            case R.id.registerBt:
                // Phone and code are checked only outside "修改" mode, matching the rows that
                // initData hides.
                if (!getIntent().getStringExtra("type").equals("修改")) {
                    if (phoneEt.getText().toString().isEmpty()) {
                        showToast("手机号不能为空");
                        return;
                    }
                    if (codeEt.getText().toString().isEmpty()) {
                        showToast("验证码不能为空");
                        return;
                    }
                }
                if (passEt1.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                if (passEt2.getText().toString().isEmpty()) {
                    showToast("确认密码不能为空");
                    return;
                }
                updatepwd();
                break;

        }
    }


    public void sendverificationcode() {
        // The loading dialog is closed in both callbacks; on success it closes after a toast with
        // the server message.
        showLoading("发送中", false);
        ApiRetrofit.getApiService().sendverificationcode(phoneEt.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel m) {
                showToast(m.getMessage());
                // Code 0 means the code was sent, and only then does the countdown start. For
                // example, with 42300 ms left onTick shows "42秒" through integer division, and
                // onFinish puts back "发送", which lets sendTxt send again.
                if (m.getCode() == 0) {
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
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
                dismissLoading();
                // A failed request only closes the dialog and writes a log line; no toast is
                // shown.
                LogUtils.d("!22222222222222222222" + e.getMessage());
            }
        });
    }

    public void updatepwd() {
        // The dialog stays up on success because finish() closes the screen; it is closed
        // explicitly only on a nonzero code or an error.
        showLoading(false);
        if (getIntent().getStringExtra("type").equals("忘记")) {
            if (phoneEt.getText().toString().isEmpty()) {
                showToast("手机号不能为空");
                return;
            }
            ApiRetrofit.getApiService().updatepwd(phoneEt.getText().toString(), codeEt.getText().toString(), passEt1.getText().toString(), passEt2.getText().toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

                @Override
                public void onNext(BaseModel m) {
                    showToast(m.getMessage());
                    if (m.getCode() == 0) {
                        finish();
                    } else {
                        dismissLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoading();
                    LogUtils.d("!22222222222222222222" + e.getMessage());
                }
            });
        } else {
            // The client never compares the two passwords; the reply's code and message decide
            // what happens.
            ApiRetrofit.getApiService().updatepwd(passEt1.getText().toString(), passEt2.getText().toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

                @Override
                public void onNext(BaseModel m) {
                    showToast(m.getMessage());
                    if (m.getCode() == 0) {
                        finish();
                    } else {
                        dismissLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoading();
                    LogUtils.d("!22222222222222222222" + e.getMessage());
                }
            });
        }
    }

}
