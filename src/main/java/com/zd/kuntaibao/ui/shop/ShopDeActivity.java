/*
 * Shows one product's detail screen. initData wires the back button and the parameters row, starts
 * get_product, then sets up the picture list. The Retrofit response arrives later on the main
 * thread and fills the shared fields bean, limited_count and list, plus the price, name, shipping,
 * banner and HTML views. The top area is either a single cover image or a ViewPager holding an
 * optional video page followed by image pages, with a Banner carousel also fed the banner URLs.
 * The parameters row, the pay button and the cover image check that the data has arrived before
 * they open a dialog or the zoom screen.
 */
package com.zd.kuntaibao.ui.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.dialog.OrderDialog;
import com.zd.kuntaibao.dialog.ProductParametersDialog;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;
import com.zd.kuntaibao.ui.shop.model.ProductModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopDeActivity extends BaseActivity{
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
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.limited_countTxt)
    TextView limited_countTxt;
    @BindView(R.id.priceTxt2)
    TextView priceTxt2;
    @BindView(R.id.shipping_feeTxt)
    TextView shipping_feeTxt;
    @BindView(R.id.priceTxt1)
    TextView priceTxt1;
    @BindView(R.id.ViewPagerNumTxt)
    TextView ViewPagerNumTxt;
    @BindView(R.id.topLin)
    RelativeLayout topLin;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.bannerLin1)
    LinearLayout bannerLin1;
    @BindView(R.id.bannerLin2)
    LinearLayout bannerLin2;
    @BindView(R.id.bannerPager)
    ViewPager bannerPager;

    /**
     * Shows the product pictures in list, one item_img row each; it is created in init_pic_adapter
     * and filled by onNext.
     */
    private  CommonRecyclerAdapter<String> pic_adapter;
    List<String> list = new ArrayList<>();
    /**
     * Null until get_product's response has code 0; the parameters row and the pay button do
     * nothing while it is null.
     */
    ProductModel.ListBean bean;
    /**
     * Purchase limit from the response; the badge appears only when it is above zero.
     */
    int limited_count;

    /**
     * Pager adapter and page list for the top media area, rebuilt each time init_page runs.
     */
    private ViewpagerAdapter adapter;
    private List<Fragment> fragments;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_de;
    }

    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this, 1);
        titleTxt.setText("商品详情");
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // get_product returns before the response arrives. bean, limited_count, the pictures and
        // the price views are assigned only later, in onNext on the main thread.
        get_product();

        // This runs before onNext, because observeOn posts the result to the main thread and
        // initData finishes first. onNext calls pic_adapter.addAll, so the adapter must exist by
        // then.
        init_pic_adapter();


        findViewById(R.id.csLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                List<ProductModel.ListBean.ProductParamsBean> product_params = bean.getProduct_params();
                // Passes this activity twice, as the dialog's constructor takes it, together with
                // the product's parameter list.
                new ProductParametersDialog(ShopDeActivity.this,ShopDeActivity.this, product_params).show();
            }
        });
    }

    /**
     * Builds the pages in order: the video page when vurl is non-empty, then one image page per
     * URL. Example: a video and 3 URLs give 4 pages, with the video at index 0.
     */
    void init_page(List<String> urls,String vurl){
        fragments = new ArrayList<>();
        if(vurl != null && !vurl.isEmpty()) {
            fragments.add(new VideoBannerFragment(vurl));
        }
        if(urls != null && urls.size() > 0){
            for(int i = 0;i < urls.size();i ++){
                fragments.add(new ImgBannerFragment(urls.get(i)));
            }
        }
        adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        bannerPager.setAdapter(adapter);
        // Keeps every page alive instead of the default of one neighbour on each side, so swiping
        // does not recreate the video or image fragments.
        bannerPager.setOffscreenPageLimit(fragments.size());

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0, so selecting index 2 of 4 pages shows 3/4.
                ViewPagerNumTxt.setText(i + 1 + "/" + fragments.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    void init_pic_adapter() {
        pic_adapter = new CommonRecyclerAdapter<String>(this, R.layout.item_img, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String str, int pos) {
                // Each row loads its URL through ImageUtil into the item's img view.
                ImageUtil.setimg(ShopDeActivity.this, str, (ImageView) helper.getView(R.id.img));
            }
        };
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(pic_adapter);


        pic_adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Passes the tapped picture's URL under the extra key url, the same key the cover
                // tap uses.
                startActivity(new Intent(ShopDeActivity.this, ZoomImgActivity.class)
                        .putExtra("url", pic_adapter.getItem(position)));
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zoom screen with the first entry of list. Taps made while list is
                // still empty do nothing.
                if (list.isEmpty()) {
                    return;
                }
                startActivity(new Intent(ShopDeActivity.this, ZoomImgActivity.class)
                        .putExtra("url", list.get(0)));
            }
        });

    }

    /**
     * Feeds the URLs to the Banner carousel, where Glide draws each slide with a 30-pixel corner
     * radius. Registering this activity as lifecycle owner lets the banner follow the activity's
     * lifecycle. The click listener does nothing.
     */
    private void startBanner(List<String> list) {
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                Glide.with(holder.itemView)
                        .load(path)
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


    @OnClick(R.id.payBt)
    public void onViewClicked() {
        // The order dialog needs the loaded product, so taps made before the response are ignored.
        // Its selection callback is empty.
        if(bean != null) {
            new OrderDialog(ShopDeActivity.this, bean, new OrderDialog.OnSelectedListener() {
                @Override
                public void getData(String data) {

                }
            }).show();
        }
    }

    /**
     * 获取商品详情
     */
    public void get_product(){
        // Shows the loading view, then asks for the product whose id came in the intent extra id,
        // or 0 if the extra is absent. The call runs on the io scheduler, and its results are
        // delivered on the main thread, where views may be touched.
        showLoading(false);
        ApiRetrofit.getApiService().get_product(getIntent().getIntExtra("id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ProductModel>() {
                    @Override
                    public void onNext(ProductModel productModel) {
                        // Closes the loading view first, so it also closes when the code is not 0
                        // or a later step throws.
                        dismissLoading();
                        // Any exception while filling the views is caught and dropped, so views
                        // set before it keep their new values and the rest stay as they were.
                        try {
                            // Code 0 is handled as success; any other code goes to
                            // LandingoverdueUtil.verification in the else branch.
                            if (productModel.getCode() == 0) {
                                bean = productModel.getList();
                                // A MultipleSku product with at least one SKU shows the first
                                // SKU's price and shell count; any other product shows its own
                                // price and count. The shell suffix is added only when the
                                // product-level integral is above zero, even in the SKU case.
                                // Example: SKU price 12.5, SKU integral 30 and product integral 5
                                // give the ￥ sign, then DataFormat.toDecimal of the text 12.5,
                                // then +贝壳30.
                                if(productModel.getList().getSku_genre().equals("MultipleSku") && productModel.getList().getSkus() != null&& productModel.getList().getSkus().size() > 0) {
                                    if(productModel.getList().getIntegral() > 0){
                                        priceTxt.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getSkus().get(0).getPrice())+"+贝壳"+productModel.getList().getSkus().get(0).getIntegral());
                                    }else {
                                        priceTxt.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getSkus().get(0).getPrice()));
                                    }
                                }else{
                                    if(productModel.getList().getIntegral() > 0){
                                        priceTxt.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getProduct_price())+"+贝壳"+productModel.getList().getIntegral());
                                    }else {
                                        priceTxt.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getProduct_price()));
                                    }
                                }
                                // priceTxt1 gets the same text as priceTxt, chosen by the same
                                // rules.
                                if(productModel.getList().getSku_genre().equals("MultipleSku") && productModel.getList().getSkus() != null&& productModel.getList().getSkus().size() > 0) {
                                    if(productModel.getList().getIntegral() > 0){
                                        priceTxt1.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getSkus().get(0).getPrice())+"+贝壳"+productModel.getList().getSkus().get(0).getIntegral());
                                    }else {
                                        priceTxt1.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getSkus().get(0).getPrice()));
                                    }
                                }else{
                                    if(productModel.getList().getIntegral() > 0){
                                        priceTxt1.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getProduct_price())+"+贝壳"+productModel.getList().getIntegral());
                                    }else {
                                        priceTxt1.setText("￥" + DataFormat.toDecimal("" + productModel.getList().getProduct_price()));
                                    }
                                }

                                // A positive ingots count replaces both price texts outright,
                                // dropping the money price and the shell suffix. Example: ingots
                                // 200 shows 元宝200 after a leading space.
                                if(productModel.getList().getIngots() > 0){
                                    priceTxt1.setText(" 元宝" + productModel.getList().getIngots());
                                    priceTxt.setText(" 元宝" + productModel.getList().getIngots());
                                }

                                // The shipping fee is always shown, passed through
                                // DataFormat.toDecimal like the prices.
                                shipping_feeTxt.setText("运费：" + DataFormat.toDecimal(""+bean.getShipping_fee()));
                                limited_count = bean.getLimited_count();
                                // The badge is only made visible here and never hidden, so at zero
                                // it keeps the layout's own visibility.
                                if (limited_count > 0) {
                                    limited_countTxt.setText("限购" + limited_count);
                                    limited_countTxt.setVisibility(View.VISIBLE);
                                }
                                // The pictures: the banners, else the cover.
                                list.clear();
                                // singletonList is only read by addAll, so list itself stays
                                // changeable after the cover fallback.
                                list.addAll(bean.getBanners() != null && !bean.getBanners().isEmpty() ? bean.getBanners() : java.util.Collections.singletonList(bean.getCover()));
                                pic_adapter.addAll(list);



                                nameTxt.setText(productModel.getList().getProduct_name());

                                // The pager layout is chosen when there is at least one banner or
                                // a non-empty video URL, and the cover image layout otherwise.
                                // Example: no banners but a video gives bannerLin2 with one video
                                // page.
                                if ((productModel.getList().getBanners() != null && productModel.getList().getBanners().size() > 0)
                                ||(productModel.getList().getProduct_video()!= null && !productModel.getList().getProduct_video().isEmpty())) {
                                    startBanner(productModel.getList().getBanners());
                                    bannerLin1.setVisibility(View.GONE);
                                    bannerLin2.setVisibility(View.VISIBLE);
                                    // The video comes first and the banners follow, so the pager
                                    // order differs from the Banner carousel, which gets only the
                                    // banners.
                                    init_page(productModel.getList().getBanners(),productModel.getList().getProduct_video());

                                }else{
                                    ImageUtil.setimg(ShopDeActivity.this, productModel.getList().getCover(), coverImg,0);
                                    bannerLin1.setVisibility(View.VISIBLE);
                                    bannerLin2.setVisibility(View.GONE);
                                }
                                if (productModel.getList().getProduct_info() != null && !productModel.getList().getProduct_info().isEmpty()) {
                                    // The HTML from the response is loaded as a string with a null
                                    // base URL, which WebView treats as about:blank. The WebView
                                    // is shown only when that string is non-empty.
                                    webView.loadDataWithBaseURL(null, productModel.getList().getProduct_info(),
                                            "text/html", "UTF-8", null);
                                    webView.setVisibility(View.VISIBLE);
                                }

                                // The list price appears only when it is above zero and is hidden
                                // otherwise, unlike the limit badge.
                                if(productModel.getList().getLine_price() > 0) {
                                    priceTxt2.setVisibility(View.VISIBLE);
                                    priceTxt2.setText("￥" + DataFormat.toDecimal(""+productModel.getList().getLine_price()));
                                }else{
                                    priceTxt2.setVisibility(View.GONE);
                                }

                                // The strike-through flag is ORed into the existing paint flags,
                                // which keeps the other flags. It is applied even when the view is
                                // hidden.
                                priceTxt2.setPaintFlags(priceTxt2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                LogUtils.v(""+productModel.getList().getProduct_video());

                            } else {
                                LandingoverdueUtil.verification(productModel,ShopDeActivity.this,ShopDeActivity.this);
                            }
                        }catch (Exception e){

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // An error message containing hostname becomes the network-error toast;
                        // any other message is shown as it is.
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                    }
                });

    }

}
