/*
 * Shows a two-column grid of live rooms, replays and videos under a horizontal category strip. A
 * pull-to-refresh or a category tap resets page to 0 and calls getLiveList. For the first page,
 * getLiveList clears the grid, appends live entries and chains get_playback_associationlist, which
 * then chains get_video; each call appends more entries to the same adapter. Scrolling down to the
 * last fully visible item requests the next live page unless current_page equals total_pages or a
 * request is still in flight. onResume and lazyLoad call autoRefresh, which runs the refresh
 * listener and so starts this whole sequence.
 */
package com.zd.kuntaibao.ui.live;

import android.content.Intent;
import android.view.View;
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
import com.zd.kuntaibao.ui.live.model.CategoriesModel;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.pub.activity.PlayBackActivity;
import com.zd.kuntaibao.ui.live.pub.activity.WatchLiveActivity3;
import com.zd.kuntaibao.ui.video.model.VideoModel;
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

/**
 * 直播
 */
public class ZbLiveFragment extends BaseFragmentLazyLoad {
    
    
    @BindView(R.id.categories_recyclerView)
    RecyclerView categories_recyclerView;
    
    @BindView(R.id.LiveBroadcastrecyclerView)
    RecyclerView LiveBroadcastrecyclerView;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public static ZbLiveFragment newInstance() {
        return new ZbLiveFragment();
    }
    /**
     * Zero-based page index for the live list request. Load-more increments it before the request,
     * and onError decrements it again so a retry asks for the same page.
     */
    private int page = 0;// 默认为0
    private int size = 10;
    /**
     * Copied from the latest successful live response. When current_page equals total_pages,
     * load-more shows a toast instead of requesting.
     */
    private int total_pages;
    private int current_page;
    /**
     * Set true when getLiveList starts and false in its onNext or onError; the scroll listener
     * ignores bottom hits while it is true.
     */
    private boolean loading;
    private int selectlable = 0;
    /**
     * Only values above 0 select the filtered getlivelist call. The "全部" chip carries -1, which
     * means no filter. The value is also passed unchanged to the playback association request.
     */
    private int category_id = -1; // 分类  默认全部
    /**
     * Adapter position of the highlighted category chip; 0 matches the "全部" entry added first in
     * initDate.
     */
    private int select = 0;
    private String type = "直播";
    private String tag = "";
    private String search = "";
    private CommonRecyclerAdapter<LiveListModel.ListBean> LiveBroadcastAdapter;
    
    private CommonRecyclerAdapter<CategoriesModel.ListBean> cate_adapter;
    
    /**
     * Reassigned to each response's list just before that list is appended to
     * LiveBroadcastAdapter.
     */
    private List<LiveListModel.ListBean> LiveBroadcastlist = new ArrayList<>();
    private List<CategoriesModel.ListBean> cate_list = new ArrayList<>();
    
