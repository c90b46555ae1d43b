/*
 * Bottom dialog that lists recharge packages, shows the balance and starts payment for the chosen
 * package. The grid is first filled from JSON cached under "recharge_scheme", then refreshed by
 * get_recharge_scheme, which re-caches the response. Tapping recharge with a package selected
 * opens PayDialog, whose channel string goes to recharge; the order response then leads to wxpay
 * for "WeChatApp" or to payV2 otherwise. payV2 runs off the main thread and reports through
 * mHandler, which shows a TipsDialog and closes this dialog once that one is dismissed.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.PayModel;
import com.zd.kuntaibao.ui.live.model.PayResult;
import com.zd.kuntaibao.ui.live.model.RechargeModel;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeListDialog extends Dialog {

    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rechargeTxt)
    TextView rechargeTxt;
    private CommonRecyclerAdapter<RechargeModel.ListBean> adapter;
    private List<RechargeModel.ListBean> list = new ArrayList<>();
    /**
     * Adapter index of the chosen package, -1 until one is tapped; the recharge button does
     * nothing while it is -1.
     */
    private int select = -1;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the dialog; payV2's worker thread relies on this to get back to the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.v(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    String title;
                    // TextUtils.equals accepts null, so a missing status counts as failure like
                    // any value other than the success code.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        title = "支付成功";
                    } else {
                        title = "支付失败";
                    }
                    TipsDialog tipsDialog = new TipsDialog(activity, title, "确定", new TipsDialog.OnSelectedListener() {
                        @Override
                        public void getData(String s) {

                        }
                    });
                    tipsDialog.show();
                    // Whether payment succeeded or failed, closing the tips dialog also closes
                    // this one.
                    tipsDialog.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismiss();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };
    private Context context;
    /**
     * Used where an Activity is required: PayTask, TipsDialog and the verification call on a
     * failed order.
     */
    Activity activity;

    public RechargeListDialog(Context mContext, Activity a) {
        super(mContext, R.style.alert_dialog);
        this.context = mContext;
        this.activity = a;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_list);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Same bottom, full-width, zero-padding window as QueenBeautyDialog, but dimAmount is not
        // set, so dimming is left to the style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 1); // 设置宽度
        window.setAttributes(lp);

        adapter = new CommonRecyclerAdapter<RechargeModel.ListBean>(context, R.layout.item_vip_recharge, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, RechargeModel.ListBean item, int position) {
                helper.setText(R.id.zs_numTxt, item.getTitle());
                // The amount is formatted by DataFormat.toDecimal with the yuan suffix appended.
                helper.setText(R.id.moneyTxt, DataFormat.toDecimal(item.getAmount() + "") + "元");
                // Only the selected cell gets the select background; the tap handler calls
                // notifyDataSetChanged so every other cell repaints as unselected.
                if (select == position) {
                    helper.setBackgroundRes(R.id.bgLin, R.drawable.circular_solid_vip_recharge_select);
                } else {
                    helper.setBackgroundRes(R.id.bgLin, R.drawable.circular_solid_vip_recharge_noselect);
                }
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                select = position;
                adapter.notifyDataSetChanged();
            }
        });
        // Cached packages appear before the network reply; unreadable cache JSON is logged and the
        // grid stays empty until the request returns.
        try {
            if (SPUtils.contains(context, "recharge_scheme")) {
                // list is replaced first and then copied into the adapter with clear and addAll,
                // so the grid shows exactly the cached entries.
                list = GsonUtil.GsonToBean((String) SPUtils.get(context, "recharge_scheme", ""), RechargeModel.class).getList();
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
        // Runs whether or not the cache loaded, so the server list replaces the cached one when it
        // arrives.
        get_recharge_scheme();
    }

    /**
     * 获取充值方案
     */
    public void get_recharge_scheme() {
        ApiRetrofit.getApiService()
                .get_recharge_scheme()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
                .subscribe(new SimpleObserver<RechargeModel>() {

                    @Override
                    public void onNext(RechargeModel response) {
                        if (response.getCode() == 0) {
                            // The whole response is cached, matching the RechargeModel shape
                            // onCreate parses back.
                            SPUtils.put(context, "recharge_scheme", GsonUtil.GsonString(response));
                            balanceTxt.setText("余额：" + response.getBalance() + "个尚道币");
                            // A null list keeps whatever is already shown, though the balance is
                            // still updated.
                            if (response.getList() != null) {
                                list = response.getList();
                                adapter.clear();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code shows the server message and leaves the cache and
                            // the grid untouched.
                            ToastUtil.show(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                });
    }


    /**
     * 充值
     */
    public void recharge(final int id, final String channel) {
        ApiRetrofit.getApiService()
                .recharge(id, channel)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
                .subscribe(new SimpleObserver<PayModel>() {

                    @Override
                    public void onNext(PayModel response) {
                        if (response.getCode() == 0) {
                            // Only the exact "WeChatApp" channel goes to wxpay; any other channel
                            // string has its result passed to payV2 as the order info.
                            if (channel.equals("WeChatApp")) {
                                wxpay(response);
                            } else {
                                payV2(response.getResult());
                            }
                        } else {
                            // Failed orders are handed, with context and activity, to
                            // LandingoverdueUtil.verification.
                            LandingoverdueUtil.verification(response, context, activity);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                });
    }


    /**
     * 微信支付
     *
     * @param response
     */
    public void wxpay(PayModel response) {
        // Without the client installed, the user gets a toast and the dialog stays open.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(response.getApp_id());

        // Every PayReq field, including sign, is copied from the server's prepay response; nothing
        // is signed on the device.
        final PayReq req = new PayReq();
        req.appId = response.getApp_id();
        req.partnerId = response.getMch_id();
        req.prepayId = response.getPrepay_id();
        req.nonceStr = response.getNonce_str();
        req.timeStamp = response.getTime_stamp();
        req.packageValue = response.getWx_package();
        req.extData = "PayActivity";
        req.sign = response.getPay_sign();

        MyApplication.mWXapi.sendReq(req);
        // Closes right after sending, so this path never reaches mHandler or shows a result
        // dialog.
        dismiss();
    }

    /**
     * 支付宝支付调用
     */
    public void payV2(final String orderInfo) {
        // The payment service blocks until the user is done, so it runs off the main thread and
        // hands its result map to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask is given the Activity, not the dialog's context.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted as SDK_PAY_FLAG, the only case mHandler acts on.
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    public interface OnSelectedListener {
        void getData(String imgPath, String reportTag, String phone);
    }


    @OnClick({R.id.rechargeTxt, R.id.xyTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rechargeTxt:
                // With no selection the tap does nothing; PayDialog's string is the channel,
                // passed to recharge along with the selected package id.
                if (select >= 0) {
                    new PayDialog(context, new PayDialog.OnSelectedListener() {
                        @Override
                        public void getData(String s) {
                            recharge(adapter.getItem(select).getId(), s);
                        }
                    }).show();
                }
                break;
            case R.id.xyTxt:
                // Opens the recharge agreement page in WebViewActivity, passing the title and url
                // as extras.
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("title", "尚道直播充值协议")
                        .putExtra("url", "https://static.example/privacy/facelive/topup/index.html")
                );
                break;
        }

    }


}
