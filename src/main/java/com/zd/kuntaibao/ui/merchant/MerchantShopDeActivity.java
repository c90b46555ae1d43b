/*
 * Shows one distribution product's detail screen. initData sends the detail request, keyed by the
 * "shop_id" and "id" intent extras, and then builds the image-list adapter. The response is
 * observed on the Android main thread. It stores the product in bean and fills the price,
 * shipping, name, banner carousel, image list and HTML description. bean is the state the rest of
 * the screen shares: the parameters dialog and the buy button do nothing until a successful
 * response has set it. The image URLs in list are filled from the same response and feed both the
 * image rows and the zoom tap on img.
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

public class MerchantShopDeActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.payBt)
    Button payBt;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Image URLs behind the image list and the img tap. The list starts empty and is filled only
     * from the banners of a successful detail response.
     */
    List<String> list = new ArrayList<>();
    private CommonRecyclerAdapter<String> adapter;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.limited_countTxt)
    TextView limited_countTxt;
    @BindView(R.id.shipping_feeTxt)
    TextView shipping_feeTxt;
    @BindView(R.id.priceTxt1)
    TextView priceTxt1;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.topLin)
    RelativeLayout topLin;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.bannerLin1)
    LinearLayout bannerLin1;
    @BindView(R.id.bannerLin2)
    LinearLayout bannerLin2;
    //分销商品对象类
    MerchantShopDelModel.ListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_de;
    }

    @Override
    protected void initView() {
    }

    /**
     * Purchase limit, checked once in initData. It is shown as a 限购N label only when it is greater
     * than zero.
     */
    int limited_count;

    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this, 1);
        titleTxt.setText("商品详情");
        returnImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //请求商品详情
        get_product();
        //设置商品图片适配器
        init_adapter();
        // The label is shown only when the limit is positive at this point; for example, 3 gives
        // 限购3, while 0 leaves the label as the layout has it.
        if (limited_count > 0) {
            limited_countTxt.setText("限购" + limited_count);
            limited_countTxt.setVisibility(View.VISIBLE);
        }

        //商品参数dialog
        findViewById(R.id.csLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean is null until a successful detail response arrives, so taps before then, or
                // after a non-zero response code, are ignored.
                if (bean == null) {
                    return;
                }
                //商品参数公共类
                List<ProductModel.ListBean.ProductParamsBean> list = GsonUtil.jsonToList(GsonUtil.GsonString(bean.getParameters()), ProductModel.ListBean.ProductParamsBean.class);
                ProductParametersDialog dialog = new ProductParametersDialog(MerchantShopDeActivity.this, MerchantShopDeActivity.this, list);
                dialog.show();
            }
        });
    }

    /**
     * 设置商品图片适配器
     */
    void init_adapter() {
        // Each row loads its URL into the img view of item_img. The adapter is created over the
        // same list that the img tap reads.
        adapter = new CommonRecyclerAdapter<String>(this, R.layout.item_img, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                ImageUtil.setimg(MerchantShopDeActivity.this, item, helper.getView(R.id.img));
            }
        };
        //重写布局控制类， 屏蔽滑动
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Tapping a row opens ZoomImgActivity with that row's URL in the "url" extra.
                startActivity(new Intent(MerchantShopDeActivity.this, ZoomImgActivity.class)
                        .putExtra("url", adapter.getItem(position)));
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the response fills list there is no first picture, so the tap is ignored
                // rather than reading index 0 of an empty list.
                if (list.isEmpty()) {
                    return;
                }
                startActivity(new Intent(MerchantShopDeActivity.this, ZoomImgActivity.class)
                        .putExtra("url", list.get(0)));
            }
        });
    }

    /**
     * Sets up the carousel from the banner URLs. Registering the activity as a lifecycle observer
     * lets the banner follow this screen's lifecycle.
     */
    private void startBanner(List<String> banners) {
        banner.setAdapter(new BannerImageAdapter<String>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each slide is loaded with Glide through a RoundedCorners transform of 30.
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
     * 立即购买Dialog
     */
    @OnClick(R.id.payBt)
    public void onViewClicked() {
        // The order dialog opens only once bean is set. It receives the product and the "shop_id"
        // extra, which is 0 when absent, and its selection callback is left empty.
        if (bean != null) {
            new OrderDialog1(MerchantShopDeActivity.this, bean, getIntent().getIntExtra("shop_id", 0), new OrderDialog1.OnSelectedListener() {
                @Override
                public void getData(String data) {

                }
            }).show();
        }
    }

    /**
     * 获取商品详情
     */
    public void get_product() {
        showLoading(false);
        // Both extras default to 0 when missing. The call runs on the io scheduler and its result
        // is delivered on the main thread, where the views can be touched.
        ApiRetrofit.getApiService()
                .get_distribution_shop_detail(getIntent().getIntExtra("shop_id", 0), getIntent().getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MerchantShopDelModel>() {
                    @Override
                    public void onNext(MerchantShopDelModel model) {
                        // The loading indicator is closed first, so it goes away even if the
                        // handling below throws inside the try.
                        dismissLoading();
                        // The price comes from the first SKU; with no SKUs the price text keeps its
                        // layout value.
                        try {
                            //判断返回code
                            if (model.getCode() == 0) {
                                // bean is set before any view is filled, so the buy button and the
                                // parameters dialog work even if a later step throws.
                                bean = model.getList();
                                if (model.getList().getSkus() != null && !model.getList().getSkus().isEmpty()) {
                                    // The first SKU's actual_price is turned into a string,
                                    // formatted with DataFormat.toDecimal and prefixed with ￥.
                                    priceTxt1.setText("￥" + DataFormat.toDecimal("" + model.getList().getSkus().get(0).getactual_price()));
                                }
                                // Free shipping takes priority over the default rule. With no
                                // template, or a non-free one without a default rule, the shipping
                                // text keeps its layout value. Otherwise the rule's base fee is
                                // shown with 起, meaning "from".
                                if (bean.getFreight_template() != null) {
                                    //是否包邮
                                    if (bean.getFreight_template().isIs_free()) {
                                        shipping_feeTxt.setText("运费：包邮");
                                    } else if (bean.getFreight_template().getDefault_rule() != null) {
                                        //商品运费
                                        shipping_feeTxt.setText("运费：" + DataFormat.toDecimal("" + bean.getFreight_template().getDefault_rule().getBase_fee()) + "起");
                                    }
                                }
                                nameTxt.setText(model.getList().getName());
                                if (model.getList().getBanners() != null && model.getList().getBanners().size() > 0) {
                                    startBanner(model.getList().getBanners());
                                    // The banners are also the pictures that the image list and the zoom show.
                                    list.addAll(model.getList().getBanners());
                                    adapter.addAll(model.getList().getBanners());
                                    // When banners exist, the layout switches from bannerLin1 to
                                    // bannerLin2. Without banners both keep their layout
                                    // visibility.
                                    bannerLin1.setVisibility(View.GONE);
                                    bannerLin2.setVisibility(View.VISIBLE);
                                }
                                if (model.getList().getDescription() != null && !model.getList().getDescription().isEmpty()) {
                                    // The description is HTML rendered with a null base URL, and
                                    // the WebView becomes visible only when the description is
                                    // non-empty.
                                    webView.loadDataWithBaseURL(null, model.getList().getDescription(), "text/html", "UTF-8", null);
                                    webView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-zero code is handed to LandingoverdueUtil.verification
                                // with this activity as both arguments. No fields are filled in
                                // that case.
                                LandingoverdueUtil.verification(model, MerchantShopDeActivity.this, MerchantShopDeActivity.this);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A missing message, or one containing "hostname", such as unresolved-host
                        // errors, shows a generic network error. Any other message is shown as is.
                        String msg = e.getMessage();
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }
}
