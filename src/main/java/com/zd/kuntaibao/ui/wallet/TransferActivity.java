/*
 * Transfers points to another user identified by phone number. The look-up button queries that
 * number and shows the account and name the server returns. The transfer button checks that phone
 * and amount are filled in, parses the amount and sends phone, amount and remark in one request,
 * closing the screen when the server reports success. The transfer does not need a look-up first,
 * and each call reads the phone field at the moment it runs.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.listTxt)
    TextView listTxt;
    @BindView(R.id.lookBt)
    TextView lookBt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.integralEt)
    EditText integralEt;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Top padding equal to the status bar height keeps the header below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);


    }

    @OnClick({R.id.returnImg, R.id.lookBt, R.id.transferBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.lookBt:
                // The phone field is sent as typed, even when it is empty; only the transfer path
                // checks for empty input.
                query_user_info();
                break;
            case R.id.transferBt:

                // Only emptiness is checked, so text made only of spaces passes on to the server.
                if (phoneEt.getText().toString().isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                // Non-empty does not mean numeric. transfer() rejects input like "1.5" or
                // anything above 2147483647.
                if (integralEt.getText().toString().isEmpty()) {
                    showToast("请输入积分");
                    return;
                }
                transfer();
                break;
        }
    }


    public void query_user_info() {
        showLoading(false);
        ApiRetrofit.getApiService().query_user_info(phoneEt.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel bean) {
                        dismissLoading();



                        // On success, getList() holds a single user record, which is read for its
                        // phone and name.
                        if (bean.getCode() == 0) {
                            phoneTxt.setText("账号：" + bean.getList().getPhone());
                            nameTxt.setText("姓名：" + bean.getList().getName());
                        } else {
                            // Other codes go to LandingoverdueUtil.verification, and the account
                            // and name already shown stay unchanged.
                            LandingoverdueUtil.verification(bean, TransferActivity.this, TransferActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());

                    }
                });
    }
    public void transfer() {
        int integral;
        try {
            // When parsing fails, the same prompt as an empty field is shown, and the method
            // returns before any loading indicator appears.
            integral = Integer.valueOf(integralEt.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入积分");
            return;
        }
        showLoading(false);
        // The remark is sent as typed and may be empty.
        ApiRetrofit.getApiService()
                .transfer(phoneEt.getText().toString(),
                        integral,
                        remarkEt.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bean) {
                        dismissLoading();


                        // On success, the server's message is shown as a toast and then finish
                        // closes the screen.
                        if (bean.getCode() == 0) {
                            showToast(bean.getMessage());
                            finish();
                        } else {
                            LandingoverdueUtil.verification(bean, TransferActivity.this, TransferActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors hide the loading indicator and show the error message.
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }
}
