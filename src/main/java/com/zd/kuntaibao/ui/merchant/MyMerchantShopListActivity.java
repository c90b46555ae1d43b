/*
 * Shows a paged, searchable list of products for the merchant whose id arrives in the launching
 * intent, and opens a product's detail screen on tap. Every load goes through get_shop, which
 * sends the current page, page size, search text and shop_id, then writes the reply into the
 * shared adapter. Pull-to-refresh and the search key reset page to 0, so the reply replaces the
 * rows; load-more raises page, so the reply is appended. The page field, the paging numbers from
 * the last reply and the search text last sent are shared by these listeners and the request
 * callbacks.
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

import androidx.annotation.NonNull;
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

/**
 * 商品列表
 */
public class MyMerchantShopListActivity extends BaseActivity {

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

    private CommonRecyclerAdapter<MerchantShopModel.ListBean> adapter;
    List<MerchantShopModel.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page sent to the server. When it is 0, get_shop clears the adapter; otherwise it
     * appends. A failed request steps it back by one.
     */
    private int page = 0; // 第几页
    private int size = 20;
    /**
     * Copied from each successful reply. Load-more stops once they are equal, e.g. current_page 3
     * with total_pages 3.
     */
    private int current_page, total_pages;
    private int select_cate = 0;
    /**
     * Read from the intent extra "id", or 0 when the extra is absent. It is passed both to the
     * list request and to the detail screen.
     */
    private int shop_id = 0; // 商家ID


    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this,1);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh restarts from the first page. The adapter is emptied at once, so stale rows
            // vanish before the reply arrives.
            page = 0;
            adapter.clear();
            get_shop();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Text typed since the last request starts that query again from page 0.
                if (!search.equals(requested_search)) {
                    page = 0;
                    get_shop();
                    return;
                }
                // Both values are 0 before the first reply arrives, so a load-more at that point
                // reports no more data instead of asking for page 1.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    // Page advances before the request. If the call fails, onError undoes this, so
                    // the same page is tried again next time.
                    page++;
                    get_shop();
                }
            }
        });

        shop_id = getIntent().getIntExtra("id",0);
        // The request starts before init_adapter. Its reply is delivered on the main thread, which
        // is still running this method, so adapter is set before onNext uses it.
        get_shop();
        init_adapter();


        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Typing only records the text. Nothing is fetched until the search key is pressed
                // or a load-more sees that the text has changed.
                search = edt.toString();
            }
        });
        // 界面搜索框
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索键
                    // A new search restarts at page 0, so the reply replaces the current rows.
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }


    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MerchantShopModel.ListBean>(this, R.layout.item_product, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MerchantShopModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getName());
                // The price is passed to DataFormat.toDecimal as a string for display.
                helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getMin_retail_price())); // 零售价格
                helper.setVisible(R.id.lqTxt, View.GONE);
                ImageView imageView = helper.getView(R.id.image);
                ImageUtil.setimg(MyMerchantShopListActivity.this, item.getCover(), imageView, 40);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
                // Opens the detail screen with the tapped product's id and the merchant's shop_id.
                startActivity(new Intent(MyMerchantShopListActivity.this,
                        MyMerchantShopDeActivity.class).putExtra("id", adapter.getItem(i).getId()).putExtra("shop_id",shop_id));
            }
        });
    }

    String search = "";
    private String requested_search = "";
    /**
     * Sends one list request for the current page and search text and applies the reply on the
     * main thread. Callers must set page before calling.
     */
    public void get_shop() {
        showLoading(false);
        // Records what this request searched for, so load-more can tell whether the box has been
        // edited since.
        requested_search = search;
        ApiRetrofit.getApiService().get_distribution_shop_list(page, size,search,shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MerchantShopModel>() {
                    @Override
                    public void onNext(MerchantShopModel res) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        dismissLoading();
                        current_page = res.getCurrent_page();
                        total_pages = res.getTotal_pages();
                        // Page 0 means a fresh query, so the old rows are dropped before the new
                        // ones are added.
                        if (page == 0) {
                            adapter.clear();
                        }
                        if (res.getCode() == 0) { // 成功获取数据
                            if (res.getList() != null) {
                                // The field is pointed at the reply's list, and its items are
                                // appended to the adapter.
                                list = res.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Non-zero codes are handed to LandingoverdueUtil.verification
                            // together with this activity.
                            LandingoverdueUtil.verification(res, MyMerchantShopListActivity.this,MyMerchantShopListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the page++ from load-more, but never goes below 0.
                        if (page > 0) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // Shows the exception's message as a toast.
                        showToast("" + e.getMessage());
                    }
                });
    }


    @OnClick(R.id.returnLin)
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as fast repeats on the same view id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnLin://返回键
                finish();
                break;
        }
    }
}
