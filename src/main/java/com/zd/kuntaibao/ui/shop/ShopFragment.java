/*
 * Shows a shop home screen made of a rotating banner, a five-column category grid and a paged
 * product list filtered by a search box, plus a QR-code scan button. initView wires
 * pull-to-refresh, load-more and search submission to get_shop. get_shop sends page, size, search
 * and category_id, then either replaces or appends the adapter contents depending on whether page
 * is zero. get_banners and get_category fill the banner and the grid on their own, and taps on
 * them route to product, list, merchant, web or certification screens. The scan button checks the
 * zhibo permissions, asks for them through showContacts when missing, and hands the scan result to
 * a meeting call or an archive screen according to marker text in the returned string.
 */
package com.zd.kuntaibao.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.answer.CertificationActivity;
import com.zd.kuntaibao.ui.answer.InputArchivesActivity;
import com.zd.kuntaibao.ui.answer.PromotionActivity;
import com.zd.kuntaibao.ui.answer.model.UniqueModel;
import com.zd.kuntaibao.ui.home.model.BannerModel;
import com.zd.kuntaibao.ui.home.model.ShopModel;
import com.zd.kuntaibao.ui.meeting.QRCodeScanActivity;
import com.zd.kuntaibao.ui.merchant.MerchantActivity;
import com.zd.kuntaibao.ui.photo.SearchPicActivity;
import com.zd.kuntaibao.ui.product.ProductActivity;
import com.zd.kuntaibao.ui.shop.model.CateModel;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Supplies its layout through setContentView and does all wiring and first loading in initView;
 * lazyLoad is left empty, so no extra loading happens when the fragment becomes visible.
 */
public class ShopFragment extends BaseFragmentLazyLoad {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText searchEt;

    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    @BindView(R.id.cateRecyclerView)
    RecyclerView cateRecyclerView;


    @BindView(R.id.banner)
    Banner banner;
    /**
     * Starting list handed to the product adapter in init_adapter; get_shop later reassigns this
     * field to each response's items just before adding them to the adapter.
     */
    List<ShopModel.ListBean> list = new ArrayList<>();
    /**
     * Backing list for the category grid; get_category clears and refills it, then adds its
     * contents to cate_adapter.
     */
    List<CateModel.ListBean> cate_list = new ArrayList<>();


    private CommonRecyclerAdapter<ShopModel.ListBean> adapter;
    private CommonRecyclerAdapter<CateModel.ListBean> cate_adapter;
    /**
     * Both are set from each shop response: current_page is the response page plus one and
     * total_pages is taken as returned. Example: a response for page 2 with 3 total pages gives
     * current_page 3, so the next load-more stops instead of asking for page 3.
     */
    private int current_page, total_pages;
    /**
     * Zero-based page to request next; 0 also tells get_shop to clear the adapter before adding
     * results, and onError steps it back after a failed load-more so the same page is asked for
     * again.
     */
    private int page = 0;
    /**
     * Page size sent with every shop request.
     */
    private int size = 20;
    private int select_cate = 0;//选择了哪个品类
    /**
     * Sent with every get_shop call; it stays 0 unless set_category finds the VIP category.
     */
    private int category_id = 0;//品类id

    /**
     * Query sent with every shop request; it only changes when the user submits through the
     * keyboard search key or searchTxt, so typing alone does not change the list.
     */
    String search = "";


