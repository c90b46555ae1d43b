/*
 * Shows the user's point balance and account phone number, and routes taps to the transfer screen,
 * the points list or back. initData pads the header by the status-bar height and starts both
 * requests, and onResume requests the balance again each time the screen comes to the foreground.
 * Both responses are delivered on the main thread and written to the bound text views only when
 * their code is 0.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.ui.wallet.model.IntegralModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.listTxt)
    TextView listTxt;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.integralTxt)
    TextView integralTxt;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        LogUtils.v("111111111111");
        get_integral();
        get_user_info();
    }

    /**
     * 获取积分
     */
    public void get_integral() {
        LogUtils.v("2222222222222222");
        // The loader shown before the request is dismissed in both onNext and onError.
        showLoading(false);
        ApiRetrofit.getApiService()
                .get_integral()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IntegralModel>() {
                    @Override
                    public void onNext(IntegralModel integralModel) {
                        dismissLoading();
                        // A nonzero code leaves the previous balance text unchanged and shows
                        // nothing.
                        if (integralModel.getCode() == 0) {
                            // Concatenating with an empty string turns the value into text
                            // whatever its type.
                            integralTxt.setText("" + integralModel.getIntegral());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error message, or one containing "hostname", is replaced by a
                        // generic network error text.
                        try {
                            dismissLoading();
                            String msg = e.getMessage();
                            showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        get_integral();
    }


    /**
     * 获取个人信息
     */
    public void get_user_info() {
        ApiRetrofit.getApiService()
                .get_user_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {
                    @Override
                    public void onNext(UserInfoModel userModel) {
                        dismissLoading();
                        if (userModel.getCode() == 0) {
                            phoneTxt.setText("账号：" + userModel.getList().getPhone());
                        } else {
                            // Other codes are handed to LandingoverdueUtil.verification with this
                            // activity as both context and activity.
                            LandingoverdueUtil.verification(userModel, IntegralActivity.this, IntegralActivity.this);
                        }

                    }

                    // Errors are ignored, so the phone text stays as laid out.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @OnClick({R.id.returnImg, R.id.listTxt, R.id.transferBt})
    public void onViewClicked(View view) {
        // A repeated tap on the same view within ClickUtils' interval is dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // transferBt has no field here; it is bound only as a click target.
            case R.id.transferBt:
                toGo(TransferActivity.class);
                break;
            case R.id.returnImg:
                finish();
                break;
            case R.id.listTxt:
                toGo(IntegralListActivity.class);
                break;
        }
    }
}
