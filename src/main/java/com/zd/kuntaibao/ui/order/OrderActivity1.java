/*
 * Shows the user's distribution orders in a paged list that loads 20 at a time. It reloads from
 * the first page each time the screen resumes and fetches the next page when the user scrolls down
 * to the last row. get_order, the scroll listener from downscroller and the page counters share
 * state: page is the page to request, current_page and total_pages come from the last response,
 * and loading blocks a second request while one is in flight. Each row shows order number, item,
 * price, freight and a status label, and a dispatched order offers a logistics button. The
 * top-right text opens the after-sales screen.
 */
package com.zd.kuntaibao.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.logistics.LogisticsActivity1;
import com.zd.kuntaibao.ui.order.model.OrderModel2;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity1 extends BaseActivity {

    /**
     * Built once in init_adapter over list; rows are then added and cleared through the adapter's
     * own methods.
     */
    private CommonRecyclerAdapter<OrderModel2.ListBean> adapter;

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rightTxt)
    TextView rightTxt;

    List<OrderModel2.ListBean> list = new ArrayList<>();
    /**
     * Copied from each successful response; load-more stops when the two are equal.
     */
    private int current_page;
    private int total_pages;
    /**
     * Page sent to the server, starting at 0. onResume resets it to 0, each load-more raises it by
     * one, and a failed request lowers it again.
     */
    private int page = 0;
    private int size = 20;
    /**
     * True from the start of get_order until its response or error arrives; the scroll listener
     * starts no other load while it is set.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("订单");
        init_adapter();

        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rightTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGo(AfterSalesActivity.class);
            }
        });

        findViewById(R.id.oathTxt).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {

        // Reloads from the first page on every resume, so returning from the logistics or
        // after-sales screens shows current statuses; the page-0 response clears the old rows.
        page = 0;
        get_order();
        super.onResume();
    }


    void init_adapter() {
        adapter = new CommonRecyclerAdapter<OrderModel2.ListBean>(OrderActivity1.this, R.layout.item_order, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderModel2.ListBean item, int position) {
                // Binds one order per row; onUpdate runs again whenever the row is rebound,
                // including after notifyItemChanged.
                helper.setText(R.id.orderTxt, "订单编号：" + item.getOrder_no());
                helper.setText(R.id.nameTxt, item.getCommodity_name() + "    x" + item.getQuantity());
                helper.setText(R.id.amountTxt, DataFormat.toDecimal("" + item.getPrice()));

                // Maps the server's status codes to Chinese labels; a status not listed here sets
                // no label text.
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

                // The logistics button shows only for Dispatched orders and opens
                // LogisticsActivity1 with the order number under the extra key order.
                if (item.getOrder_status().equals("Dispatched"))
                    helper.setVisible(R.id.wlTxt, View.VISIBLE);
                else
                    helper.setVisible(R.id.wlTxt, View.GONE);

                // The refund and confirm-receipt buttons are hidden in every row, while the
                // freight line is always shown.
                helper.setVisible(R.id.shTxt, View.GONE);
                helper.setVisible(R.id.okTxt, View.GONE);
                helper.setVisible(R.id.shipping_feeTxt, View.VISIBLE);
                helper.setText(R.id.shipping_feeTxt, "运费：" + DataFormat.toDecimal("" + item.getFreight_charges()));

                helper.setOnClickListener(R.id.wlTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OrderActivity1.this, LogisticsActivity1.class).putExtra("order", item.getOrder_no()));
                    }
                });
                helper.setOnClickListener(R.id.shTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OrderActivity1.this, RefundActivity.class).putExtra("order", item.getOrder_no()));
                    }
                });
                helper.setOnClickListener(R.id.okTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation first; only the dialog's confirm callback sends
                        // order_confirm, passing this row's order number and adapter position.
                        new TipsDialog(OrderActivity1.this, "确定要收货吗？", "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String remarks) {
                                order_confirm(item.getOrder_no(), position);

                            }
                        }).show();
                    }
                });


            }
        };
        // The layout manager must be a LinearLayoutManager because the scroll listener casts to
        // that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        downscroller();
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {

            }
        });

    }

    /**
     * Adds a listener that requests the next page once scrolling stops with the final row fully
     * visible after a downward drag.
     */
    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll step moved down; onScrolled sets it and the idle
            // check reads it when scrolling settles.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // For example, with 20 rows loaded, a completely visible position of 19 equals
                    // itemCount - 1 and counts as the bottom.
                    int itemCount = layoutManager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (itemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (current_page == total_pages) {
                            // When current_page equals total_pages this is treated as the last
                            // page, so the toast shows and no request is made.
                            showToast("没有更多数据了");
                            return;
                        }
                        // A request already in flight would make the same page load twice, so this
                        // scroll is ignored.
                        if (loading) {
                            return;
                        }
                        page++;
                        get_order();

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });

    }


    public void get_order() {
        // Captures the page at call time so the response handler knows whether it answers a
        // first-page request, even if page changes before it returns.
        final int requested = page;
        loading = true;
        ApiRetrofit.getApiService().get_distribution_order(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderModel2>() {
                    @Override
                    public void onNext(OrderModel2 model) {
                        loading = false;
                        dismissLoading();
                        current_page = model.getCurrent_page();
                        total_pages = model.getTotal_pages();
                        // Only a page-0 response replaces the rows; later pages are appended after
                        // the existing ones.
                        if (requested == 0) {
                            adapter.clear();
                        }
                        // Code 0 is handled as success; any other code goes to
                        // LandingoverdueUtil.verification with this activity.
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model, OrderActivity1.this, OrderActivity1.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // Undoes the increment made by the scroll listener so the same page is
                        // requested next time; page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        showToast(e.getMessage());
                    }
                });
    }

    public void order_confirm(String order_no, int position) {
        // Shows the loading indicator while the confirm request runs; both the success and the
        // error path dismiss it.
        showLoading(false);
        ApiRetrofit.getApiService().order_confirm(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            // On success only this row is rebound, so its content is recomputed
                            // from the item as it now stands.
                            adapter.notifyItemChanged(position);
                        } else {
                            LandingoverdueUtil.verification(model, OrderActivity1.this, OrderActivity1.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }


}
