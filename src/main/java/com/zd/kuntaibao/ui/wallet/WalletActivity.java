/*
 * Shows a paged list of service-charge records in a two-column staggered grid, with
 * pull-to-refresh, load-more and a running total in priceTxt. The header label and image depend on
 * the "type" intent extra. initView builds the adapter, installs the refresh listeners and asks
 * for page 0. Each response then updates the total and the page counters and appends its items.
 * The page field is shared by the listeners and the callbacks: refresh sets it to 0, load-more
 * raises it before requesting, and any failure lowers it again.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.wallet.model.ServiceChargeModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseHeadActivity {

    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<ServiceChargeModel.ListBean> adapter;
    List<ServiceChargeModel.ListBean> list = new ArrayList<>();
    /**
     * page is the zero-based page index sent to the server. Each request asks for size = 20 items.
     */
    private int page = 0, size = 20;
    /**
     * current_page stores the server's current page plus one, so it can be compared directly with
     * total_pages. For example, with total_pages 3, page 2 gives current_page 3, and after that
     * load-more stops asking.
     */
    private int current_page, total_pages;

    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.typeTxt)
    TextView typeTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        init_adapter();
        // Refresh resets page and clears the adapter before the request, so the grid refills from
        // the first page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            adapter.clear();
            get_my_service_charge_list();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Once every page is loaded, no request is sent. finishLoadMore(true) still ends
                // the loading indicator.
                if (current_page >= total_pages) {
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    // page is raised before the request. onNext and onError lower it again if the
                    // call fails, so the next load-more retries the same page.
                    page++;
                    get_my_service_charge_list();
                }
            }
        });
        get_my_service_charge_list();
    }

    @Override
    protected void initData() {
        // The intent must carry a "type" extra, because calling equals on a null String throws
        // NullPointerException. Values other than the five listed leave typeTxt and headImg as the
        // layout defines them.
        if (getIntent().getStringExtra("type").equals("爱")) {
            typeTxt.setText("爱");
            typeTxt.setBackgroundResource(R.drawable.bg_love);
            ImageUtil.setimg(WalletActivity.this, R.drawable.love, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("健")) {
            typeTxt.setText("健");
            typeTxt.setBackgroundResource(R.drawable.bg_health);
            ImageUtil.setimg(WalletActivity.this, R.drawable.health, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("省")) {
            typeTxt.setText("省");
            typeTxt.setBackgroundResource(R.drawable.bg_province);
            ImageUtil.setimg(WalletActivity.this, R.drawable.icon_province, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("市")) {
            typeTxt.setText("市");
            typeTxt.setBackgroundResource(R.drawable.bg_city);
            ImageUtil.setimg(WalletActivity.this, R.drawable.icon_city, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("区")) {
            typeTxt.setText("区");
            typeTxt.setBackgroundResource(R.drawable.bg_area);
            ImageUtil.setimg(WalletActivity.this, R.drawable.icon_area, headImg, 1000);
        }
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ServiceChargeModel.ListBean>(getContext(), R.layout.item_service_charge, list) {
            @Override
            public void onUpdate(BaseAdapterHelper baseAdapterHelper, ServiceChargeModel.ListBean item, int position) {
                // The order row is hidden when order_no is null or empty. Its text is still set on
                // every bind.
                boolean hasOrder = item.getOrder_no() != null && !item.getOrder_no().isEmpty();
                baseAdapterHelper.setVisible(R.id.orderTxt, hasOrder ? View.VISIBLE : View.GONE);
                baseAdapterHelper.setText(R.id.orderTxt, "订单：    " + item.getOrder_no());
                baseAdapterHelper.setText(R.id.amountTxt, "收益：    " + DataFormat.toDecimal(item.getAmount() + "") + "  ￥");
                baseAdapterHelper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                baseAdapterHelper.setText(R.id.addressTxt, "地点：    " + item.getOrder_address());
            }
        };
        // Two columns laid out vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The click listener is empty, so tapping an item does nothing.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
            }
        });
    }

    public void get_my_service_charge_list() {
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views can be touched.
        ApiRetrofit.getApiService().get_my_service_charge_list(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ServiceChargeModel>() {

                    @Override
                    public void onNext(ServiceChargeModel model) {
                        try {
                            // Both refresh and load-more are ended on every response, whichever
                            // one started the request. The null check covers a layout field that
                            // is already unbound.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            // A code of 0 means success. Any other code takes the else branch.
                            if (model.getCode() == 0) {
                                priceTxt.setText(DataFormat.toDecimal(model.getTotal_service_charge() + ""));
                                current_page = model.getCurrent_page() + 1;
                                total_pages = model.getTotal_pages();
                                // Page 0 clears the adapter again, which covers the first load in
                                // initView as well as a refresh.
                                if (page == 0) {
                                    adapter.clear();
                                }
                                if (model.getList() != null) {
                                    // The list field is set to the latest page only. The adapter
                                    // itself accumulates the pages through addAll.
                                    list = model.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a non-zero code the page is rolled back, and the response is
                                // passed to LandingoverdueUtil.verification.
                                if (page > 0) {
                                    page--;
                                }
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The rollback on network or parse errors matches the one for non-zero
                        // codes. page never goes below 0.
                        if (page > 0) {
                            page--;
                        }
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                            // Errors with no message, or one containing "hostname", are shown as
                            // 网络错误. All other messages are shown as they are.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception ex) {

                        }
                    }
                });
    }
}
