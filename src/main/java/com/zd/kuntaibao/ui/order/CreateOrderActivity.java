/*
 * Builds the order-confirmation screen for one product and submits the order. initData reads
 * price, quantity, freight, integral and ingots from the launching Intent, restores the last used
 * address from SPUtils and renders the totals through set_amount. The Express/Self toggle sets
 * express_type, which decides whether freight is added and whether an address is required;
 * set_amount is run again after each change and inside create_order to pick the pay type.
 * create_order posts through one of two API overloads chosen by the sku_genre extra. A WeChatApp
 * pay type hands the returned payment fields to wxpay, while any other successful pay type ends
 * with ActivityCollectorUtil.finishAllPayActivity.
 */
package com.zd.kuntaibao.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.PayModel;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.address.model.AddressModel;
import com.zd.kuntaibao.ui.wallet.model.WalletModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateOrderActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.skuTxt)
    TextView skuTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.quantityTxt)
    TextView quantityTxt;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    @BindView(R.id.amountTxt1)
    TextView amountTxt1;
    @BindView(R.id.amountTxt2)
    TextView amountTxt2;
    @BindView(R.id.payBt)
    Button payBt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    /**
     * quantity, price, ingots and integral come from Intent extras of the same names, each
     * defaulting to 0; ingots and integral are per unit and are multiplied by quantity for the
     * totals and for the order call.
     */
    int quantity;
    int price;
    int ingots;
    int integral;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.frozen_moneyTxt)
    TextView frozenMoneyTxt;
    /**
     * Filled only by get_wallet from the wallet response.
     */
    int frozen_money;

    /**
     * Chosen delivery address; null until restored from SPUtils or returned by the address picker,
     * and required before an Express order.
     */
    AddressModel.ListBean bean;
    @BindView(R.id.kdTxt)
    TextView kdTxt;
    @BindView(R.id.ztTxt)
    TextView ztTxt;
    @BindView(R.id.kdLin)
    LinearLayout kdLin;
    @BindView(R.id.ztLin)
    LinearLayout ztLin;
    boolean is_frozen = false;
    /**
     * Either "Express" or "Self"; it starts as Express to match the selection drawn in initData.
     */
    String express_type = "Express";
    @BindView(R.id.zt_addressTxt)
    TextView ztAddressTxt;
    @BindView(R.id.freightLin)
    LinearLayout freightLin;
    @BindView(R.id.freightTxt)
    TextView freightTxt;

    /**
     * Read from the shipping_fee extra and added to the total only while express_type is Express.
     */
    int freight;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. A RESULT_OK reply carries the chosen address as JSON in
     * data_return, which replaces bean and the address text.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                if (result.getResultCode() == RESULT_OK) {
                    LogUtils.v("onActivityResult: data = " + result.getData().getStringExtra("data_return"));
                    bean = GsonUtil.GsonToBean(result.getData().getStringExtra("data_return"), AddressModel.ListBean.class);
                    addressTxt.setText(bean.getProvince() + bean.getCity() + bean.getArea() + "\n"
                            + bean.getAddress() + "\n" + bean.getName() + "    " + bean.getPhone());
                }
            });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Starts with Express marked as chosen, matching express_type's default, with the delivery
        // block shown and the pickup block hidden.
        kdTxt.setBackgroundResource(R.drawable.circular_solid_select);
        ztTxt.setBackgroundResource(R.drawable.circular_solid_noselect);

        kdLin.setVisibility(View.VISIBLE);
        ztLin.setVisibility(View.GONE);

        // Registered with ActivityCollectorUtil under 1; the success path later calls
        // finishAllPayActivity on the same utility.
        ActivityCollectorUtil.addActivity(this, 1);

        ImageUtil.setimg(this, getIntent().getStringExtra("cover"), coverImg);

        quantity = getIntent().getIntExtra("quantity", 0);
        integral = getIntent().getIntExtra("integral", 0);
        price = getIntent().getIntExtra("price", 0);
        freight = getIntent().getIntExtra("shipping_fee", 0);
        ingots = getIntent().getIntExtra("ingots", 0);

        titleTxt.setText("填写订单");
        nameTxt.setText(getIntent().getStringExtra("name"));
        skuTxt.setText(getIntent().getStringExtra("sku"));

        quantityTxt.setText("x" + quantity);

        // An address saved by an earlier create_order is reused, so the user need not pick one
        // again.
        if (SPUtils.contains(CreateOrderActivity.this, "address")) {
            bean = GsonUtil.GsonToBean((String) SPUtils.get(this, "address", ""), AddressModel.ListBean.class);
        }
        if (bean != null) {
            addressTxt.setText(bean.getProvince() + bean.getCity() + bean.getArea() + "\n"
                    + bean.getAddress() + "\n" + bean.getName() + "    " + bean.getPhone());
        }

        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Totals are drawn once here; kdTxt and ztTxt clicks draw them again.
        set_amount();
    }

    /**
     * Recomputes the money total, refreshes the price, total and freight labels, and returns the
     * pay type that create_order sends. Express adds freight: price 1000, quantity 2 and freight
     * 500 give 2500, while Self gives 2000. When ingots is positive it is shown in place of
     * integral.
     */
    String set_amount() {
        int amounts = 0;
        if (express_type.equals("Express")) {
            amounts = price * quantity + freight;
        } else {
            amounts = price * quantity;
        }

        String pay_type = "";

        if (ingots > 0) {
            priceTxt.setText("￥" + DataFormat.toDecimal(price + "") + (ingots > 0 ? "+元宝" + ingots : ""));
            amountTxt1.setText("￥" + DataFormat.toDecimal(amounts + "") + (ingots > 0 ? "+元宝" + ingots * quantity : ""));
            amountTxt2.setText("￥" + DataFormat.toDecimal(amounts + "") + (ingots > 0 ? "+元宝" + ingots * quantity : ""));
        } else {
            priceTxt.setText("￥" + DataFormat.toDecimal(price + "") + (integral > 0 ? "+贝壳" + integral : ""));
            amountTxt1.setText("￥" + DataFormat.toDecimal(amounts + "") + (integral > 0 ? "+贝壳" + integral * quantity : ""));
            amountTxt2.setText("￥" + DataFormat.toDecimal(amounts + "") + (integral > 0 ? "+贝壳" + integral * quantity : ""));
        }
        freightTxt.setText("￥" + DataFormat.toDecimal(freight + ""));
        // Money takes precedence, then integral, then ingots. Example: price 0, integral 50 and
        // freight 500 give WeChatApp under Express (amounts 500) but Integral under Self (amounts
        // 0); if all three are 0 the result is an empty string.
        pay_type = amounts > 0 ? "WeChatApp" : (integral > 0 ? "Integral" : (ingots > 0 ? "Ingots" : ""));

        return pay_type;
    }


    /**
     * Loads the wallet and shows frozen_money on switch1 and frozenMoneyTxt; a code of -1 is
     * ignored, any other non-zero code goes to LandingoverdueUtil.verification, and a network
     * error is shown as a toast.
     */
    public void get_wallet() {
        showLoading(false);
        ApiRetrofit.getApiService().get_wallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WalletModel>() {
                    @Override
                    public void onNext(WalletModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            frozen_money = model.getList().getFrozen_money();

                            switch1.setText("使用" + frozen_money + "抵扣" + DataFormat.toDecimal(frozen_money + ""));
                            frozenMoneyTxt.setText("线上奖励：" + DataFormat.toDecimal(frozen_money + ""));
                        } else if (model.getCode() != -1) {
                            LandingoverdueUtil.verification(model, CreateOrderActivity.this, CreateOrderActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.addressTxt, R.id.payBt, R.id.kdTxt, R.id.ztTxt})
    public void onViewClicked(View view) {
        // When ClickUtils.isFastDoubleClick returns true for this view id, the tap is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.addressTxt:
                // Opens AddressActivity with a data extra; the chosen address comes back through
                // launcher.
                launcher.launch(new Intent(this, AddressActivity.class).putExtra("data","选择"));
                break;
            case R.id.payBt:
                // Only Express needs an address; a Self pickup order may go ahead with bean still
                // null.
                if (express_type.equals("Express") && bean == null) {
                    showToast("请选择地址");
                    return;
                }
                create_order();
                break;
            case R.id.kdTxt:
                express_type = "Express";

                kdTxt.setBackgroundResource(R.drawable.circular_solid_select);
                ztTxt.setBackgroundResource(R.drawable.circular_solid_noselect);

                kdLin.setVisibility(View.VISIBLE);
                ztLin.setVisibility(View.GONE);
                freightLin.setVisibility(View.VISIBLE);
                // Switching mode runs set_amount again so freight enters or leaves the totals at
                // once.
                set_amount();
                break;
            case R.id.ztTxt:
                express_type = "Self";

                ztLin.setVisibility(View.VISIBLE);
                kdLin.setVisibility(View.GONE);
                freightLin.setVisibility(View.GONE);

                ztTxt.setBackgroundResource(R.drawable.circular_solid_select);
                kdTxt.setBackgroundResource(R.drawable.circular_solid_noselect);
                set_amount();
                break;
        }
    }

    public void create_order() {
        // The current address is saved first so initData can restore it on the next order.
        SPUtils.put(CreateOrderActivity.this, "address", GsonUtil.GsonString(bean));
        showLoading(false);
        // sku_genre picks the API overload: SingleSku sends no sku id, and any other value adds
        // the sku_id extra as a string. Both send price times quantity without freight, the pay
        // type from set_amount, address id 0 for Self, and integral and ingots multiplied by
        // quantity.
        if (getIntent().getStringExtra("sku_genre").equals("SingleSku")) { // 单sku
            ApiRetrofit.getApiService().create_order(getIntent().getIntExtra("id", 0),
                    quantity, price * quantity, set_amount(),
                    express_type.equals("Self")?0:bean.getId(), express_type,integral*quantity,ingots*quantity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<PayModel>() {
                        @Override
                        public void onNext(PayModel model) {
                            dismissLoading();
                            if (model.getCode() == 0) {
                                // The pay type is recomputed from the current fields; anything
                                // other than WeChatApp is treated as paid, so a success toast is
                                // shown and ActivityCollectorUtil.finishAllPayActivity is called.
                                if (!set_amount().equals("WeChatApp")) {
                                    Toast.makeText(CreateOrderActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                                    ActivityCollectorUtil.finishAllPayActivity();
                                } else {
                                    // WeChatApp orders go on to the WeChat client with the payment
                                    // fields returned in model.
                                    wxpay(model);
                                }
                            } else {
                                LandingoverdueUtil.verification(model, CreateOrderActivity.this, CreateOrderActivity.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            showToast(e.getMessage());
                        }
                    });
        } else { // 多sku
            // Same flow as the single-sku branch, with the sku_id extra appended as the last
            // argument.
            ApiRetrofit.getApiService().create_order(getIntent().getIntExtra("id", 0),
                    quantity, price * quantity, set_amount(),
                    express_type.equals("Self")?0:bean.getId(), express_type,integral*quantity,ingots*quantity,
                    getIntent().getIntExtra("sku_id", 0) + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<PayModel>() {
                        @Override
                        public void onNext(PayModel model) {
                            dismissLoading();
                            if (model.getCode() == 0) {
                                if (!set_amount().equals("WeChatApp")) {
                                    Toast.makeText(CreateOrderActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                                    ActivityCollectorUtil.finishAllPayActivity();
                                } else {
                                    wxpay(model);
                                }
                            } else {
                                LandingoverdueUtil.verification(model, CreateOrderActivity.this, CreateOrderActivity.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Sends a WeChat Pay request built from the server's PayModel. It stops with a toast when the
     * client is not installed; otherwise it registers the model's app id on a new IWXAPI, fills
     * PayReq from the prepay fields and signature, and sends it through MyApplication.mWXapi.
     */
    public void wxpay(PayModel model) {

        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(model.getApp_id());

        //sendReq()中所传的参数是PayReq类的一个实例
        PayReq request = new PayReq();
        request.appId = model.getApp_id();
        request.partnerId = model.getMch_id();
        request.prepayId = model.getPrepay_id();
        request.nonceStr = model.getNonce_str();
        request.timeStamp = model.getTime_stamp();
        request.packageValue = model.getWx_package();
        // extData is a fixed PaymentActivity tag carried with the request.
        request.extData = "PaymentActivity";
        request.sign = model.getPay_sign();
        MyApplication.mWXapi.sendReq(request);
    }
}
