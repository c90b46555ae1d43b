/*
 * Presents a menu of wallet categories and opens the matching screen for each tapped entry. Most
 * entries start their activity directly. The love and agent entries first call the server and open
 * a wallet only when the user's role or agency qualifies; otherwise they show a toast. Every click
 * passes through onViewClicked, which first drops rapid repeats. The loading dialog is shown
 * before each server call and dismissed in both callbacks.
 */
package com.zd.kuntaibao.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.ui.wallet.model.AgencyModel;
import com.zd.kuntaibao.util.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletClassActivity extends BaseActivity {


    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.agentLin)
    LinearLayout agentLin;
    @BindView(R.id.loveLin)
    LinearLayout loveLin;
    @BindView(R.id.healthLin)
    LinearLayout healthLin;
    /**
     * Holds the last agency value from a successful get_agency call, which is passed on as the
     * "type" extra.
     */
    String agency_type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height pushes the header below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    public void get_agency() {
        showLoading(false);
        ApiRetrofit.getApiService().get_agency()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AgencyModel>() {

                    @Override
                    public void onNext(AgencyModel model) {
                        dismissLoading();
                        // All four conditions must hold, including an exact match on the message
                        // text. Any other response, success code or not, shows the "not an agent"
                        // toast.
                        if (model.getCode() == 0 && model.getAgency() != null && !model.getAgency().isEmpty() && model.getMessage().equals("获取代理信息成功")) {
                            agentLin.setVisibility(View.VISIBLE);
                            agency_type = model.getAgency();
                            // The agent wallet receives the agency string from the server as its
                            // "type".
                            startActivity(new Intent(WalletClassActivity.this, AgentWalletActivity.class).putExtra("type", agency_type));
                        } else {
                            showToast("您不是代理");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with no message, or one containing "hostname", are shown as 网络错误.
                        // Any exception raised while showing it is ignored.
                        try {
                            dismissLoading();
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    public void get_user_info() {
        showLoading(false);
        ApiRetrofit.getApiService().get_user_info()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UserInfoModel>() {

                    @Override
                    public void onNext(UserInfoModel model) {
                        dismissLoading();
                        // A non-zero code only dismisses the loading dialog, with no toast.
                        if (model.getCode() == 0) {
                            // The role must equal 爱心大使 exactly. The love wallet is then opened
                            // with type 爱.
                            if (model.getList().getRole().equals("爱心大使")) {
                                loveLin.setVisibility(View.VISIBLE);
                                startActivity(new Intent(WalletClassActivity.this, LoveWalletActivity.class).putExtra("type", "爱"));
                            } else {
                                showToast("您不是爱心大使");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            dismissLoading();
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    /**
     * Every id listed here must also get a listener in the binding class. Only those ids reach
     * this method.
     */
    @OnClick({R.id.returnImg, R.id.loveLin, R.id.healthLin, R.id.communityLin, R.id.integralLin, R.id.serviceProvidersLin, R.id.agentLin, R.id.ingotsLin, R.id.diamondLin})
    public void onViewClicked(View view) {
        // When ClickUtils.isFastDoubleClick reports true for this id, the click is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.loveLin:
                get_user_info();
                break;
            case R.id.healthLin:
                // 健 is one of the five type values that WalletActivity.initData recognizes.
                startActivity(new Intent(WalletClassActivity.this, WalletActivity.class).putExtra("type", "健"));
                break;
            case R.id.communityLin:
                startActivity(new Intent(WalletClassActivity.this, CommunityActivity.class));
                break;
            case R.id.integralLin:
                startActivity(new Intent(WalletClassActivity.this, IntegralActivity.class));
                break;
            case R.id.serviceProvidersLin:
                startActivity(new Intent(WalletClassActivity.this, ServiceProvidersClassActivity.class));
                break;
            case R.id.agentLin:
                get_agency();
                break;
            case R.id.ingotsLin:
                startActivity(new Intent(WalletClassActivity.this, IngotsActivity.class));
                break;
            case R.id.diamondLin:
                startActivity(new Intent(WalletClassActivity.this, DiamondWalletActivity.class));
                break;
        }
    }

}
