/*
 * Lists the signed-in account's points records page by page in a RecyclerView. onResume resets to
 * page 0 and requests it, and a scroll listener requests the next page when scrolling stops at the
 * last row after a downward move. Each response stores current_page and total_pages, clears the
 * adapter only when page 0 was requested, and appends the returned rows. The loading flag blocks
 * another scroll-triggered request while one is in flight, and an error steps page back.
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
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.wallet.model.IntegralListModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    private CommonRecyclerAdapter<IntegralListModel.ListBean> adapter;
    /**
     * Copied from each response; scroll loading stops when the two are equal.
     */
    private int current_page;
    private int total_pages;
    private int page = 0; //当前页(起始是0)
    private int size = 20; //每页显示条数
    /**
     * True from the start of a request until either callback runs; only the scroll path checks it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleTxt.setText("贝壳记录");
        init_adapter();
        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The counter is reset and the first page is requested (again, after the first start),
        // which replaces the rows.
        page = 0;
        get_integral_record();
        super.onResume();
    }

    /**
     * Reassigning this field later does not change the list the adapter was built with.
     */
    List<IntegralListModel.ListBean> list = new ArrayList<>();

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<IntegralListModel.ListBean>(this, R.layout.item_integral, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, IntegralListModel.ListBean item, int position) {
                helper.setText(R.id.amountTxt, "收益：    " + item.getIntegral());
                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "备注：    " + item.getRemark());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The scroll listener is attached once, after the adapter is set.
        downscroller();
    }

    /**
     * 滑动到底部加载更多数据
     */
    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the sign of the last dy, so a load triggers only if the last
            // movement was downward.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的item position
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 rows, getItemCount is 20 and the bottom counts as reached
                    // when position 19 is fully visible.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingToLast) {
                        // Equal page fields from the last response mean no more pages; the toast
                        // repeats on each stop at the bottom.
                        if (current_page == total_pages) {
                            showToast("没有更多数据了");
                            return;
                        }
                        // A request in flight blocks a second page increment.
                        if (loading) {
                            return;
                        }
                        //加载更多功能的代码
                        page++;
                        get_integral_record();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    /**
     * 积分记录
     */
    public void get_integral_record() {
        // The requested page is captured so onNext decides on clearing by the page this response
        // belongs to, not by page as it stands on arrival.
        final int requested = page;
        loading = true;
        ApiRetrofit.getApiService()
                .get_integral_record(Constants.ACCOUNT.getId(), page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IntegralListModel>() {
                    @Override
                    public void onNext(IntegralListModel integralListModel) {
                        loading = false;
                        dismissLoading();
                        current_page = integralListModel.getCurrent_page();
                        total_pages = integralListModel.getTotal_pages();

                        // Clearing happens before the code check, so a failed page-0 response also
                        // empties the list.
                        if (requested == 0) {
                            adapter.clear();
                        }
                        if (integralListModel.getCode() == 0) {
                            if (integralListModel.getList() != null) {
                                list = integralListModel.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Unlike onError, a nonzero code does not step page back.
                            LandingoverdueUtil.verification(integralListModel, IntegralListActivity.this, IntegralListActivity.this);
                        }
                    }

                    // On error the page index steps back so the same page is requested again.
                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // The guard keeps page at 0 or above.
                        if (page > 0) {
                            page--;
                        }
                        showToast("加载失败，请重试");
                    }
                });
    }

}
