/*
 * Shows the live rooms the user follows as a two-column grid, loaded page by page from
 * get_focuslive. A pull-to-refresh sets page to 0 and reloads. A scroll listener asks for the next
 * page when the last item is fully visible after a downward swipe. The fields page, current_page,
 * total_pages and loading are shared by the refresh listener, the scroll listener and the network
 * callback. lazyLoad and onResume start a refresh through autoRefresh, which runs the refresh
 * listener. The adapter built in initDate must exist before any response arrives, because onNext
 * writes into it.
 */
package com.zd.kuntaibao.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//关注的直播
public class GzLiveFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.categories_recyclerView)
    RecyclerView categories_recyclerView;//标签
    @BindView(R.id.LiveBroadcastrecyclerView)
    RecyclerView LiveBroadcastrecyclerView;//直播列表

    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;//无数据
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is the zero-based page index sent to the server, and size is the page length (10).
     * current_page and total_pages are copied from the last successful response, and the scroll
     * listener compares them to decide whether another page exists.
     */
    private int page = 0, size = 10, current_page, total_pages, selectlable = 0, category_id = -1,select = 0;
    /**
     * Set to true when a request starts and back to false in onNext or onError, so a second
     * load-more can't begin while one is in flight.
     */
    private boolean loading;
    /**
     * type is never reassigned here, so the "关注" branch in onUpdate runs for every item.
     */
    private String type = "关注", tag = "", search = "";

    public static GzLiveFragment newInstance() {
        GzLiveFragment fragment = new GzLiveFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_zb_live;
    }

    @Override
    protected void initView() {
        // Resetting page to 0 makes onNext clear the adapter before the first page is added,
        // instead of appending to the old items.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            getLiveList();
        });
        downscroller();
        initDate();
    }

    private CommonRecyclerAdapter<LiveListModel.ListBean> LiveBroadcastAdapter;//数据适配器
    /**
     * Passed to the adapter as its starting data. onNext later reassigns this field to each
     * response's list, and those items reach the adapter through addAll.
     */
    private List<LiveListModel.ListBean> LiveBroadcastlist = new ArrayList<>();//数据

    void initDate() {
        LiveBroadcastAdapter = new CommonRecyclerAdapter<LiveListModel.ListBean>(getContext(), R.layout.item_live_broadcast, LiveBroadcastlist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, LiveListModel.ListBean bean, int i) {
                // Any exception while binding one item is logged, so a malformed item only leaves
                // that cell partly filled.
                try {
                    if (bean.getNickname() != null && !bean.getNickname().isEmpty()) {
                        helper.setText(R.id.room_name, bean.getNickname());
                    } else {
                        helper.setText(R.id.room_name, bean.getRoom_name());
                    }
                    // The viewer count is formatted by DataFormat.zhuanhuan and suffixed with 人.
                    helper.setText(R.id.hotTxt, DataFormat.zhuanhuan(bean.getViewer_count()) + "人");
                    // Only the exact string "Live" counts as live. A null state falls into the
                    // ended branch, because "Live".equals(null) is false.
                    if ("Live".equals(bean.getLive_state())) {
                        helper.setText(R.id.zhibo_status, "直播中");
                        ImageUtil.setimg(getContext(), R.drawable.zhibo_dian_green, helper.getView(R.id.dianImg), 1000);
                    } else {
                        ImageUtil.setimg(getContext(), R.drawable.zhibo_dian_red, helper.getView(R.id.dianImg), 1000);
                        helper.setText(R.id.zhibo_status, "已结束");
                    }
                    if (bean.getRoom_cover() != null) {
                        ImageUtil.setimg(getContext(), bean.getRoom_cover(), helper.getView(R.id.room_coverImg), 50);
                    } else {
                        ImageUtil.setimg(getContext(), R.mipmap.logo, helper.getView(R.id.room_coverImg), 50);
                    }
                    // Because type is "关注", this block overwrites the cover and title set above.
                    // An item with nickname "A" and name "B" ends up titled "B".
                    if (type.equals("关注")) {
                        if (bean.getCover() != null)
                            ImageUtil.setimg(getContext(), bean.getCover(), helper.getView(R.id.room_coverImg), 50);
                        else
                            ImageUtil.setimg(getContext(), R.mipmap.logo, helper.getView(R.id.room_coverImg), 50);
                        helper.setText(R.id.room_name, bean.getName());
                    }
                } catch (Exception e) {
                    LogUtils.e("抛异常：" + e.getMessage());
                }
            }
        };
        // GridLayoutManager extends LinearLayoutManager, which is what lets the scroll listener
        // cast the layout manager to LinearLayoutManager.
        LiveBroadcastrecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        LiveBroadcastrecyclerView.setAdapter(LiveBroadcastAdapter);
        LiveBroadcastAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int i) {
                // An empty slot, a missing state or any state other than "Live" shows the no-live
                // toast and stops there; a live room opens with at most 5 rooms from it on.
                if (i <= LiveBroadcastAdapter.getData().size()) {
                    if (LiveBroadcastAdapter.getItem(i) == null || LiveBroadcastAdapter.getItem(i).getLive_state() == null || !LiveBroadcastAdapter.getItem(i).getLive_state().equals("Live")) {
                        ToastUtil.show("没有直播");
                        return;
                    }
                    // Passes the tapped room and up to four following rooms, serialised to JSON
                    // under "data". With 12 items and i = 9, subList(9, min(12, 14)) sends items 9
                    // to 11.
                    startActivity(new Intent(getContext(), WatchLiveActivity3.class).putExtra("data", GsonUtil.GsonString(LiveBroadcastAdapter.getData().subList(i, Math.min(LiveBroadcastAdapter.getData().size(), i + 5)))));
                }
            }
        });

        // The tag row is hidden on this tab.
        categories_recyclerView.setVisibility(View.GONE);
    }

    //上拉加载
    void downscroller() {
        LiveBroadcastrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the latest scroll delta; onScrollStateChanged reads it once
            // scrolling goes idle.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load-more fires only when the last adapter position is fully visible. With
                    // 10 items, that is position 9.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        //加载更多功能的代码
                        // 判断是否 向上滑动
                        if (isSlidingToLast) {
                            //   加载次数直接根据返回的总页数控制
                            if (current_page == total_pages) {
                                ToastUtil.show("没有更多数据了");
                                return;
                            }
                            if (loading) {
                                return;
                            }
                            // page is advanced before the request is sent, and onError steps it
                            // back if the request fails.
                            page++;
                            getLiveList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0 表示 正在向上滑动，小于或等于0表示停止或向下滑动
                if (dy > 0) {
                    // A positive dy means the content moved toward its end, which is the direction
                    // that should trigger load-more.
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    //获取关注的直播列表
    public void getLiveList() {
        loading = true;
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch views directly.
        ApiRetrofit.getApiService().get_focuslive(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiveListModel>() {
                    @Override
                    public void onNext(LiveListModel o) {
                        loading = false;
                        try {
                            // refreshLayout and noDataLin are nulled by the view binder's unbind,
                            // so a response that arrives after unbinding must check them first.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                            }
                            // The clear happens before the code is checked, so a refresh that
                            // returns a non-zero code still empties the list.
                            if (page == 0)
                                LiveBroadcastAdapter.clear();
                            // Code 0 means success. Any other code is handed to
                            // LandingoverdueUtil.verification along with the activity.
                            if (o.getCode() == 0) {
                                current_page = o.getCurrent_page();
                                total_pages = o.getTotal_pages();
                                if (o.getList() == null) {
                                    // A null list on page 0 shows the empty view. On a later page,
                                    // the items already shown are left as they are.
                                    if (page == 0) if (noDataLin != null) noDataLin.setVisibility(View.VISIBLE);
                                    return;
                                }
                                if (noDataLin != null) noDataLin.setVisibility(View.GONE);
                                LiveBroadcastlist = o.getList();
                                // Appends the new page to the adapter's existing items; the page-0
                                // case was cleared above.
                                LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                                LiveBroadcastAdapter.notifyDataSetChanged();

                            } else {
                                LandingoverdueUtil.verification(o, getActivity(), getActivity());

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        String msg = e.getMessage();
                        // A null message, or one that mentions "hostname", is replaced by a
                        // generic network-error toast.
                        ToastUtil.show(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                        // Undoes the increment from the scroll listener, so the next load-more
                        // retries the same page. Page 0 is never decremented.
                        if (page > 0) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {

        refreshLayout.autoRefresh();
    }

    //刷新数据
    boolean isfirst = false;


    @Override
    public void onResume() {
        // Every resume starts a refresh, which resets page to 0 and reloads the list from the top.
        refreshLayout.autoRefresh();
        isfirst = true;
        super.onResume();
    }

}
