/*
 * Shows the details of one catalogue item whose id arrives in the intent extra "id" and lets the
 * user claim it for the shop in the extra "shop_id". get_product fills the name, the first SKU's
 * price, the banner, the image list and the HTML description, and keeps the item in bean. The
 * parameters panel and the claim button read bean and do nothing until a successful response has
 * set it. list holds the banner URLs and is shared by the image adapter and the tap-to-zoom on
 * img. The reply is delivered on the main thread, so the adapter built in init_adapter exists
 * before onNext uses it.
 */
package com.zd.kuntaibao.ui.product;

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
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.ProductParametersDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;
import com.zd.kuntaibao.ui.product.model.ProductDelModel;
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

public class ProductDeActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.topLin)
    RelativeLayout topLin;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.priceTxt1)
    TextView priceTxt1;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bannerLin1)
    LinearLayout bannerLin1;
    @BindView(R.id.bannerLin2)
    LinearLayout bannerLin2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.payBt)
    Button payBt;
    @BindView(R.id.shipping_feeTxt)
    TextView shipping_feeTxt;
    @BindView(R.id.limited_countTxt)
    TextView limited_countTxt;
    /**
     * Banner image URLs, filled by get_product and read by the image list and the zoom on img.
     */
    List<String> list= new ArrayList<>();
    /**
     * Null until a response with code 0 arrives; the parameters panel and the claim button both
     * check it.
     */
    ProductDelModel.ListBean bean;
    int limited_count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_de;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this,1);
        titleTxt.setText("商品详情");
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called before init_adapter; the main-thread callback cannot run until initData returns,
        // so the adapter is ready by then.
        get_product();

        init_adapter();

        if (limited_count>0){
            limited_countTxt.setText("限购"+limited_count);
            limited_countTxt.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.csLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameters are unavailable until the detail response has set bean.
                if (bean==null) {
                    return;
                }
                // Converts the parameters to JSON and back to turn them into the ProductParamsBean
                // type that ProductParametersDialog takes.
                String str= GsonUtil.GsonString(bean.getParameters());
                List<ProductModel.ListBean.ProductParamsBean> list = GsonUtil.jsonToList(str, ProductModel.ListBean.ProductParamsBean.class);
                new ProductParametersDialog(ProductDeActivity.this,ProductDeActivity.this,list).show();
            }
        });
    }

    private CommonRecyclerAdapter<String> adapter;
    void init_adapter() {

        adapter = new CommonRecyclerAdapter<String>(this, R.layout.item_img, list) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int pos) {
                ImageUtil.setimg(ProductDeActivity.this, item, (ImageView) helper.getView(R.id.img));
            }
        };

        // This layout manager never scrolls vertically, so the image list does not scroll on its
        // own.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                // Passes the tapped image's URL to the zoom screen as "url".
                startActivity(new Intent(ProductDeActivity.this, ZoomImgActivity.class).putExtra("url",adapter.getItem(position)));
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the banners have loaded there is no first image to zoom, so the tap is
                // ignored.
                if (list.isEmpty()) {
                    return;
                }
                startActivity(new Intent(ProductDeActivity.this, ZoomImgActivity.class).putExtra("url",list.get(0)));
            }
        });
    }

    private void startBanner(List<String> urls) {
        // Loads each banner URL with Glide, rounding the corners with a radius of 30.
        banner.setAdapter(new BannerImageAdapter<String>(urls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))//设置圆角
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(new OnBannerListener() {
                    // Banner taps are accepted and do nothing.
                    @Override
                    public void OnBannerClick(Object data, int position) {
                    }
                });
    }

    @OnClick({R.id.payBt})
    public void onViewClicked() {
        // Before the detail response has set bean there is nothing to claim, so the button does
        // nothing.
        if (bean!=null) {
            new TipsDialog(this, "您确定要领取吗？", "确定", new TipsDialog.OnSelectedListener() {
                @Override
                public void getData(String msg) {
                    commodity_receive(bean.getId());
                }
            }).show();
        }
    }

    public void commodity_receive(int sonshop_id) {
        showLoading(false);
        // The shop comes from the "shop_id" extra set by the list screen; a missing extra is sent
        // as 0.
        ApiRetrofit.getApiService().commodity_receive(sonshop_id, getIntent().getIntExtra("shop_id",0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            showToast(model.getMessage());
                        }else {
                            LandingoverdueUtil.verification(model,ProductDeActivity.this,ProductDeActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() + "");
                    }
                });

    }

    public void get_product() {
        showLoading(false);
        // The item id comes from the "id" extra; a missing extra is sent as 0.
        ApiRetrofit.getApiService().get_commodity_detail(getIntent().getIntExtra("id",0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ProductDelModel>() {

                    @Override
                    public void onNext(ProductDelModel model) {
                        dismissLoading();
                        // Any exception while filling the views is caught and dropped, so the
                        // remaining fields keep their layout defaults. For example, an empty SKU
                        // list throws at the price line and skips the name, banners and
                        // description.
                        try {
                        if (model.getCode()==0){
                            bean=model.getList();
                            // The price shown is the first SKU's retail price, formatted by
                            // DataFormat.toDecimal.
                            priceTxt1.setText("￥"+ DataFormat.toDecimal(""+model.getList().getSku_list().get(0).getRetail_price()));
                            nameTxt.setText(model.getList().getName());

                            // With no banners, bannerLin1 stays visible and the image list stays
                            // empty.
                            if (model.getList().getBanners()!=null&&model.getList().getBanners().size()>0){
                                startBanner(model.getList().getBanners());
                                // The banners are also the pictures that the image list and the zoom show.
                                list.addAll(model.getList().getBanners());
                                adapter.addAll(model.getList().getBanners());
                                bannerLin1.setVisibility(View.GONE);
                                bannerLin2.setVisibility(View.VISIBLE);
                            }

                            if (model.getList().getDescription()!=null && !model.getList().getDescription().isEmpty()){
                                // The description is rendered as HTML with a null base URL and
                                // UTF-8 encoding; an empty description leaves the WebView hidden.
                                webView.loadDataWithBaseURL(null, model.getList().getDescription(), "text/html", "UTF-8",null);
                                webView.setVisibility(View.VISIBLE);
                            }

                        }else {
                            LandingoverdueUtil.verification(model, ProductDeActivity.this,ProductDeActivity.this);
                        }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A message that mentions "hostname" is shown as a generic network-error
                        // text; any other message is shown as it is.
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });

    }

}