    public static ShopFragment newInstance() {
        return new ShopFragment();
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Empties the list at once so stale items vanish while the first page is loading; get_shop
        // clears again when the page 0 response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            adapter.clear();
            get_shop();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Relies on current_page being stored one-based in get_shop(). While it is below
                // total_pages, the next zero-based page is requested.
                if (current_page >= total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    // The page is advanced before the request; get_shop's onError rolls it back if
                    // the call fails.
                    page++;
                    get_shop();
                }
            }
        });

        // The banner, product and category requests run independently and may finish in any order.
        // get_shop starts before init_adapter, but its result is delivered later on the main
        // thread, after this initView call has assigned adapter.
        get_banners();

        get_shop();
        //初始化搜索框
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {

                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘搜索键（IME_ACTION_SEARCH）触发搜索
                boolean isHandled = false;
                if (actionId == 3) {
                    // Resetting to page 0 makes the search result replace the list rather than
                    // append to it; the query is read at submission time.
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    isHandled = true;
                }
                return isHandled;
            }
        });


        init_adapter();


        get_category();

        //二维码扫描
        findViewById(R.id.codeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning only starts when every permission in zhibo is already granted;
                // otherwise showContacts(1) asks for them and scans after a full grant.
                if (XXPermissions.isGranted(getContext(), zhibo)) {
                    scanBarcode();
                } else {
                    showContacts(1);
                }
            }
        });


    }

    /**
     * Permissions checked before scanning; showContacts requests the same four.
     */
    public static final String[] zhibo = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Goes through resultLauncher so the scanner's reply comes back to the callback below.
     */
    public void scanBarcode() {
        Intent intent = new Intent(getContext(), QRCodeScanActivity.class);
        resultLauncher.launch(intent);

    }

    /**
     * Registered as a field initializer so the launcher exists at fragment construction, before
     * the fragment is started, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Marker texts are checked in order and the first match wins; any string with none
                // of them is treated as a sign-in payload.
                String resultKey = data.getStringExtra("resultKey");
                LogUtils.v("返回的数据: " + resultKey);
                if (resultKey.contains("绑定邀请人")) {
                    // The raw string is parsed into a map; the casts need the id entry to be an
                    // Integer and invite_code to be a String.
                    Map<Object, Object> objectObjectMap2 = GsonUtil.genMapFromString(resultKey);
                    meeting_support_join((int) objectObjectMap2.get("id"), (String) objectObjectMap2.get("invite_code"));
                } else if (resultKey.contains("邀请参会")) {
                    Map<Object, Object> objectObjectMap2 = GsonUtil.genMapFromString(resultKey);
                    meeting_participant_join((int) objectObjectMap2.get("id"), (String) objectObjectMap2.get("invite_code"));
                } else if (resultKey.contains("查询成功")) {
                    // For a successful lookup the whole raw string, unparsed, is passed on as
                    // resultData.
                    startActivity(new Intent(getContext(), InputArchivesActivity.class).putExtra("resultData", resultKey));
                } else {
                    // Fallback: only the query_string entry of the parsed map is sent to
                    // meeting_sign.
                    Map<Object, Object> objectObjectMap = GsonUtil.genMapFromString(resultKey);
                    meeting_sign((String) objectObjectMap.get("query_string"));//扫码签到
                }

            }
        }
    });

    /**
     * Posts the id and invite code; response code 0 shows a join-success toast, and any other code
     * shows the server's message.
     */
    public void meeting_support_join(int id, String invite_code) {
        ApiRetrofit.getApiService().meeting_support_join(id, invite_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LogUtils.v(GsonUtil.GsonString(baseModel));
                        if (baseModel.getCode() == 0) {
                            showToast("加入成功");
                        } else {
                            showToast(baseModel.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception raised while showing the toast is swallowed.
                        try {
                            // An error with no message is shown as a network error too.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }

                    }
                });
    }

    /**
     * On success a TipsDialog reports sign-in when query_string contains "SignIn", otherwise
     * sign-out; its listener does nothing, so confirming only closes it.
     */
    public void meeting_sign(String query_string) {
        ApiRetrofit.getApiService().meeting_sign(query_string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LogUtils.v(GsonUtil.GsonString(baseModel));
                        if (baseModel.getCode() == 0) {
                            String s = query_string.contains("SignIn") ? "签到成功" : "签退成功";
                            new TipsDialog(getContext(), s,
                                    "确定", new TipsDialog.OnSelectedListener() {
                                @Override
                                public void getData(String code) {

                                }
                            }).show();
                        } else {
                            showToast(baseModel.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }


                    }
                });
    }

    /**
     * Same flow as meeting_support_join, but it calls the participant join endpoint.
     */
    public void meeting_participant_join(int id, String invite_code) {
        ApiRetrofit.getApiService().meeting_participant_join(id, invite_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LogUtils.v(GsonUtil.GsonString(baseModel));
                        if (baseModel.getCode() == 0) {
                            showToast("加入成功");
                        } else {
                            showToast(baseModel.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }

                    }
                });
    }


    /**
     * Created on first use in showContacts and reused on later requests.
     */
    ApplyPrivacyDialog privacyDialog;

    //申请权限
    public void showContacts(int y) {
        // 动态申请权限
        //询问弹框
        if (privacyDialog == null) {
            privacyDialog = new ApplyPrivacyDialog(getContext(), "访问相机权限、麦克风权限、存储权限说明"
                    , "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。\n" + "相机权限：用于拍照、视频录制、直播及实名认证场景。\n" + "麦克风权限：用于拍摄、直播、视频场景");
        }
        // The explanation dialog stays visible while the system permission prompts run, and both
        // callbacks dismiss it.
        privacyDialog.show();
        XXPermissions.with(this)
                // 申请录音权限
                .permission("android.permission.RECORD_AUDIO")
                // 申请相机权限
                .permission("android.permission.CAMERA")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog.dismiss();
                        // all is true only when every requested permission was granted; a partial
                        // grant only shows the manual-settings hint and starts nothing.
                        if (all) {
                            showToast("获取权限成功");
                            // y chooses the follow-up: 0 opens image search, any other value
                            // starts the QR scanner.
                            if (y == 0) {
                                startActivity(new Intent(getContext(), SearchPicActivity.class));
                            } else {
                                scanBarcode();
                            }


                        } else {
                            showToast("请手动打开权限");

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog.dismiss();
                        // never means at least one permission was permanently denied, so the app's
                        // permission settings page is opened instead of asking again.
                        if (never) {
                            XXPermissions.startPermissionActivity(getContext(), permissions);
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }


    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ShopModel.ListBean>(getContext(), R.layout.item_shop, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ShopModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getProduct_name());//产品名称
                helper.setText(R.id.product_infoTxt1, item.getProduct_info1());//简介
                helper.setText(R.id.product_infoTxt2, item.getProduct_info2());
                helper.setText(R.id.product_infoTxt3, item.getProduct_info3());
                // Multi-SKU products are priced from the first SKU, and a positive integral is
                // appended after "+贝壳". Example: a first SKU with price 12.5 and integral 30 shows
                // the formatted 12.5 followed by "+贝壳30"; with integral 0 only the price is shown.
                if (item.getSku_genre() != null && item.getSku_genre().equals("MultipleSku") && item.getSkus() != null && item.getSkus().size() > 0) {
                    if (item.getSkus().get(0).getIntegral() > 0) {
                        helper.setText(R.id.product_priceTxt1, DataFormat.toDecimal("" + item.getSkus().get(0).getPrice()) + "+贝壳" + item.getSkus().get(0).getIntegral());//价格
                    } else {
                        helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getSkus().get(0).getPrice()));//价格
                    }
                } else {
                    if (item.getIntegral() > 0) {
                        helper.setText(R.id.product_priceTxt1, DataFormat.toDecimal("" + item.getProduct_price()) + "+贝壳" + item.getIntegral());//价格
                    } else {
                        helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getProduct_price()));//价格
                    }
                }

                // The list price row appears only when line_price is positive, with a "￥" prefix.
                if (item.getLine_price() > 0) {
                    helper.setVisible(R.id.product_priceTxt2, View.VISIBLE);
                    helper.setText(R.id.product_priceTxt2, "￥" + DataFormat.toDecimal("" + item.getLine_price()));//划线价
                } else {
                    helper.setVisible(R.id.product_priceTxt2, View.GONE);
                }
                TextView txt = helper.getView(R.id.product_priceTxt2);
                // The strike-through flag is OR-ed on every bind; setting an already set bit
                // changes nothing, so recycled rows do not build up state.
                txt.setPaintFlags(txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // A positive ingots value overwrites whatever price text was set above and hides
                // fuhaoTxt. Example: ingots 5 shows "  元宝 5". Rows with no ingots show fuhaoTxt
                // again, which undoes a hidden state left on a recycled view.
                if (item.getIngots() > 0) {
                    helper.setVisible(R.id.fuhaoTxt, View.GONE);
                    helper.setText(R.id.product_priceTxt1, "  元宝 " + item.getIngots());
                } else {
                    helper.setVisible(R.id.fuhaoTxt, View.VISIBLE);
                }
                ImageUtil.setimg(getContext(), item.getCover(), (ImageView) helper.getView(R.id.image), 40);


            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Opens the detail screen with the product_id of the tapped row.
                startActivity(new Intent(getContext(), ShopDeActivity.class).putExtra("id", adapter.getItem(position).getProduct_id()));

            }
        });


        //品类适配器
        cate_adapter = new CommonRecyclerAdapter<CateModel.ListBean>(getContext(), R.layout.item_cate_shop, cate_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CateModel.ListBean item, int position) {
                helper.setText(R.id.categoryTxt, item.getCategory());//品类名称
                ImageUtil.setimg(getContext(), item.getCover(), (ImageView) helper.getView(R.id.categoryImg), 1000);

            }
        };
        cateRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        cateRecyclerView.setAdapter(cate_adapter);

        cate_adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Three category names lead to fixed screens: the product library, the merchant
                // list, or a web page with an empty title. Every other category opens
                // ShopListActivity with its id.
                if (cate_adapter.getItem(position).getCategory().equals("产品库")) {
                    startActivity(new Intent(getContext(), ProductActivity.class));
                } else if (cate_adapter.getItem(position).getCategory().equals("更多商家")) {
                    startActivity(new Intent(getContext(), MerchantActivity.class));

                } else if (cate_adapter.getItem(position).getCategory().equals("淘宝")) {
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "").putExtra("url", "http://static.oss.shop.example/dataoke/%E5%92%9A%E5%92%9A%E6%8A%A2.html"));

                } else {
                    startActivity(new Intent(getContext(), ShopListActivity.class).putExtra("id", cate_adapter.getItem(position).getId()));
                }

            }
        });

    }

    /**
     * 设置当前品类
     */
    public void set_category() {
        // Scans every loaded category for "VIP专区". For a match it records the position and id,
        // reloads from page 0 under that category, and scrolls the grid to it; with no match
        // nothing changes.
        for (int i = 0; i < cate_adapter.getItemCount(); i++) {
            if (cate_adapter.getItem(i).getCategory().equals("VIP专区")) {
                select_cate = i;
                category_id = cate_adapter.getItem(select_cate).getId();
                page = 0;
                get_shop();
                cate_adapter.notifyDataSetChanged();
                cateRecyclerView.scrollToPosition(select_cate);
            }
        }
    }


    public void get_shop() {
        // A loading indicator is shown for each request; both onNext and onError dismiss it.
        showLoading(false);
        ApiRetrofit.getApiService().get_shop_list(page, size, search, category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ShopModel>() {
                    @Override
                    public void onNext(ShopModel entity) {
                        // Guarded in case the bound view is null by the time the response arrives;
                        // both refresh and load-more are finished, whichever one started the
                        // request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        current_page = entity.getCurrent_page() + 1;
                        total_pages = entity.getTotal_pages();
                        // A page 0 result always replaces the list, even when the code is nonzero,
                        // so a rejected first page leaves the list empty.
                        if (page == 0) {
                            adapter.clear();
                        }
                        if (entity.getCode() == 0) {
                            if (entity.getList() != null) {
                                list = entity.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // A nonzero code is passed to LandingoverdueUtil.verification together
                            // with the context and activity.
                            LandingoverdueUtil.verification(entity, getContext(), getActivity());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Undoes the page++ from load-more so the next attempt asks for the same
                        // page; page 0 is left as is.
                        if (page > 0) {
                            page--;
                        }
                        showToast("" + e.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                });
    }

    public void get_banners() {
        ApiRetrofit.getApiService().get_banners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BannerModel>() {
                    @Override
                    public void onNext(BannerModel entity) {

                        dismissLoading();
                        if (entity.getCode() == 0) {
                            // An empty or missing list leaves any banner already shown untouched.
                            if (entity.getList() != null && entity.getList().size() > 0) {
                                // Kept in listBeans because the click handler looks up the tapped
                                // banner by position in this field.
                                listBeans = entity.getList();
                                startBanner(listBeans);
                            }

                        } else {
                            LandingoverdueUtil.verification(entity, getContext(), getActivity());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void get_category() {
        ApiRetrofit.getApiService().get_category(0, 9999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CateModel>() {
                    @Override
                    public void onNext(CateModel entity) {
                        dismissLoading();
                        if (entity.getCode() == 0) {
                            if (entity.getList() != null && entity.getList().size() > 0) {
                                // Both lists are cleared before refilling so repeated loads do not
                                // duplicate entries; an empty response keeps the previous grid.
                                cate_list.clear();
                                cate_adapter.clear();
                                cate_list.addAll(entity.getList());
                                cate_adapter.addAll(cate_list);
                                cate_adapter.notifyDataSetChanged();
                            }

                        } else {
                            LandingoverdueUtil.verification(entity, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    List<BannerModel.ListBean> listBeans = new ArrayList<>();

    private void startBanner(List<BannerModel.ListBean> list) {
        // Glide loads each banner image with a 30-pixel corner radius; slides advance every 5000
        // ms, and the lifecycle observer ties autoplay to this fragment's lifecycle.
        banner.setAdapter(new BannerImageAdapter<BannerModel.ListBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerModel.ListBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data.getBanner())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).setLoopTime(5000).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // A digits-only url is read as a product id. Example: "128" opens
                        // ShopDeActivity with id 128. The value "看视频" starts the certification
                        // check, and any other value, including an empty one, does nothing.
                        if (!TextUtils.isEmpty(listBeans.get(position).getUrl()) && TextUtils.isDigitsOnly(listBeans.get(position).getUrl())) {
                            startActivity(new Intent(getContext(), ShopDeActivity.class).putExtra("id", Integer.valueOf(listBeans.get(position).getUrl())));
                        } else {
                            if (listBeans.get(position).getUrl().equals("看视频")) {
                                get_unique_certification();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.searchTxt)
    public void onViewClicked() {
        // Same as the keyboard search action: restart from page 0 with the current box text.
        page = 0;
        search = searchEt.getText().toString();
        get_shop();
    }

    public void get_unique_certification() {
        ApiRetrofit.getApiService().get_unique_certification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UniqueModel>() {
                    @Override
                    public void onNext(UniqueModel entity) {
                        dismissLoading();
                        // Code 0 opens CertificationActivity and code -1 opens PromotionActivity;
                        // any other code goes to LandingoverdueUtil.verification.
                        if (entity.getCode() == 0) {
                            startActivity(new Intent(getContext(), CertificationActivity.class));
                        } else if (entity.getCode() == -1) {
                            startActivity(new Intent(getContext(), PromotionActivity.class));
                        } else {
                            LandingoverdueUtil.verification(entity, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("" + e.getMessage());
                    }
                });
    }
}
