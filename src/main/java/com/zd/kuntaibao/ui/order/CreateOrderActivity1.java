/*
 * Collects a distribution order for one product passed in the launching Intent, shows its price,
 * quantity, freight and totals, and pays for it through WeChat. initData fills the screen from
 * Intent extras and a cached address, then freight_cost asks the server for the freight, and
 * set_amount recomputes the totals from price, quantity, freight and express_type. Tapping the
 * express or pickup tab changes express_type and recomputes the totals. Tapping pay checks the
 * address and then runs create_order, create_wechat and wxpay as a chain, where each step starts
 * only when the previous server reply has code 0. The chosen address is held in bean and is read
 * from and saved through SPUtils under the key "address".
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.PayModel;
import com.zd.kuntaibao.ui.address.AddressActivity;
import com.zd.kuntaibao.ui.address.model.AddressModel;
import com.zd.kuntaibao.ui.order.model.CreateModel;
import com.zd.kuntaibao.ui.order.model.FreightModel;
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

/**
 * 填写订单（分销）
 */
public class CreateOrderActivity1 extends BaseActivity {

    /**
     * Delivery address picked by the user. It is null until it is loaded from SPUtils or returned
     * by AddressActivity, and it is required only for express orders at pay time.
     */
    AddressModel.ListBean bean;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.quantityTxt)
    TextView quantityTxt;
    @BindView(R.id.amountTxt1)
    TextView amountTxt1;
    @BindView(R.id.frozen_moneyTxt)
    TextView frozenMoneyTxt;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.amountTxt2)
    TextView amountTxt2;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    @BindView(R.id.skuTxt)
    TextView skuTxt;
    @BindView(R.id.payBt)
    Button payBt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.kdTxt)
    TextView kdTxt;
    @BindView(R.id.ztTxt)
    TextView ztTxt;
    @BindView(R.id.kdLin)
    LinearLayout kdLin;
    @BindView(R.id.zt_addressTxt)
    TextView ztAddressTxt;
    @BindView(R.id.freightTxt)
    TextView freightTxt;
    @BindView(R.id.ztLin)
    LinearLayout ztLin;
    @BindView(R.id.freightLin)
    LinearLayout freightLin;

    /**
     * Quantity and unit price come from the Intent extras in initData and default to 0 when
     * absent. Price is an integer amount that DataFormat.toDecimal formats for display.
     */
    int quantity;
    int price;
    boolean is_frozen = false;
    int shop_id;
    int commodity_id;
    int sku_code;
    /**
     * Starts at -1. set_amount shows the 贝壳 suffix only while this value is above zero.
     */
    int integral = -1;//积分
    /**
     * Replaced by the server value in freight_cost. It is added to the total only for express, but
     * create_order always sends it.
     */
    int freight = 0;//运费
    /**
     * Compared with equals against "Express". Any other value, such as "Self", is priced as pickup
     * with no freight.
     */
    String express_type = "Express";//快递Express 自提 Self

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // Starts in express mode: the express tab is highlighted, the express address block is
        // shown, and the pickup block and the pickup tab itself are hidden.
        kdTxt.setBackgroundResource(R.drawable.circular_solid_select);
        ztTxt.setBackgroundResource(R.drawable.circular_solid_noselect);
        kdLin.setVisibility(View.VISIBLE);
        ztLin.setVisibility(View.GONE);
        ztTxt.setVisibility(View.GONE);
        // Registers this activity with ActivityCollectorUtil under key 1.
        ActivityCollectorUtil.addActivity(this, 1);
        ImageUtil.setimg(this, getIntent().getStringExtra("cover"), coverImg);
        quantity = getIntent().getIntExtra("quantity", 0);
        price = getIntent().getIntExtra("price", 0);
        titleTxt.setText("填写订单");
        nameTxt.setText(getIntent().getStringExtra("name"));
        skuTxt.setText(getIntent().getStringExtra("sku"));
        quantityTxt.setText("x" + quantity);
        // Restores the last address used for an order. create_order writes it as JSON under the
        // same key.
        if (SPUtils.contains(this, "address")) {
            bean = GsonUtil.GsonToBean((String) SPUtils.get(this, "address", ""), AddressModel.ListBean.class);
        }
        if (bean != null) {
            // Lays out the address as province, city and area on one line, the street address on
            // the next, then name and phone separated by four spaces. The launcher callback builds
            // the same string.
            addressTxt.setText(bean.getProvince() + bean.getCity() + bean.getArea() + "\n" + bean.getAddress() + "\n" + bean.getName() + "    " + bean.getPhone());
        }
        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The totals are filled in only once this request succeeds.
        freight_cost();
    }

    /**
     * 查询商品运费
     */
    public void freight_cost() {
        showLoading(false);
        // Sends the product id extra (0 if absent) and the quantity. The request runs on the IO
        // scheduler, and the reply is handled on the main thread so that views can be touched.
        ApiRetrofit.getApiService().freight_cost(getIntent().getIntExtra("id", 0),quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FreightModel>() {
                    @Override
                    public void onNext(FreightModel it) {
                        dismissLoading();
                        if (it.getCode() == 0) {
                            freight = it.getFreight_cost();
                            // Totals are recomputed here because freight has just changed.
                            set_amount();
                        } else {
                            // Any non-zero code is passed to LandingoverdueUtil.verification, and
                            // the totals are not updated.
                            LandingoverdueUtil.verification(it, CreateOrderActivity1.this, CreateOrderActivity1.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Returns the order total and writes it to both total views. For example, with price 1500,
     * quantity 2 and freight 800, Express gives 1500*2+800 = 3800 and Self gives 3000. The freight
     * view always shows freight, even in pickup mode where its row is hidden.
     */
    int set_amount() {
        int amount;
        if (express_type.equals("Express")) {
            amount = price * quantity + freight;
        } else {
            amount = price * quantity;
        }
        // The unit price line shows the shell count per item, while the two totals below multiply
        // it by quantity.
        priceTxt.setText("￥" + DataFormat.toDecimal(price + "") + (integral > 0 ? ("+贝壳" + integral) : ""));
        amountTxt1.setText("￥" + DataFormat.toDecimal(amount + "") + (integral > 0 ? ("+贝壳" + integral * quantity) : ""));
        amountTxt2.setText("￥" + DataFormat.toDecimal(amount + "") + (integral > 0 ? ("+贝壳" + integral * quantity) : ""));
        freightTxt.setText("￥" + DataFormat.toDecimal(freight + ""));
        return amount;
    }

    /**
     * 创建订单
     */
    public void create_order() {
        // Saves the address before the request, so the next order screen preselects it whether or
        // not this request succeeds.
        SPUtils.put(this, "address", GsonUtil.GsonString(bean));
        showLoading(false);
        // Sends the shop id, product id and sku id extras, the quantity, the address id and the
        // freight. On code 0 the returned order number is passed on to create_wechat.
        ApiRetrofit.getApiService().create_distribution_order(getIntent().getIntExtra("shop_id", 0), getIntent().getIntExtra("id", 0),
                getIntent().getStringExtra("sku_id"), quantity, bean.getId(), freight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CreateModel>() {
                    @Override
                    public void onNext(CreateModel data) {
                        dismissLoading();
                        if (data.getCode() == 0) {
                            create_wechat(data.getOrder_no());
                        } else {
                            LandingoverdueUtil.verification(data, CreateOrderActivity1.this, CreateOrderActivity1.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 获取微信预支付ID
     */
    public void create_wechat(String order_no) {
        showLoading(false);
        // Fetches the WeChat prepay parameters for the order number. On code 0 they go straight to
        // wxpay.
        ApiRetrofit.getApiService().create_wechat(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayModel>() {
                    @Override
                    public void onNext(PayModel data) {
                        dismissLoading();
                        if (data.getCode() == 0) {
                            wxpay(data);
                        } else {
                            LandingoverdueUtil.verification(data, CreateOrderActivity1.this, CreateOrderActivity1.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @OnClick({R.id.addressTxt, R.id.payBt, R.id.kdTxt, R.id.ztTxt})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a fast repeat click on the same view id, so that
        // one tap cannot start two orders.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.addressTxt:
                // Opens the address list with the "data" extra. The chosen address comes back
                // through launcher.
                launcher.launch(new Intent(this, AddressActivity.class).putExtra("data", "选择"));
                break;
            case R.id.kdTxt:
                express_type = "Express";
                kdTxt.setBackgroundResource(R.drawable.circular_solid_select);
                ztTxt.setBackgroundResource(R.drawable.circular_solid_noselect);
                kdLin.setVisibility(View.VISIBLE);
                ztLin.setVisibility(View.GONE);
                freightLin.setVisibility(View.VISIBLE);
                // Both tab branches call set_amount so the totals follow the mode: freight is
                // added back here and dropped in the pickup branch.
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
            case R.id.payBt:
                // Only express orders need an address. Pickup goes straight to create_order.
                if (express_type.equals("Express") && bean == null) {
                    showToast("请选择地址");
                    return;
                }
                create_order();
                break;
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires. A result other than RESULT_OK leaves
     * bean and the address text unchanged. On OK the "data_return" extra is parsed from JSON into
     * bean.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            LogUtils.v("onActivityResult: data = " + result.getData().getStringExtra("data_return"));
            bean = GsonUtil.GsonToBean(result.getData().getStringExtra("data_return"), AddressModel.ListBean.class);
            addressTxt.setText(bean.getProvince() + bean.getCity() + bean.getArea() + "\n" + bean.getAddress() + "\n" + bean.getName() + "    " + bean.getPhone());
        }
    });

    /**
     * 调用微信支付
     */
    public void wxpay(PayModel model) {
        // Without the WeChat client installed, only a toast is shown and no payment starts.
        if (MyApplication.mWXapi.isWXAppInstalled() == false) {// 判断是否安装
            Toast.makeText(CreateOrderActivity1.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // 将该app注册到微信
            WXAPIFactory.createWXAPI(CreateOrderActivity1.this, null).registerApp(model.getApp_id());
            // Copies the server's prepay fields into PayReq one to one. The signature arrives with
            // these fields and covers them, so changing any of them here would make it fail to
            // match.
            PayReq request = new PayReq();
            request.appId = model.getApp_id();
            request.partnerId = model.getMch_id();
            request.prepayId = model.getPrepay_id();
            request.nonceStr = model.getNonce_str();
            request.timeStamp = model.getTime_stamp();
            request.packageValue = model.getWx_package();
            request.extData = "PaymentActivity";
            request.sign = model.getPay_sign();
            // Sent through the shared MyApplication.mWXapi instance, not the instance created just
            // above for registration.
            MyApplication.mWXapi.sendReq(request);
        }
    }

}
