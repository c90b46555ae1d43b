/*
 * Shows the user's two ingot balances and account phone, and lets the user open the record lists,
 * redeem ingots through a dialog, or leave the screen. initData pads the header and starts the
 * balance and user-info requests, and onResume fetches the balances again. Every request
 * subscribes on the io scheduler and delivers on the main thread, so the callbacks can touch views
 * directly. A redeem takes three steps: a click on changeBt fetches the config, the config's ratio
 * opens IngotsRedeemDialog, and the number typed in the dialog is posted by redeem_ingots, whose
 * success triggers another balance fetch.
 */
package com.zd.kuntaibao.ui.wallet;

import android.content.Intent;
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
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.IngotsRedeemDialog;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.ui.video.model.ConfigModel;
import com.zd.kuntaibao.ui.wallet.model.IngotsCountModel;
import com.zd.kuntaibao.ui.wallet.model.WithdrawTimeModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IngotsActivity extends BaseActivity {
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.listTxt)
    TextView listTxt;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.transferBt)
    TextView transferBt;
    @BindView(R.id.recordTxt1)
    TextView recordTxt1;
    @BindView(R.id.ingotsTxt1)
    TextView ingotsTxt1;
    @BindView(R.id.changeBt)
    TextView changeBt;
    @BindView(R.id.recordTxt2)
    TextView recordTxt2;
    @BindView(R.id.ingotsTxt2)
    TextView ingotsTxt2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ingots;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pushes the header down by whatever getStatusBarHeight() returns, so its content starts
        // below that height.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        LogUtils.v("111111111111");
        get_ingotsuser();
        get_user_info();
    }

    /**
     * Fetches the total and redeemed ingot amounts into ingotsTxt1 and ingotsTxt2. showLoading is
     * called here and dismissLoading in both callbacks. On a nonzero code both texts keep what
     * they showed before.
     */
    public void get_ingotsuser() {
        LogUtils.v("2222222222222222");
        showLoading(false);
        ApiRetrofit.getApiService().get_ingotsuser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IngotsCountModel>() {

                    @Override
                    public void onNext(IngotsCountModel m) {
                        dismissLoading();
                        if (m.getCode() == 0) {
                            // Concatenating with an empty string always yields a String, so
                            // setText never receives an amount as an int resource id.
                            ingotsTxt1.setText(m.getTotal_amount() + "");
                            ingotsTxt2.setText(m.getRedeem_amount() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown while dismissing the loader or showing the toast is
                        // caught and dropped here.
                        try {
                            dismissLoading();
                            // A missing message, or one containing "hostname", gets a generic
                            // network-error toast.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {
                        }
                    }
                });
    }

    /**
     * Requests the app config only to read the ingots-to-integral ratio. The redeem dialog opens
     * only when the code is 0 and that ratio is non-null; any other successful response shows
     * nothing at all.
     */
    public void get_config() {
        ApiRetrofit.getApiService().get_config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ConfigModel>() {

                    @Override
                    public void onNext(ConfigModel m) {
                        if (m.getCode() == 0) {
                            if (m.getList().getIngotsIntegralRatio() != null) {
                                new IngotsRedeemDialog(IngotsActivity.this, m.getList().getIngotsIntegralRatio(), new IngotsRedeemDialog.OnSelectedListener() {
                                    @Override
                                    public void getData(String num) {
                                        // Empty input sends no request, and text that is not an
                                        // int gets a toast instead.
                                        if (!num.isEmpty()) {
                                            try {
                                                // Integer.valueOf rejects text such as "12.5" or a
                                                // value above Integer.MAX_VALUE, and both end in the
                                                // catch. Input "30" calls redeem_ingots(30).
                                                redeem_ingots(Integer.valueOf(num));
                                            } catch (NumberFormatException ex) {
                                                showToast("请输入正确的元宝数量");
                                            }
                                        }
                                    }
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same error-to-toast rule as the balance request, but with no
                        // dismissLoading call, since this method never shows a loader.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    /**
     * Posts a redeem of the given ingot count under the type "Ingots". The server's message is
     * toasted whatever the code, and only code 0 refreshes the balances through get_ingotsuser.
     */
    public void redeem_ingots(int ingots) {
        ApiRetrofit.getApiService().redeem_ingots("Ingots",ingots)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel m) {
                        showToast(m.getMessage());
                        if (m.getCode() == 0) {
                            get_ingotsuser();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Refetches on every resume, so the balances shown after returning from another screen
        // come from a fresh server response.
        get_ingotsuser();
    }

    /**
     * 获取用户信息
     */
    public void get_user_info() {
        // Errors are ignored and leave the phone label as it was. A nonzero code hands the model
        // and this activity to LandingoverdueUtil.verification.
        ApiRetrofit.getApiService().get_user_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {

                    @Override
                    public void onNext(UserInfoModel m) {
                        // Calls dismissLoading even though this method never calls showLoading. As
                        // a result, the loader started by get_ingotsuser gets a dismiss call from
                        // whichever of the two initial responses arrives first.
                        dismissLoading();
                        if (m.getCode() == 0) {
                            phoneTxt.setText("账号：" + m.getList().getPhone());
                        } else {

                            LandingoverdueUtil.verification(m, IngotsActivity.this, IngotsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Handles the six clicks wired by the generated binding. Any view id that
     * ClickUtils.isFastDoubleClick flags is dropped before the switch.
     */
    @OnClick({R.id.transferBt, R.id.listTxt, R.id.recordTxt1, R.id.changeBt, R.id.recordTxt2, R.id.returnImg})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.transferBt:
                showToast("5年之后可提");
                break;
            case R.id.listTxt:
                // listTxt and recordTxt1 open the same list with an empty "op" extra, which
                // IngotsListActivity passes on as an argument of its record request.
                startActivity(new Intent(this, IngotsListActivity.class).putExtra("op", ""));
                break;
            case R.id.recordTxt1:
                startActivity(new Intent(this, IngotsListActivity.class).putExtra("op", ""));
                break;
            case R.id.changeBt:
                // Starts the redeem flow; no dialog appears until the config response arrives.
                get_config();

                break;
            case R.id.recordTxt2:
                // Opens the second record list, which reads no extras.
                startActivity(new Intent(this, IngotsListActivity2.class));
                break;
            case R.id.returnImg:
                finish();
                break;
        }
    }

    /**
     * 获取允许提现的最小时间
     */
    public void get_withdraw_time() {
        // Decides between a toast and the withdraw screen. The returned timestamp is formatted by
        // TimeUtil.stampToDate and compared with the current time in yyyy-MM-dd HH:mm:ss form.
        // When TimeUtil.isDateOneBigger returns true for that pair, a toast shows the formatted
        // time; otherwise YuanbaoWithdrawActivity opens. A null or empty time, or a request error,
        // shows nothing.
        ApiRetrofit.getApiService().get_withdraw_time()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WithdrawTimeModel>() {

                    @Override
                    public void onNext(WithdrawTimeModel m) {
                        dismissLoading();
                        if (m.getCode() == 0) {
                            if (m.getWithdraw_time() != null && !m.getWithdraw_time().isEmpty()) {
                                if (TimeUtil.isDateOneBigger(TimeUtil.stampToDate(m.getWithdraw_time()), TimeUtil.diycurrentTime("yyyy-MM-dd HH:mm:ss"))) {
                                    showToast(TimeUtil.stampToDate(m.getWithdraw_time()) + "之后可提现");
                                } else {
                                    toGo(YuanbaoWithdrawActivity.class);
                                }
                            }
                        } else {

                            LandingoverdueUtil.verification(m, IngotsActivity.this, IngotsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
