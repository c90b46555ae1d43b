/*
 * Shows a paged list of records, each with an integral value, a time and a remark, 20 per page. It
 * uses the same bottom-drag paging as IngotsListActivity but a different request and row field.
 * initData sets the title, builds the adapter and loads page 0 once. onResume reloads from page 0
 * only when later pages have been loaded. Page-0 responses clear the adapter before appending, the
 * page counts from each response gate further loads, and a failed request steps page back without
 * a toast.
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
import com.zd.kuntaibao.ui.wallet.model.IngotsListModel2;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IngotsListActivity2 extends BaseActivity {


    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {
    }

    private CommonRecyclerAdapter<IngotsListModel2.ListBean> adapter;
    /**
     * page starts at 0 and is sent with each request together with size.
     */
    private int page = 0, size = 20;
    List<IngotsListModel2.ListBean> list = new ArrayList<>();

    /**
     * Paging state reported by the server; loading blocks overlapping requests from the scroll
     * listener.
     */
    private int current_page;
    private int total_pages;
    private boolean loading;

    @Override
    protected void initData() {
        titleTxt.setText("兑换贝壳记录");
        init_adapter();
        // Requests the first page here rather than in onResume, because onResume skips the reload
        // while page is still 0.
        get_integral_record();
        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // For example, after scrolling has loaded page 2, returning to this screen sets page to 0
        // and requests it. That response clears the adapter, so only page-0 rows remain.
        if (page != 0) {
            page = 0;
            get_integral_record();
        }
        super.onResume();
    }

    void init_adapter() {
        //适配器
        adapter = new CommonRecyclerAdapter<IngotsListModel2.ListBean>(this, R.layout.item_integral, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, IngotsListModel2.ListBean item, int position) {

                // Rows show the record's integral value in the field where IngotsListActivity
                // shows an amount.
                helper.setText(R.id.amountTxt, "贝壳：    " + item.getIntegral());

                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "备注：    " + item.getRemark());
            }
        };

        //适配器绑定
        recyclerView.setLayoutManager(new LinearLayoutManager(IngotsListActivity2.this));
        recyclerView.setAdapter(adapter);
        //RecyclerView滑动事件
        downscroller();
    }

    /**
     * 滑动到底部时加载更多
     */
    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;  // 是否向上滑动

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时，判断是否滑动到了最后一个item，并且是向上滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() - 1) && isSlidingToLast) {
                    // Before the first response both counts are 0 and therefore equal, so a bottom
                    // drag at that point only shows the toast.
                    if (current_page == total_pages) {
                        showToast("没有更多数据了");
                        return;
                    } else {
                        // Returns while a request is running, so one response cannot be paired
                        // with two increments of page.
                        if (loading) {
                            return;
                        }
                        //加载更多功能的代码
                        page++;

                        //请求下一页数据
                        get_integral_record();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a positive dy sets the flag; a zero or negative dy clears it.
                if (dy > 0) {
                    isSlidingToLast = true; // 向上滑动
                } else {
                    isSlidingToLast = false; // 向下滑动
                }
            }
        });
    }

    public void get_integral_record() {
        // Remembers which page this request was for, so the adapter is cleared only by a page-0
        // response.
        final int requested = page;
        loading = true;
        // Unlike IngotsListActivity, the request carries only page and size, with no account id or
        // filter argument.
        ApiRetrofit.getApiService().get_integralrecord(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IngotsListModel2>() {

                    @Override
                    public void onNext(IngotsListModel2 m) {
                        loading = false;
                        dismissLoading();
                        // Updated before the code check, so a nonzero-code response still changes
                        // when the end-of-list toast appears.
                        current_page = m.getCurrent_page();
                        total_pages = m.getTotal_pages();
                        if (requested == 0) {
                            adapter.clear();
                        }
                        if (m.getCode() == 0) {
                            if (m.getList() != null) {
                                // Only the newest page is kept in list; the adapter accumulates
                                // every page through addAll.
                                list = m.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {

                            LandingoverdueUtil.verification(m, IngotsListActivity2.this,IngotsListActivity2.this);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // Undoes the scroll listener's increment without any toast, so the failed
                        // page is requested again on the next bottom drag.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }
}
