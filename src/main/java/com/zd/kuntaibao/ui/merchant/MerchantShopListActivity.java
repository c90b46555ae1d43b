/*
 * Shows a paged, searchable product list for one shop, whose id comes from the "id" intent extra.
 * get_shop sends page, size, the search text and shop_id, then records which search text that
 * request used. Pull-to-refresh restarts at page 0. Load-more moves to the next page, stops when
 * current_page equals total_pages, and restarts at page 0 when the search text has changed since
 * the last request. A response for page 0 clears the rows and later pages add to them, while an
 * error steps page back so the same page is requested again. Tapping a row opens
 * MerchantShopDeActivity for that product and this shop.
 */
package com.zd.kuntaibao.ui.merchant;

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
import com.zd.kuntaibao.ui.merchant.model.MerchantShopModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MerchantShopListActivity extends BaseActivity {
    /**
     * Starts empty for the adapter and is reassigned to each response's page list.
     */
    List<MerchantShopModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<MerchantShopModel.ListBean> adapter;
    /**
     * Zero-based page index sent with each request, with size fixed at 20 rows per page.
     */
    private int page = 0;
    private int size = 20;
    /**
     * current_page and total_pages come from the last response. Load-more stops when they are
     * equal; for example, 3 and 3 shows the "no more data" toast.
     */
    private int current_page;
    private int total_pages;
    private int select_cate = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightTxt)
    TextView rightTxt;

    private int shop_id = 0;

    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    /**
     * search holds the live text of the search box. requested_search holds the value the last
     * get_shop actually sent.
     */
    String search = "";
    private String requested_search = "";
    @BindView(R.id.returnLin)
    RelativeLayout returnLin;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.returnImg)
    ImageView returnImg;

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
        // A refresh discards every row and asks for page 0 again with the current search text.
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
                // Pages remain, so page is advanced and fetched. For example, with current_page 1
                // and total_pages 3, page goes from its current value to the next one.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    page++;
                    get_shop();
                }
            }
        });
        // shop_id is 0 when the extra is absent. It is used in every request and passed on to the
        // detail screen.
        shop_id = getIntent().getIntExtra("id", 0);
        get_shop();
        init_adapter();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only records the text. A new request follows the search action, a
                // refresh, or the next load-more, which notices the change.
                search = s.toString();
            }
        });


        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action reloads from page 0 and consumes the event.
                // Other actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    flag = true;
                }
                return flag;
            }
        });
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MerchantShopModel.ListBean>(this, R.layout.item_shop, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MerchantShopModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getName());
                // Each row's minimum retail price is formatted with DataFormat.toDecimal.
                helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getMin_retail_price()));
                ImageUtil.setimg(MerchantShopListActivity.this, item.getCover(), helper.getView(R.id.image), 40);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // The extras match what MerchantShopDeActivity.get_product reads: the product id
                // as "id" and this list's shop as "shop_id".
                startActivity(new Intent(MerchantShopListActivity.this, MerchantShopDeActivity.class)
                        .putExtra("id", adapter.getItem(position).getId())
                        .putExtra("shop_id", shop_id));
            }
        });
    }

    /**
     * 获取商品
     */
    public void get_shop() {
        showLoading(false);
        // The search text is recorded when the request is sent, so load-more can tell whether the
        // box has changed since then.
        requested_search = search;
        ApiRetrofit.getApiService()
                .get_distribution_shop_list(page, size, search, shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MerchantShopModel>() {
                    @Override
                    public void onNext(MerchantShopModel model) {
                        // Both refresh and load-more animations are stopped whichever one started
                        // the request. The null check covers views that have already been unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        dismissLoading();
                        current_page = model.getCurrent_page();
                        total_pages = model.getTotal_pages();
                        // A page-0 result replaces the rows, and any later page is added after the
                        // existing ones.
                        if (page == 0) {
                            adapter.clear();
                        }
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model, MerchantShopListActivity.this, MerchantShopListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // After a failed load-more, page goes back one, so the next attempt asks
                        // for the same page. Page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        showToast("" + e.getMessage());
                    }
                });
    }

    @OnClick({R.id.returnLin})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick reports for this view id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnLin:
                finish();
                break;
        }
    }
}
