/*
 * Lists invited users one page at a time, using the first row as a header. initData pads the top
 * bar, builds the adapter and scroll listener, and requests page 0. When the user scrolls down and
 * stops on the last item, the listener increments page and calls get_invite. It does not load if
 * current_page equals total_pages or if a request is still pending. A page 0 response clears the
 * adapter and inserts a placeholder header row, and each successful page's items are appended
 * after it.
 */
package com.zd.kuntaibao.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.recommend.model.InviteModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表页面
 */
public class RecommendListActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topLin)
    LinearLayout topLin;

    /**
     * Draws position 0 as a header and every later position as an invite row.
     */
    private CommonRecyclerAdapter<InviteModel.ListBean> adapter;
    /**
     * Zero-based page index sent to the server, with 20 items requested per page.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Both are copied from the latest response and compared to decide whether more pages exist.
     */
    private int current_page;
    private int total_pages;
    /**
     * True while a request is in flight, so a second scroll to the bottom does not start a
     * duplicate load.
     */
    private boolean loading = false;
    /**
     * Handed to the adapter at creation, then reassigned to each successful page's list.
     */
    List<InviteModel.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //设置沉浸式状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态高度
        int result = 0;
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        topLin.setPadding(0, result, 0, 0);
        init_adapter();
        get_invite();
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<InviteModel.ListBean>(RecommendListActivity.this, R.layout.item_invite, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, InviteModel.ListBean item, int position) {
                TextView nameTxt = helper.getView(R.id.nameTxt);
                TextView phoneTxt = helper.getView(R.id.phoneTxt);
                TextView timeTxt = helper.getView(R.id.timeTxt);
                // Rows are recycled, so text size and icon visibility are set again on every bind
                // for both header and data rows.
                if (position > 0) {
                    nameTxt.setTextSize(12);
                    phoneTxt.setTextSize(12);
                    timeTxt.setTextSize(12);
                    helper.setText(R.id.nameTxt, item.getUser_name());
                    helper.setText(R.id.phoneTxt, item.getUser_phone());
                    helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getInvite_time()));
                    // An empty paid flag hides the bought icon; any other value shows it.
                    if (item.getIs_paid().equals("")) {
                        helper.setVisible(R.id.buyImg, View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.buyImg, View.VISIBLE);
                    }
                } else {
                    // 第一行作为表头
                    nameTxt.setTextSize(16);
                    phoneTxt.setTextSize(16);
                    timeTxt.setTextSize(16);
                    helper.setVisible(R.id.buyImg, View.INVISIBLE);
                    helper.setText(R.id.nameTxt, "姓名");
                    helper.setText(R.id.phoneTxt, "手机号");
                    helper.setText(R.id.timeTxt, "时间");
                }
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The scroll listener is attached after the adapter, because it reads the item count from
        // the layout manager.
        downscroller();
    }


    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled from the last vertical movement, and read when scrolling stops.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全显示的itemposition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // 判断是否停止滚动且滚动到底部，并且是向下滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == itemCount - 1 && isSlidingToLast) {
                    // Uses equality, so no more loads start once the server reports the current
                    // page as the last one.
                    if (current_page == total_pages) {
                        showToast("没有更多数据了");
                    } else if (!loading) {
                        //加载更多功能的代码
                        page++;
                        get_invite();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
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

    public void get_invite() {
        // Cleared in both onNext and onError, so a failure does not block later loads.
        loading = true;
        ApiRetrofit.getApiService().get_invite(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<InviteModel>() {
                    @Override
                    public void onNext(InviteModel inviteModel) {
                        dismissLoading();
                        loading = false;
                        current_page = inviteModel.getCurrent_page();
                        total_pages = inviteModel.getTotal_pages();
                        // Only the first page resets the rows and adds the placeholder bean that
                        // position 0 draws as the header.
                        if (page == 0) {
                            adapter.clear();
                            list.add(new InviteModel.ListBean(0, "0", "0", "0", "0"));
                            adapter.addAll(list);
                        }
                        // A null list on success adds nothing; a non-zero code is passed to
                        // LandingoverdueUtil.verification instead.
                        if (inviteModel.getCode() == 0) {
                            if (inviteModel.getList() != null) {
                                list = inviteModel.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(inviteModel, RecommendListActivity.this, RecommendListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        loading = false;
                        // Rolls back the page increment so the next scroll asks for the same page
                        // again; page 0 is never made negative.
                        if (page > 0) {
                            page--;
                        }
                        showToast("加载失败，请稍后重试");
                    }
                });
    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.returnImg)
    public void onViewClicked() {
        finish();
    }
}
