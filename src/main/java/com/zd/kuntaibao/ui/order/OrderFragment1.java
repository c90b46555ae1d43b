/*
 * Shows the user's orders as a paged list that supports pull-to-refresh and load-more, and lets
 * the user track, refund, confirm receipt of, or delete an order. initView wires the adapter and
 * the two refresh listeners. get_order fetches one page of size rows: it clears the rows when page
 * 0 was requested and appends otherwise. The fields page, current_page and total_pages are shared
 * between the listeners and get_order's callbacks, and pull-to-refresh and onResume both restart
 * at page 0. Row buttons call order_confirm and video_delete, which, after a success, find the row
 * again by order number rather than trusting the position bound earlier.
 */
package com.zd.kuntaibao.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.logistics.LogisticsActivity;
import com.zd.kuntaibao.ui.order.model.OrderModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderFragment1 extends BaseFragmentLazyLoad {


    /**
     * Takes no arguments, so every instance starts at page 0 with an empty list.
     */
    public static OrderFragment1 newInstance() {

        return new OrderFragment1();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    /**
     * Created in init_adapter over list; every later add, remove and clear goes through it, and
     * findPosition scans it by order number.
     */
    private CommonRecyclerAdapter<OrderModel.ListBean> adapter;
    List<OrderModel.ListBean> list = new ArrayList<>();
    /**
     * Index of the page to request next; refresh and onResume reset it to 0, load-more increments
     * it, and a failed fetch steps it back so the same page is asked for again.
     */
    private int page = 0;
    /**
     * Rows asked for per request.
     */
    private int size = 20;
    /**
     * current_page and total_pages are copied from every get_order reply, including replies with a
     * non-zero code, and load-more stops once they are equal.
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
        // The adapter must exist before the listeners below can fire, since the refresh listener
        // calls adapter.clear().
        init_adapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            // Empties the rows at once; get_order clears again when the page-0 reply arrives.
            adapter.clear();
            get_order();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a reply with current_page 3 and total_pages 3, a pull-up ends the
                // spinner, shows a no-more-data toast and sends no request.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // The page is advanced before the request; get_order's onError steps it back if
                // the request fails.
                page++;
                get_order();
            }
        });
        // Loads the first page as soon as the views exist.
        get_order();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds the row binder over the shared list and attaches it with a vertical
     * LinearLayoutManager; it must run after view binding, because it uses recyclerView.
     */
    void init_adapter() {
        adapter = new CommonRecyclerAdapter<OrderModel.ListBean>(getContext(), R.layout.item_order, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderModel.ListBean item, int position) {
                helper.setText(R.id.orderTxt, "订单编号：" + item.getOrder_no());
                // The SKU, when present and non-empty, is appended in brackets; for example, a
                // product with SKU Red shows as name(Red).
                String name = item.getProduct_name();
                if (item.getSku() != null && !item.getSku().isEmpty()) {
                    name += "(" + item.getSku() + ")";
                }
                helper.setText(R.id.nameTxt, name + "    x" + item.getQuantity());
                // The integral is appended only when positive; a positive ingots value in the next
                // check then replaces this text entirely.
                if (item.getIntegral() > 0) {
                    helper.setText(R.id.amountTxt, DataFormat.toDecimal(item.getAmount() + "") + "+贝壳" + item.getIntegral());
                } else {
                    helper.setText(R.id.amountTxt, DataFormat.toDecimal(item.getAmount() + ""));
                }
                // Runs after the amount branch, so an order with ingots shows only the ingots
                // count, not its cash amount or integral.
                if (item.getIngots() > 0) {
                    helper.setText(R.id.amountTxt, "元宝" + item.getIngots());
                }
                // equals is called on the payment state itself, so it must be non-null; any state
                // not listed leaves the label empty.
                if (item.getPayment_state().equals("Paid")) {
                    helper.setText(R.id.payment_stateTxt, "已支付");
                } else if (item.getPayment_state().equals("UnPaid")) {
                    helper.setText(R.id.payment_stateTxt, "未支付");
                } else if (item.getPayment_state().equals("AfterSale")) {
                    helper.setText(R.id.payment_stateTxt, "申请退款");
                } else if (item.getPayment_state().equals("RefundAndReturn")) {
                    helper.setText(R.id.payment_stateTxt, "申请退货退款");
                } else if (item.getPayment_state().equals("Refund")) {
                    helper.setText(R.id.payment_stateTxt, "已退款");
                } else if (item.getPayment_state().equals("Completed")) {
                    helper.setText(R.id.payment_stateTxt, "订单已完成");
                } else if (item.getPayment_state().equals("Sented")) {
                    helper.setText(R.id.payment_stateTxt, "已发货");
                } else if (item.getPayment_state().equals("Closed")) {
                    helper.setText(R.id.payment_stateTxt, "已关闭");
                } else {
                    helper.setText(R.id.payment_stateTxt, "");
                }
                // The logistics, refund and confirm-receipt buttons show only for Paid and Sented
                // orders; every other state hides all three.
                if (item.getPayment_state().equals("Paid") || item.getPayment_state().equals("Sented")) {
                    helper.setVisible(R.id.wlTxt, View.VISIBLE);
                    helper.setVisible(R.id.shTxt, View.VISIBLE);
                    helper.setVisible(R.id.okTxt, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.wlTxt, View.GONE);
                    helper.setVisible(R.id.shTxt, View.GONE);
                    helper.setVisible(R.id.okTxt, View.GONE);
                }
                // A fee of zero or less hides the freight row instead of showing a zero amount.
                if (item.getShipping_fee() > 0) {
                    helper.setVisible(R.id.shipping_feeTxt, View.VISIBLE);
                    helper.setText(R.id.shipping_feeTxt, "运费：" + DataFormat.toDecimal(item.getShipping_fee() + ""));
                } else {
                    helper.setVisible(R.id.shipping_feeTxt, View.GONE);
                }
                // Each click handler captures the item bound now and passes its order number under
                // the extra key order.
                helper.setOnClickListener(R.id.wlTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), LogisticsActivity.class)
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
                        // order_confirm runs only when the dialog calls getData, so receipt is
                        // confirmed only after the user accepts.
                        new TipsDialog(getContext(), "确定要收货吗？", "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String data) {
                                order_confirm(item.getOrder_no(), position);
                            }
                        }).show();
                    }
                });
                helper.setOnClickListener(R.id.delTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipsDialog(getContext(), "您确定要删除吗？", "确定", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String data) {
                                // video_delete does not use the position; on success it looks the
                                // row up again by order number.
                                video_delete(item.getOrder_no(), position);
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
                // Reads the item at click time, so it follows the current rows; the extra key here
                // is orderNo, not the order key used by the row buttons.
                startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtra("orderNo", adapter.getItem(position).getOrder_no()));
            }

        });
    }

    /**
     * Deletes the order whose number is passed as smallvideoid. It sends the JSON body
     * {"order_no": ...} and, on code 0, removes the row that holds that order number.
     */
    public void video_delete(String smallvideoid, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", smallvideoid);
        // The body is a single-field JSON object built with Gson and sent as application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the adapter may be changed.
        ApiRetrofit.getApiService().order_del(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        if (result.getCode() == 0) {
                            // Looks the row up again because rows may have been reloaded or moved
                            // since the dialog opened; -1 means the row is gone and nothing
                            // changes.
                            int index = findPosition(smallvideoid);
                            if (index >= 0) {
                                adapter.remove(index);
                                adapter.notifyItemChanged(index);
                            }
                        } else {
                            LandingoverdueUtil.verification(result, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        // A null message, or one containing hostname, is shown as a generic
                        // network-error text; any other message is shown unchanged.
                        ToastUtil.show(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }

    /**
     * Confirms receipt of order_no on the server behind a loading indicator that both callbacks
     * dismiss. On code 0 the matching row's state becomes Completed and the row is re-bound, so it
     * shows the completed label and hides its three action buttons; the position argument is not
     * read.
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
                            int index = findPosition(order_no);
                            if (index >= 0) {
                                // Updated in place rather than by reloading, so the other loaded
                                // pages stay as they are.
                                adapter.getItem(index).setPayment_state("Completed");
                                adapter.notifyItemChanged(index);
                            }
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
     * Linear scan of the adapter rows that returns the first index whose order number equals
     * order_no, or -1 when there is no match or order_no is null; for example, rows A, B, C
     * searched for B give 1.
     */
    private int findPosition(String order_no) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (order_no != null && order_no.equals(adapter.getItem(i).getOrder_no())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests page page of size rows, then on the main thread ends both spinners, records the
     * paging counters and adds the received rows.
     */
    public void get_order() {
        // The page is captured now because the field can change before the reply; only a reply to
        // a page-0 request clears first, so refresh and onResume replace the rows while load-more
        // appends.
        final int requested = page;
        Observable<OrderModel> model = ApiRetrofit.getApiService().get_order(page, size);

        model.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderModel>() {
                    @Override
                    public void onNext(OrderModel result) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        current_page = result.getCurrent_page();
                        total_pages = result.getTotal_pages();
                        if (requested == 0) {
                            // The clear happens before the code is checked, so a page-0 reply with
                            // a non-zero code leaves the list empty.
                            adapter.clear();
                        }
                        if (result.getCode() == 0) {
                            // A null list with code 0 leaves the rows as they are, apart from the
                            // page-0 clear above.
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
                        // Undoes the load-more increment so the failed page is requested again,
                        // and page 0 stays 0; for example, a failure on page 2 leaves page at 1,
                        // and the next pull-up asks for 2 again.
                        if (page > 0) {
                            page--;
                        }
                    }
                });


    }

    /**
     * Reloads from the first page each time the fragment resumes, for example after returning from
     * the refund or details screen, and the page-0 reply replaces the old rows.
     */
    public void onResume() {
        super.onResume();
        page = 0;
        get_order();
    }

    /**
     * The binding class routes rightTxt clicks here; this opens the after-sales screen.
     */
    @OnClick(R.id.rightTxt)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), AfterSalesActivity.class));
    }
}
