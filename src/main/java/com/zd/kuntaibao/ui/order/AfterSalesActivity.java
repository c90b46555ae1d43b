/*
 * Shows the user's after-sale records in a paged RecyclerView list. initData sets the title,
 * builds the adapter and scroll listener through init_adapter, then asks for page 0 via
 * get_myaftersalelist. The scroll listener requests the next page when the list comes to rest on
 * its last item after a downward drag. The page, loading, current_page and total_pages fields are
 * shared between that listener and the network callbacks, and together they decide whether a
 * request goes out. A page-0 response clears the adapter before filling it; later pages are
 * appended.
 */
package com.zd.kuntaibao.ui.order;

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
import com.zd.kuntaibao.ui.order.model.AfterSaleModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Zero-based page index sent to the server; the scroll listener advances it, and onError moves
     * it back one so the failed page is requested again on the next scroll.
     */
    private int page = 0;
    private int size = 20;
    private int current_page;
    private int total_pages;
    /**
     * True from the moment a request is sent until onNext or onError runs, so further scrolls to
     * the bottom cannot start a second request in the meantime.
     */
    private boolean loading;
    private CommonRecyclerAdapter<AfterSaleModel.ListBean> adapter;
    List<AfterSaleModel.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("售后");

        init_adapter();

        findViewById(R.id.oathTxt).setVisibility(View.GONE);

        get_myaftersalelist();

        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void init_adapter() {
        // Binds each ListBean to an item_order row; rows are recycled, so the views this method
        // touches get their text or visibility set on every bind, never only in one branch.
        adapter = new CommonRecyclerAdapter<AfterSaleModel.ListBean>(this, R.layout.item_order, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, AfterSaleModel.ListBean item, int position) {
                helper.setText(R.id.orderTxt, "订单编号：" + item.getOrder_no());

                helper.setText(R.id.nameTxt, item.getProduct_name());
                helper.setText(R.id.nameTxt, item.getProduct_name() + "    x" + item.getQuantity());
                helper.setText(R.id.amountTxt, DataFormat.toDecimal(item.getAmount() + "") + "+贝壳" + item.getIntegral());
                if (item.getIngots() > 0) {
                    helper.setText(R.id.amountTxt, "元宝" + item.getIngots());
                }
                // Maps after_sale_state to a label: Refunding, Refunded and RefundFailed each get
                // their own text, and any other value falls back to the under-review label.
                if (item.getAfter_sale_state().equals("Refunding")) {
                    helper.setText(R.id.payment_stateTxt, "退款中");
                } else if (item.getAfter_sale_state().equals("Refunded")) {
                    helper.setText(R.id.payment_stateTxt, "已退款");
                } else if (item.getAfter_sale_state().equals("RefundFailed")) {
                    helper.setText(R.id.payment_stateTxt, "退款拒绝");
                } else {
                    helper.setText(R.id.payment_stateTxt, "审核中");
                }

                helper.setVisible(R.id.wlTxt, View.GONE);

                helper.setVisible(R.id.wlTxt, View.GONE);
                helper.setVisible(R.id.okTxt, View.GONE);
                helper.setVisible(R.id.delTxt, View.GONE);
                helper.setVisible(R.id.shTxt, View.GONE);

                // The shipping fee line appears only for a positive fee, formatted through
                // DataFormat.toDecimal; a fee of 0 hides it.
                if (item.getShipping_fee() > 0) {
                    helper.setVisible(R.id.shipping_feeTxt, View.VISIBLE);
                    helper.setText(R.id.shipping_feeTxt, "运费：" + DataFormat.toDecimal(item.getShipping_fee() + ""));
                } else {
                    helper.setVisible(R.id.shipping_feeTxt, View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        downscroller();
    }

    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动,既是否向下滑动
            boolean isSlidingToLast = false;

            /**
             * 当RecyclerView的滚动状态改变时调用
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int itemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (itemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (current_page == total_pages) {
                            // Reached once the latest response reports current_page equal to
                            // total_pages, for example page 3 of 3; only the toast is shown and no
                            // request is made.
                            showToast("没有更多数据了");
                            return;
                        }
                        // While a request is still in flight, further bottom-of-list events are
                        // ignored, so each page is fetched once.
                        if (loading) {
                            return;
                        }
                        // Page is bumped before the call so the new index is the one sent.
                        // Example: at page 2 a scroll to the end sends page 3, and a failure puts
                        // page back to 2.
                        page++;
                        get_myaftersalelist();
                    }
                }
            }

            /**
             * 这个方法会在RecyclerView滑动的时候被调用，dx dy 表示水平或者竖直滑动的距离
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });

    }

    public void get_myaftersalelist() {
        // Set before subscribing so the listener sees the request as in flight at once; the call
        // runs on the io scheduler and results arrive on the main thread, where the adapter may be
        // changed.
        loading = true;
        ApiRetrofit.getApiService().get_myaftersalelist(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AfterSaleModel>() {
                    @Override
                    public void onNext(AfterSaleModel model) {
                        loading = false;
                        dismissLoading();

                        current_page = model.getCurrent_page();
                        total_pages = model.getTotal_pages();
                        // A page-0 response replaces the list instead of appending to it, so the
                        // first load starts from an empty adapter.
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
                            // A non-zero code is handed, with this activity, to
                            // LandingoverdueUtil.verification instead of changing the list.
                            LandingoverdueUtil.verification(model, AfterSalesActivity.this, AfterSalesActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Rolling back only above 0 keeps page from going negative when the first
                        // load fails.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }

}
