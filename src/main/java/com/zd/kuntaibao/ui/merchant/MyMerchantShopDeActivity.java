/*
 * Shows the detail of one product in a distribution shop. It reads "shop_id" and "id" from the
 * intent, requests the detail on an IO thread and fills the name, first SKU price, freight label,
 * banner, image list and HTML description on the main thread. Two pieces of state are shared
 * between the response and the click handlers. bean stays null until a successful response
 * arrives, and the parameters dialog and the order dialog both do nothing before then. list
 * gathers the banner URLs that the image list and the zoom on img show. The pay button is hidden
 * as soon as data setup starts.
 */
package com.zd.kuntaibao.ui.merchant;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.dialog.OrderDialog1;
import com.zd.kuntaibao.dialog.ProductParametersDialog;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;
import com.zd.kuntaibao.ui.merchant.model.MerchantShopDelModel;
import com.zd.kuntaibao.ui.shop.model.ProductModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyMerchantShopDeActivity extends BaseActivity {
    @BindView(R.id.bannerLin1)
LinearLayout bannerLin1;
    @BindView(R.id.bannerLin2)
    LinearLayout bannerLin2;
    @BindView(R.id.topLin)
    RelativeLayout topLin;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    /**
     * Detail from the last response whose code was 0; null until then, and read by the parameters
     * and pay click handlers.
     */
    MerchantShopDelModel.ListBean bean;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.limited_countTxt)
    TextView limited_countTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.shipping_feeTxt)
    TextView shipping_feeTxt;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.priceTxt1)
    TextView priceTxt1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.coverImg)
    ImageView coverImg;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.payBt)
    Button payBt;
    /**
     * Image URLs taken from the detail's banners; empty until the response arrives, which is why
     * the img click checks it first.
     */
    List<String> list = new ArrayList();
    private CommonRecyclerAdapter<String> adapter;
    /**
     * Purchase limit; the limit label is made visible only when this is above zero.
     */
    int limited_count;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_de;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        payBt.setVisibility(View.GONE);
        ActivityCollectorUtil.addActivity(this, 1);
        titleTxt.setText("商品详情");
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The request starts before init_adapter creates adapter. Its result goes through the
        // main-thread scheduler, so onNext runs only after initData has returned and adapter
        // exists for adapter.addAll.
        get_product();

        init_adapter();

        // A limit of zero or less leaves the label as the layout defines it.
        if (limited_count > 0) {
            limited_countTxt.setText("限购" + limited_count);
            limited_countTxt.setVisibility(View.VISIBLE);
        }
        // csLin is looked up directly rather than bound, so the layout must contain that id or
        // this line throws a NullPointerException.
        findViewById(R.id.csLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    return;
                }
                // Serialises the parameters to JSON and parses them back, turning whatever type
                // getParameters returns into a typed list of ProductParamsBean for the dialog.
                List<ProductModel.ListBean.ProductParamsBean> jsonList = GsonUtil.jsonToList(GsonUtil.GsonString(bean.getParameters()), ProductModel.ListBean.ProductParamsBean.class);
                new ProductParametersDialog(MyMerchantShopDeActivity.this, MyMerchantShopDeActivity.this,jsonList).show();

            }
        });
    }

    void init_adapter() {
        // Each row is an item_img layout whose R.id.img view is loaded from one URL through
        // ImageUtil.
        adapter = new CommonRecyclerAdapter<String>(this, R.layout.item_img, list) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, String item, int position) {
                ImageUtil.setimg(MyMerchantShopDeActivity.this, item, baseAdapterHelper.getView(R.id.img));

            }

        };
        // Reporting that it cannot scroll vertically keeps the list from scrolling by itself, so
        // drags are left to its parent views.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false; //是否能滑动
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
                // The tapped row's URL goes to ZoomImgActivity under the "url" extra.
                startActivity(new Intent(MyMerchantShopDeActivity.this, ZoomImgActivity.class).putExtra("url", adapter.getItem(i)));
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expects at least one URL in list: the banners fill it when the detail arrives.
                if (list.isEmpty()) {
                    return;
                }
                startActivity(new Intent(MyMerchantShopDeActivity.this, ZoomImgActivity.class).putExtra("url", list.get(0)));
            }
        });
    }

    /**
     * The parameter shadows the list field, so the banner shows exactly the URLs it is passed.
     * Glide rounds each page's corners with a radius of 30 pixels.
     */
    private void startBanner(List<String> list) {
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                    }
                });
    }

    /**
     * ButterKnife binds this to payBt. The order dialog needs bean, so taps before the detail
     * arrives do nothing. The shop id defaults to 0 when the intent lacks it.
     */
    @OnClick(R.id.payBt)
    public void onViewClicked() {
        if (bean != null) {
            OrderDialog1 orderDialog = new OrderDialog1(this,bean, getIntent().getIntExtra("shop_id",0), new OrderDialog1.OnSelectedListener() {
                @Override
                public void getData(String address) {

                }
            });
            orderDialog.show();

        }
    }

    public void get_product() {//商品详情
        showLoading(false);
        // Both ids default to 0 when the intent does not carry them.
        ApiRetrofit.getApiService().get_distribution_shop_detail(getIntent().getIntExtra("shop_id",0), getIntent().getIntExtra("id",0))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MerchantShopDelModel>() {
                    @Override
                    public void onNext(MerchantShopDelModel model) {
                        // Dismissed before any parsing, so the loading indicator goes away even if
                        // the code below throws.
                        dismissLoading();
                        // Any exception while filling the views is caught and dropped, so the
                        // views updated before the throw stay set and no message is shown.
                        try {
                            // Code 0 is success. Any other code goes to LandingoverdueUtil to
                            // check for an expired login.
                            if (model.getCode() == 0) {
                                bean = model.getList();
                                // Shows the first SKU's actual price. With no SKUs the price text
                                // keeps its layout value.
                                if (model.getList().getSkus() != null && !model.getList().getSkus().isEmpty()) {
                                    // Appending "" turns the numeric price into a string before
                                    // DataFormat.toDecimal formats it, and "￥" is put in front.
                                    priceTxt1.setText("￥" + DataFormat.toDecimal(model.getList().getSkus().get(0).getactual_price() + ""));
                                }
                                // Free shipping shows 包邮. Otherwise the default rule's base fee is
                                // shown followed by 起. With no template or no rule, the label
                                // keeps its layout text.
                                if (bean.getFreight_template() != null) {
                                    if (bean.getFreight_template().isIs_free()) {
                                        shipping_feeTxt.setText("运费：包邮");
                                    } else if (bean.getFreight_template().getDefault_rule() != null) {
                                        shipping_feeTxt.setText("运费：" + DataFormat.toDecimal(bean.getFreight_template().getDefault_rule().getBase_fee() + "") + "起");
                                    }
                                }

                                nameTxt.setText(model.getList().getName());
                                // Only a non-empty banner list swaps the placeholder bannerLin1
                                // for bannerLin2.
                                if (model.getList().getBanners() != null&&model.getList().getBanners().size()>0){
                                    startBanner(model.getList().getBanners());
                                    // The banners are also the pictures that the image list and the zoom show.
                                    list.addAll(model.getList().getBanners());
                                    adapter.addAll(model.getList().getBanners());
                                    bannerLin1.setVisibility(View.GONE);
                                    bannerLin2.setVisibility(View.VISIBLE);
                                }

                                // A null or empty description leaves the WebView in its layout
                                // state.
                                if (model.getList().getDescription() != null&&!model.getList().getDescription().isEmpty()) {
                                    // A null base URL means relative links in the HTML have no
                                    // base to resolve against.
                                    webView.loadDataWithBaseURL(null, model.getList().getDescription(), "text/html", "UTF-8", null);
                                    webView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                LandingoverdueUtil.verification(model, MyMerchantShopDeActivity.this, MyMerchantShopDeActivity.this);//登录过期验证
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A null message, or one mentioning "hostname" as unresolved-host errors
                        // do, shows a generic network error. Any other message is shown as it is.
                        if (e.getMessage() == null || e.getMessage().contains("hostname")) {
                            showToast("网络错误");
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

}
