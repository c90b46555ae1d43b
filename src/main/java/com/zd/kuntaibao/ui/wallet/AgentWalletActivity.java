/*
 * Shows an agent's service-charge earnings: a total amount, a badge and icon picked from the
 * "type" intent extra, and a paged list of earning records in a pull-to-refresh RecyclerView.
 * initView builds the adapter, wires the refresh and load-more listeners and then starts a
 * refresh. Both listeners set page and call get_my_service_charge_list, whose request runs on the
 * IO scheduler and answers on the main thread. The answer updates the total, the paging counters
 * and the list, or moves page back on failure. page, current_page and total_pages are shared
 * between the listeners and these callbacks.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgentWalletActivity extends BaseHeadActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    private CommonRecyclerAdapter<ServiceChargeModel.ListBean> adapter;
    /**
     * Both stay 0 until the first successful answer, so a load-more before then reports that there
     * is no more data.
     */
    private int current_page, total_pages;
    /**
     * Replaced by each answer's list in onNext; the adapter keeps the accumulated rows.
     */
    List<ServiceChargeModel.ListBean> list = new ArrayList<>();
    /**
     * page is the page index sent with the next request, starting at 0; size is the number of
     * records asked for per page.
     */
    private int page = 0, size = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        // Any value other than the three handled leaves the badge and icon as the layout defines
        // them.
        if (getIntent().getStringExtra("type").equals("province")) {
            typeTxt.setText("省");
            typeTxt.setBackgroundResource(R.drawable.bg_province);
            ImageUtil.setimg(this, R.drawable.icon_province, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("city")) {
            typeTxt.setText("市");
            typeTxt.setBackgroundResource(R.drawable.bg_city);
            ImageUtil.setimg(this, R.drawable.icon_city, headImg, 1000);
        } else if (getIntent().getStringExtra("type").equals("area")) {
            typeTxt.setText("区");
            typeTxt.setBackgroundResource(R.drawable.bg_area);
            ImageUtil.setimg(this, R.drawable.icon_area, headImg, 1000);
        }
    }

    @Override
    protected void initView() {
        init_adapter();
        // Resetting page to 0 and clearing the adapter makes the answer replace the list instead
        // of appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            adapter.clear();
            get_my_service_charge_list();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // current_page holds one past the page last received, so reaching total_pages
                // means the last page is already shown.
                if (current_page >= total_pages) {
                    // No request is sent here, so the load-more indicator has to be finished
                    // directly.
                    refreshlayout.finishLoadMore(true);
                    AgentWalletActivity.this.showToast("没有更多数据了");
                } else {
                    // Example: an answer with current_page 0 and total_pages 3 stores current_page
                    // 1, so page goes to 1 and the next page is requested; a failed request undoes
                    // this increment.
                    page++;
                    get_my_service_charge_list();
                }
            }
        });
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ServiceChargeModel.ListBean>(getContext(), R.layout.item_service_charge, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ServiceChargeModel.ListBean item, int position) {
                // Rows are recycled, so visibility is set in both branches; otherwise a reused row
                // could keep the order line of an earlier item.
                if (item.getOrder_no() != null && !item.getOrder_no().isEmpty()) {
                    helper.setVisible(R.id.orderTxt, View.VISIBLE);
                    helper.setText(R.id.orderTxt, "订单：    " + item.getOrder_no());
                } else {
                    helper.setVisible(R.id.orderTxt, View.GONE);
                }
                // The amount is turned into a string before DataFormat.toDecimal formats it.
                helper.setText(R.id.amountTxt, "收益：    " + DataFormat.toDecimal(item.getAmount() + "") + "  ￥");
                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "地点：    " + item.getOrder_address());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {

            }
        });
    }

    public void get_my_service_charge_list() {
        // page and size are read when the request is built, so listeners must update page before
        // calling.
        ApiRetrofit.getApiService().get_my_service_charge_list(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ServiceChargeModel>() {
                    @Override
                    public void onNext(ServiceChargeModel result) {
                        try {
                            // Both indicators are finished because the same callback serves a
                            // refresh and a load-more.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            // Code 0 is handled as success; any other code rolls page back and is
                            // handed to LandingoverdueUtil.verification.
                            if (result.getCode() == 0) {
                                priceTxt.setText(DataFormat.toDecimal(result.getTotal_service_charge() + ""));
                                current_page = result.getCurrent_page() + 1;
                                total_pages = result.getTotal_pages();
                                // A first-page answer always replaces the rows, even if the
                                // refresh listener has already cleared them.
                                if (page == 0) {
                                    adapter.clear();
                                }
                                if (result.getList() != null) {
                                    list = result.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Undoes the load-more increment so the next load-more asks for
                                // the same page again; page never goes below 0.
                                if (page > 0) {
                                    page--;
                                }
                                LandingoverdueUtil.verification(result, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                            // Same rollback as for a non-zero code, so a failed load-more can be
                            // retried on the same page.
                            if (page > 0) {
                                page--;
                            }
                            // Messages mentioning "hostname", or no message at all, are shown as a
                            // generic network error; any other message is shown as received.
                            String msg = e.getMessage();
                            showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                        } catch (Exception e2) {

                        }
                    }
                });
    }
}
