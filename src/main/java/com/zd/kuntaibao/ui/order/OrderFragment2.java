/*
 * Shows a paged list of distribution orders fetched from get_distribution_order and bound from
 * OrderModel2 fields. initView hides the after-sales link, builds the adapter, wires refresh and
 * load-more, and loads page 0. get_order clears the rows on a page-0 reply and appends later
 * pages; it shares page, current_page and total_pages with the listeners. Of the row buttons, only
 * the logistics button can end up visible, and only for dispatched orders.
 */
package com.zd.kuntaibao.ui.order;

import android.content.Intent;
import android.view.View;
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
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.logistics.LogisticsActivity1;
import com.zd.kuntaibao.ui.order.model.OrderModel2;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment2 extends BaseFragmentLazyLoad {


    public static OrderFragment2 newInstance() {

        return new OrderFragment2();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    private CommonRecyclerAdapter<OrderModel2.ListBean> adapter;
    List<OrderModel2.ListBean> list = new ArrayList<>();
    /**
     * Index of the page to request next; refresh and onResume reset it to 0, load-more increments
     * it, and a failed fetch steps it back.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Copied from every reply; load-more stops once current_page equals total_pages.
     */
    private int total_pages;
    private int current_page;
    String search = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // The shared layout contains the after-sales link, which this list hides.
        rightTxt.setVisibility(View.GONE);
        init_adapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            // Empties the rows at once; the page-0 reply clears again before adding.
            adapter.clear();
            get_order();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a reply with current_page 5 and total_pages 5, each pull-up ends
                // at once with a no-more-data toast and sends no request.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // Advanced before the request; onError steps it back on failure.
                page++;
                get_order();
            }
        });
        get_order();
    }

    @Override
    protected void lazyLoad() {

    }

    void init_adapter() {
        // Binds each distribution order into the shared item layout, using commodity name, price
        // and freight charges where the layout shows name, amount and fee.
        adapter = new CommonRecyclerAdapter<OrderModel2.ListBean>(getContext(), R.layout.item_order, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderModel2.ListBean item, int position) {
                helper.setText(R.id.orderTxt, "订单编号：" + item.getOrder_no());
                helper.setText(R.id.nameTxt, item.getCommodity_name() + "    x" + item.getQuantity());
                helper.setText(R.id.amountTxt, DataFormat.toDecimal(item.getPrice() + ""));
                // equals is called on order_status itself, so it must be non-null; no branch sets
                // the label for any status not listed.
                if (item.getOrder_status().equals("Paid")) {
                    helper.setText(R.id.payment_stateTxt, "已支付");
                } else if (item.getOrder_status().equals("UnPaid")) {
                    helper.setText(R.id.payment_stateTxt, "未支付");
                } else if (item.getOrder_status().equals("Refunding")) {
                    helper.setText(R.id.payment_stateTxt, "申请退款");
                } else if (item.getOrder_status().equals("RefundAndReturn")) {
                    helper.setText(R.id.payment_stateTxt, "申请退货退款");
                } else if (item.getOrder_status().equals("Refunded")) {
                    helper.setText(R.id.payment_stateTxt, "已退款");
                } else if (item.getOrder_status().equals("Completed")) {
                    helper.setText(R.id.payment_stateTxt, "订单已完成");
                } else if (item.getOrder_status().equals("Closed")) {
                    helper.setText(R.id.payment_stateTxt, "订单已关闭");
                } else if (item.getOrder_status().equals("Dispatched")) {
                    helper.setText(R.id.payment_stateTxt, "已发货");
                }
                // The logistics button shows only for Dispatched orders.
                if (item.getOrder_status().equals("Dispatched")) {
                    helper.setVisible(R.id.wlTxt, View.VISIBLE);
                    helper.setVisible(R.id.okTxt, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.wlTxt, View.GONE);
                }
                // These run after the status branch, so shTxt and okTxt end hidden for every
                // status, whatever was set above.
                helper.setVisible(R.id.shTxt, View.GONE);
                helper.setVisible(R.id.okTxt, View.GONE);
                // Freight is always shown, even when it is zero.
                helper.setVisible(R.id.shipping_feeTxt, View.VISIBLE);
                helper.setText(R.id.shipping_feeTxt, "运费：" + DataFormat.toDecimal(item.getFreight_charges() + ""));
                // The logistics screen receives the order number under the extra key order.
                helper.setOnClickListener(R.id.wlTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), LogisticsActivity1.class)
                                .putExtra("order", item.getOrder_no()));
                    }
                });
                helper.setOnClickListener(R.id.shTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), RefundActivity.class)
                                .putExtra("order", item.getOrder_no()));
                    }
                });
                helper.setOnClickListener(R.id.okTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipsDialog(getContext(), "确定要收货吗？", "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String data) {
                                // Runs only when the dialog calls getData, passing the position
                                // captured when the row was bound.
                                order_confirm(item.getOrder_no(), position);
                            }
                        }).show();
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
            }

        });
    }

    /**
     * Confirms receipt of order_no behind a loading indicator. On code 0 it only re-binds the
     * captured position, so the row shows whatever its item already holds; on error it dismisses
     * the indicator and toasts the message.
     */
    public void order_confirm(String order_no, int position) {
        showLoading(false);
        Observable<BaseModel> model = ApiRetrofit.getApiService().order_confirm(order_no);
        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        dismissLoading();
                        if (result.getCode() == 0) {
                            adapter.notifyItemChanged(position);
                        } else {
                            LandingoverdueUtil.verification(result, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });


    }

    /**
     * Fetches page page of size distribution orders; the page is captured at call time so that
     * only a reply to a page-0 request clears the existing rows, which makes refresh and onResume
     * replace the list while load-more appends.
     */
    public void get_order() {
        final int requested = page;
        Observable<OrderModel2> model = ApiRetrofit.getApiService().get_distribution_order(page, size);

        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderModel2>() {
                    @Override
                    public void onNext(OrderModel2 result) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        current_page = result.getCurrent_page();
                        total_pages = result.getTotal_pages();
                        // The clear happens before the code check, so a page-0 reply with a
                        // non-zero code leaves an empty list.
                        if (requested == 0) {
                            adapter.clear();
                        }
                        if (result.getCode() == 0) {
                            if (result.getList() != null) {
                                list = result.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(result, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        // Steps back the page advanced by load-more so the next pull-up asks for
                        // the same page again; page 0 is left as is.
                        if (page > 0) {
                            page--;
                        }
                        showToast(e.getMessage());
                    }
                });


    }

    /**
     * Restarts from page 0 each time the fragment resumes, and the page-0 reply replaces the
     * current rows.
     */
    public void onResume() {
        super.onResume();
        page = 0;
        get_order();
    }
}
