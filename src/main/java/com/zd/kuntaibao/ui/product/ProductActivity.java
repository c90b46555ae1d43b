/*
 * Shows a paged, searchable list of catalogue items that the user can open or claim for the shop
 * whose id arrives in the intent extra "id". get_shop requests one page using the shared fields
 * page, size, category_id and search. It stores current_page and total_pages from the reply, which
 * the load-more listener reads to decide whether to ask for another page. Typing only updates
 * search; a request happens on the keyboard's search action, on pull-to-refresh, or on load-more.
 * Responses are delivered on the main thread, so the get_shop call made before init_adapter cannot
 * reach onNext until initData has returned and the adapter exists.
 */
package com.zd.kuntaibao.ui.product;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.product.model.ProductModel2;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    @BindView(R.id.returnLin)
    RelativeLayout returnLin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<ProductModel2.ListBean> adapter;
    List<ProductModel2.ListBean> list = new ArrayList<>();
    /**
     * Page index sent to the server; 0 means the first page, and a page-0 response replaces the
     * list instead of appending to it.
     */
    private int page = 0;
    private int size = 20;
    private int shop_id = 0;
    private int category_id = 0;
    String search = "";
    /**
     * Copy of search taken when the last request was sent, so load-more can tell whether the text
     * has changed since then.
     */
    private String requested_search = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this, 1);

        // Pull-to-refresh restarts from page 0 and empties the list before refetching, with
        // whatever search text is current.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 0;
            adapter.clear();
            get_shop();
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Text typed since the last request starts that query again from page 0.
                if (!search.equals(requested_search)) {
                    page = 0;
                    get_shop();
                    return;
                }
                // Both values come from the latest response and are 0 before any reply, so an
                // early load-more reports no more data. With current_page 3 of total_pages 3 it
                // stops; with 2 of 3 it asks for the next page.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    page++;
                    get_shop();
                }
            }
        });

        // The shop id is sent with every claim and passed on to the detail screen; a missing extra
        // becomes 0.
        shop_id = getIntent().getIntExtra("id", 0);
        get_shop();
        init_adapter();

        // Only records the text; no request is sent here, so the list keeps its old results until
        // a search action or load-more.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search = s.toString();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts at page 0 and returning true consumes the action; other
                // editor actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    return true;
                }
                return false;
            }
        });

    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ProductModel2.ListBean>(this, R.layout.item_product, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ProductModel2.ListBean item, int position) {

                helper.setText(R.id.nameTxt, item.getName());
                // Shows the item's retail price range as min~max, each formatted by
                // DataFormat.toDecimal from its string form.
                helper.setText(R.id.product_priceTxt1, "价格" + DataFormat.toDecimal("" + item.getMin_retail_price()) + "~" + DataFormat.toDecimal("" + item.getMax_retail_price()));
                ImageUtil.setimg(ProductActivity.this, item.getCover(), (ImageView) helper.getView(R.id.image), 40);

                // The claim button asks for confirmation first and claims only when the dialog
                // reports a selection.
                helper.setOnClickListener(R.id.commodity_receiveLin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipsDialog(ProductActivity.this, "您确定要领取吗？", "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String msg) {
                                commodity_receive(item.getId());
                            }
                        }).show();
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Opens the detail screen with the item's id and this activity's shop id, the two extras
        // ProductDeActivity reads.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                startActivity(new Intent(ProductActivity.this, ProductDeActivity.class)
                        .putExtra("id", adapter.getItem(position).getId())
                        .putExtra("shop_id", shop_id));
            }
        });

    }

    /**
     * Paging state from the last successful response, read by the load-more listener.
     */
    private int current_page;
    private int total_pages;

    public void get_shop() {
        showLoading(false);
        // Records which text this request used, so a later load-more with different text starts
        // over from page 0.
        requested_search = search;
        ApiRetrofit.getApiService().get_commodity_library(page, size, category_id, search)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ProductModel2>() {

                    @Override
                    public void onNext(ProductModel2 model) {
                        // The refresh and load-more spinners are stopped before anything else, so
                        // they end even when the body reports an error code.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        current_page = model.getCurrent_page();
                        total_pages = model.getTotal_pages();
                        // Clearing here, rather than only in the refresh listener, also covers the
                        // search action and the restart path in load-more.
                        if (page == 0) {
                            adapter.clear();
                        }
                        // Code 0 means success; any other code is passed to
                        // LandingoverdueUtil.verification together with this activity.
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model, ProductActivity.this, ProductActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the page that failed, so the next load-more asks for it
                        // again: a failure on page 2 leaves page at 1, and load-more raises it
                        // back to 2.
                        if (page > 0) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        showToast(e.getMessage() + "");
                    }
                });

    }

    /**
     * Claims the item sonshop_id for the shop held in shop_id and shows the server's message on
     * success.
     */
    public void commodity_receive(int sonshop_id) {
        showLoading(false);
        ApiRetrofit.getApiService().commodity_receive(sonshop_id, shop_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            showToast(model.getMessage());
                        } else {
                            LandingoverdueUtil.verification(model, ProductActivity.this, ProductActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() + "");
                    }
                });

    }

    @OnClick({R.id.returnLin})
    public void onViewClicked(View view) {
        // Ignores a repeated tap on the same view that ClickUtils counts as too fast, so the
        // activity is not asked to finish twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()){
            case R.id.returnLin:
                finish();
                break;
        }
    }
}
