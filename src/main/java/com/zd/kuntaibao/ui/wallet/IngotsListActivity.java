/*
 * Shows a paged list of ingot records for the current account, 20 per page, and loads the next
 * page when the user drags to the bottom of the list. onResume resets to page 0 and calls
 * get_integral_record. The response stores the server's current and total page counts, clears the
 * adapter for page 0 and appends the rows. The scroll listener checks those counts and the loading
 * flag before it advances page and requests again, and a failed request steps page back so the
 * same page is asked for next time.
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
import com.zd.kuntaibao.ui.wallet.model.IngotsListModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IngotsListActivity extends BaseActivity {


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
        // Uses the same screen and row layouts as IngotsListActivity2; only the title, the request
        // and the amount field differ.
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {
    }

    private CommonRecyclerAdapter<IngotsListModel.ListBean> adapter;
    /**
     * page starts at 0 and is the page index sent with each request; size is the page length sent
     * with it.
     */
    private int page = 0, size = 20;
    List<IngotsListModel.ListBean> list = new ArrayList<>();

    /**
     * current_page and total_pages come from the latest response and decide whether more pages
     * remain. loading is true from the start of a request until either callback runs.
     */
    private int current_page;
    private int total_pages;
    private boolean loading;

    @Override
    protected void initData() {
        titleTxt.setText("元宝记录");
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
        // Resets to the first page on resume and reloads it (this is also the first load); the
        // response then clears the adapter before adding rows.
        page = 0;
        get_integral_record();
        super.onResume();
    }

    void init_adapter() {
        //适配器
        adapter = new CommonRecyclerAdapter<IngotsListModel.ListBean>(this, R.layout.item_integral, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, IngotsListModel.ListBean item, int position) {

                // Each row shows the amount, the create time formatted by TimeUtil.stampToDate,
                // and the remark.
                helper.setText(R.id.amountTxt, "收益：    " + item.getAmount());

                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "备注：    " + item.getRemark());
            }
        };

        //适配器绑定
        recyclerView.setLayoutManager(new LinearLayoutManager(IngotsListActivity.this));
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
                    // The end is reached only when the two server counts are equal. For example,
                    // after a response with current_page 3 and total_pages 3, the next bottom drag
                    // only shows a toast. Before any response both counts are 0, which also counts
                    // as the end.
                    if (current_page == total_pages) {
                        showToast("没有更多数据了");
                        return;
                    } else {
                        // Returns while a request is in flight, so a second bottom drag cannot
                        // advance page twice for one response.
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
                // A positive dy means the content moved toward the end of the list. Any other
                // value, including 0, clears the flag, so only a drag whose last movement went
                // down can trigger a load.
                if (dy > 0) {
                    isSlidingToLast = true; // 向上滑动
                } else {
                    isSlidingToLast = false; // 向下滑动
                }
            }
        });
    }

    public void get_integral_record() {
        // Captures the page index when the request starts, so the clear-on-first-page check uses
        // the page this response belongs to even if page changes in the meantime.
        final int requested = page;
        loading = true;
        // The account id comes from Constants.ACCOUNT. getStringExtra returns null when the "op"
        // extra is absent.
        ApiRetrofit.getApiService().get_ingots_record(Constants.ACCOUNT.getId(),"Ingots", getIntent().getStringExtra("op"), page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IngotsListModel>() {

                    @Override
                    public void onNext(IngotsListModel m) {
                        loading = false;
                        dismissLoading();
                        // The page counts are read before the code check, so a nonzero-code
                        // response still updates them, and for page 0 it also clears the adapter.
                        current_page = m.getCurrent_page();
                        total_pages = m.getTotal_pages();
                        if (requested == 0) {
                            adapter.clear();
                        }
                        if (m.getCode() == 0) {
                            if (m.getList() != null) {
                                // The list field is repointed at the newest page only; rows build
                                // up in the adapter through addAll.
                                list = m.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {

                            LandingoverdueUtil.verification(m, IngotsListActivity.this,IngotsListActivity.this);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // Rolls back the scroll listener's increment. A failed request for page 2
                        // leaves page at 1, so the next bottom drag asks for page 2 again; a
                        // failed page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                        showToast("加载失败");
                    }
                });
    }
}