    /**
     * get_categories runs before initDate creates cate_adapter. Its result is delivered through
     * the main-thread scheduler, so onNext runs only after initView returns, when the adapter
     * already exists.
     */
    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            getLiveList();
        });
        get_categories();   // 直播分类
        downscroller();
        initDate();
    }

    void initDate() {
        //直播
        LiveBroadcastAdapter = new CommonRecyclerAdapter<LiveListModel.ListBean>(getContext(), R.layout.item_live_broadcast, LiveBroadcastlist) {
            // Sets the title to the nickname when it is non-empty, otherwise to room_name. "Live"
            // entries get a green dot and "直播中"; anything else gets a red dot and "已结束". An
            // exception is logged so one malformed item does not stop binding.
            @Override
            public void onUpdate(BaseAdapterHelper helper, LiveListModel.ListBean item, int position) {
                try {
                    if (item.getNickname() != null && !item.getNickname().isEmpty()) {
                        helper.setText(R.id.room_name, item.getNickname());
                    } else {
                        helper.setText(R.id.room_name, item.getRoom_name());
                    }
                    helper.setText(R.id.hotTxt, DataFormat.zhuanhuan(item.getViewer_count()) + "人");
                    if (item.getLive_state() != null && item.getLive_state().equals("Live")) {
                        helper.setText(R.id.zhibo_status, "直播中");
                        ImageUtil.setimg(getContext(), R.drawable.zhibo_dian_green, helper.getView(R.id.dianImg), 1000);
                    } else {
                        ImageUtil.setimg(getContext(), R.drawable.zhibo_dian_red, helper.getView(R.id.dianImg), 1000);
                        helper.setText(R.id.zhibo_status, "已结束");
                    }
                    if (item.getRoom_cover() != null) {
                        ImageUtil.setimg(getContext(), item.getRoom_cover(), helper.getView(R.id.room_coverImg), 50);
                    } else {
                        ImageUtil.setimg(getContext(), R.mipmap.logo, helper.getView(R.id.room_coverImg), 50);
                    }
                    // For replay entries, a non-empty room_introduction replaces the title chosen
                    // above and the viewer count text is blanked, so this block must stay after
                    // those setText calls.
                    if (item.getPlay_back_url() != null && !item.getPlay_back_url().isEmpty()) {
                        if (item.getRoom_introduction() != null && !item.getRoom_introduction().isEmpty()) {
                            helper.setText(R.id.room_name, item.getRoom_introduction());
                        }
                        helper.setText(R.id.hotTxt, "");
                    }
                } catch (Exception e) {
                    LogUtils.e("抛异常：" + e.getMessage());
                }
            }
        };
        // GridLayoutManager extends LinearLayoutManager, which is what lets downscroller cast this
        // manager when it checks the last visible item.
        LiveBroadcastrecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        LiveBroadcastrecyclerView.setAdapter(LiveBroadcastAdapter);
        LiveBroadcastAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Any exception thrown while routing the tap is caught here and the tap does
                // nothing.
                try {
                    // Entries with a playback URL open the replay player. Live ones open
                    // WatchLiveActivity3 with a JSON list of at most 5 entries from the tapped
                    // position on. For example, with 8 items and a tap on position 6, items 6–7
                    // are sent.
                    if (position <= LiveBroadcastAdapter.getData().size()) {
                        if (LiveBroadcastAdapter.getItem(position).getPlay_back_url() == null || LiveBroadcastAdapter.getItem(position).getPlay_back_url().isEmpty()) {
                            if (LiveBroadcastAdapter.getItem(position) != null && LiveBroadcastAdapter.getItem(position).getLive_state() != null && LiveBroadcastAdapter.getItem(position).getLive_state().equals("Live")) {
                                // subList is bounded by Math.min, so fewer than 5 items near the
                                // end of the list never index past its size.
                                startActivity(new Intent(getContext(), WatchLiveActivity3.class).putExtra("data", GsonUtil.GsonString(LiveBroadcastAdapter.getData().subList(position, Math.min(LiveBroadcastAdapter.getData().size(), position + 5)))));
                            } else {
                                ToastUtil.show("没有直播");
                            }
                        } else {
                            // Replays pass the playback URL under "data" together with the entry's
                            // live_id.
                            startActivity(new Intent(getContext(), PlayBackActivity.class).putExtra("data", LiveBroadcastAdapter.getItem(position).getPlay_back_url()).putExtra("live_id", LiveBroadcastAdapter.getItem(position).getLive_id()));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // The "全部" entry is added before the adapter is built, so it stays at position 0 and
        // fetched categories are appended after it.
        cate_list.add(new CategoriesModel.ListBean(-1, "全部", "", -1));
        cate_adapter = new CommonRecyclerAdapter<CategoriesModel.ListBean>(getContext(), R.layout.item_cate, cate_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CategoriesModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getCategory());
                // Only the chip at the stored select position gets the selected background; the
                // others use the plain one.
                if (position == select) {
                    helper.setBackgroundRes(R.id.nameTxt,R.drawable.bg_login_bt_select_yuan);
                } else {
                    helper.setBackgroundRes(R.id.nameTxt,R.drawable.circular_solid_464646_100arr);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categories_recyclerView.setLayoutManager(layoutManager);
        categories_recyclerView.setAdapter(cate_adapter);
        cate_adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // The selection is recorded and the strip redrawn before the filter changes. page
                // is reset to 0 so getLiveList takes its first-page path and clears the grid
                // before refilling it.
                select = position;
                cate_adapter.notifyDataSetChanged();
                category_id = cate_adapter.getItem(position).getId();
                page = 0;
                getLiveList();
            }
        });
    }


    void downscroller() {
        LiveBroadcastrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items, the list at rest, the last fully visible index 9 and the
                // previous scroll moving downward (dy > 0), the listener loads page 1.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全显示的itemposition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // 判断是否在不滚动时停在底部，并且是向下滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
                    if (current_page == total_pages) {
                        // current_page and total_pages are still 0 before any response arrives, so
                        // a bottom hit at that point shows this toast.
                        ToastUtil.show("没有更多数据了");
                    } else {
                        // Returning here while a request is in flight keeps page from being
                        // incremented twice for the same load.
                        if (loading) {
                            return;
                        }
                        // page is advanced before the request; getLiveList captures it as
                        // requestPage, so this page is appended rather than clearing the grid.
                        page++;
                        getLiveList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag follows the most recent scroll delta. Reaching the bottom by scrolling
                // upward, or with no movement, leaves it false and does not trigger load-more.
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
    
    //分类
    public void get_categories() {
        // Categories from a code-0 response are appended after the "全部" chip. An error whose
        // message is null or contains "hostname" is shown as "网络错误"; any other error shows its own
        // message.
        ApiRetrofit.getApiService().get_categories("On")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CategoriesModel>() {
                    @Override
                    public void onNext(CategoriesModel api) {
                        if (api.getCode() == 0) {
                            if (api.getList() != null) {
                                cate_list = api.getList();
                                cate_adapter.addAll(cate_list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(t.getMessage() == null || t.getMessage().contains("hostname") ? "网络错误" : t.getMessage());

                    }
                });
    }
    
    /**
     * requestPage freezes the page this request was made for, so the callbacks check that value
     * even if page changes before the response arrives. The filtered and unfiltered branches
     * differ in how they handle a null list and when they chain the association request.
     */
    public void getLiveList() {
        loading = true;
        final int requestPage = page;
        if (category_id > 0) {
            ApiRetrofit.getApiService().getlivelist(page, size, "Live", category_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<LiveListModel>() {
                        @Override
                        public void onNext(LiveListModel api) {
                            loading = false;
                            try {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(true);
                                }
                                // The grid is cleared on the first page whatever the response code
                                // is, so a refresh always replaces the previous contents.
                                if (requestPage == 0) {
                                    LiveBroadcastAdapter.clear();
                                }
                                if (api.getCode() == 0) {
                                    current_page = api.getCurrent_page();
                                    total_pages = api.getTotal_pages();
                                    // With the filter set, a null list on the first page shows the
                                    // empty view and returns before the association and video
                                    // requests are chained.
                                    if (api.getList() == null) {
                                        if (requestPage == 0) {
                                            if (noDataLin != null) {
                                                noDataLin.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        return;
                                    }
                                    if (requestPage == 0) {
                                        // The association request is only started here; its onNext
                                        // is delivered later on the main thread, so its items land
                                        // after this page's live entries.
                                        get_playback_associationlist();
                                    }
                                    noDataLin.setVisibility(View.GONE);
                                    LiveBroadcastlist = api.getList();
                                    LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                                } else {
                                    LandingoverdueUtil.verification(api, getActivity(), getActivity());
                                }
                            } catch (Exception e) {
                                LogUtils.e("抛异常：" + e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            loading = false;
                            showToast(t.getMessage() == null || t.getMessage().contains("hostname") ? "网络错误" : t.getMessage());
                            // Undoes the increment made by load-more, so the next bottom hit
                            // retries the same page instead of skipping it.
                            if (page > 0) {
                                page--;
                            }
                            if (refreshLayout != null) {
                                // Ends the refresh spinner as failed on both the first-page and
                                // load-more paths.
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    });
        } else {
            ApiRetrofit.getApiService().getlivelist(page, size, "Live")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<LiveListModel>() {
                        @Override
                        public void onNext(LiveListModel api) {
                            loading = false;
                            try {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(true);
                                }
                                if (requestPage == 0) {
                                    LiveBroadcastAdapter.clear();
                                }
                                // Without a filter, a null list is treated like a non-zero code
                                // and handed to LandingoverdueUtil.verification, and the empty
                                // view is left unchanged.
                                if (api.getCode() == 0 && api.getList() != null) {
                                    current_page = api.getCurrent_page();
                                    total_pages = api.getTotal_pages();
                                    noDataLin.setVisibility(View.GONE);
                                    LiveBroadcastlist = api.getList();
                                    LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                                    LiveBroadcastAdapter.notifyDataSetChanged();
                                } else {
                                    LandingoverdueUtil.verification(api, getActivity(), getActivity());
                                }
                                // Unlike the filtered branch, the chain continues on the first
                                // page even when the code is non-zero or the list is null.
                                if (requestPage == 0) {
                                    get_playback_associationlist();
                                }
                            } catch (Exception e) {
                                LogUtils.e("抛异常：" + e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            loading = false;
                            showToast(t.getMessage() == null || t.getMessage().contains("hostname") ? "网络错误" : t.getMessage());
                            if (page > 0) {
                                page--;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    });
        }
    }
    
    /**
     * Always requests from offset 0 with a size of 20 using the current category_id, including -1.
     * After a code-0 response, with or without a list, it chains get_video. On error the chain
     * stops there and the refresh is marked as failed.
     */
    public void get_playback_associationlist() {
        ApiRetrofit.getApiService().get_playback_associationlist(category_id, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiveListModel>() {
                    @Override
                    public void onNext(LiveListModel api) {
                        try {
                            if (api.getCode() == 0) {
                                if (api.getList() != null) {
                                    noDataLin.setVisibility(View.GONE);
                                    LiveBroadcastlist = api.getList();
                                    LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                                    LiveBroadcastAdapter.notifyDataSetChanged();
                                }
                            }
                            get_video();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast(t.getMessage() == null || t.getMessage().contains("hostname") ? "网络错误" : t.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
    
    /**
     * Each video is wrapped in a LiveListModel.ListBean built from its cover, title and video with
     * live state "UnLive", so the grid binds it with the red dot and "已结束".
     */
    public void get_video() {
        ApiRetrofit.getApiService().get_video(0, 100, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel api) {
                        try {
                            if (api.getCode() == 0) {
                                if (api.getList() != null) {
                                    List<LiveListModel.ListBean> list = new ArrayList<>();
                                    for (int i = 0; i < api.getList().size(); i++) {
                                        list.add(new LiveListModel.ListBean(api.getList().get(i).getCover(), api.getList().get(i).getTitle(), "UnLive", null, api.getList().get(i).getVideo()));
                                    }
                                    noDataLin.setVisibility(View.GONE);
                                    LiveBroadcastAdapter.addAll(list);
                                    LiveBroadcastAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast(t.getMessage() == null || t.getMessage().contains("hostname") ? "网络错误" : t.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
    
    private boolean isfirst = false;
    
    /**
     * Every resume triggers autoRefresh, so coming back to this fragment reloads from page 0 and
     * rebuilds the full chain of live, association and video results.
     */
    @Override
    public void onResume() {
        // 第一次会执行到这里
        refreshLayout.autoRefresh();
        isfirst = true;
        super.onResume();
    }
    
    /**
     * Also starts a refresh through autoRefresh, so the grid is loaded when the lazy-load hook
     * runs as well as on resume.
     */
    @Override
    protected void lazyLoad() {
        refreshLayout.autoRefresh();
        isfirst = true;
    }
    
    @Override
    protected int setContentView() {
        return R.layout.fragment_zb_live;
    }
}
