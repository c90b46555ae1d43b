/*
 * Shows the user's own videos in a two-column grid, fetched page by page through the get_myvideos
 * API call. Page 0 is requested from initView, lazyLoad and onResume. Reaching the bottom of the
 * NestedScrollView requests the next page unless the last page was reached or a request is in
 * flight. Tapping a video publishes the adapter's data to Constants.VideoList and opens
 * MyVideoPalyActivity at that position. A long press switches to a selection mode in which taps
 * toggle each item's flag instead; qxBt leaves that mode. my_page, my_loading, my_current_page and
 * my_total_pages are shared between the scroll listener and the request callbacks, all on the main
 * thread.
 */
package com.zd.kuntaibao.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.my.model.MyVideoModel;
import com.zd.kuntaibao.ui.video.MyVideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_dataLin)
    RelativeLayout noDataLin;
    @BindView(R.id.allLin)
    LinearLayout allLin;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.qxBt)
    Button qxBt;
    @BindView(R.id.scBt)
    Button scBt;
    /**
     * The zero-based page to request next. The scroll listener increments it, a failed request
     * rolls it back, and it is also passed to the player.
     */
    int my_page = 0;
    /**
     * Both values are copied from the last successful response. Before any response they are both
     * 0, so reaching the bottom then only shows the no-more-data toast.
     */
    int my_current_page;
    int my_total_pages;
    /**
     * Items per page. It is sent with every request and passed to the player together with
     * my_page.
     */
    int my_size = 21;
    /**
     * True while a request is in flight. The scroll listener skips fetching while it is set, so a
     * bottom reach cannot start a second load.
     */
    boolean my_loading = false;

    //我的视频集合数据
    CommonRecyclerAdapter<VideoModel.ListBean> my_adapter;
    /**
     * The adapter's backing list at construction. After each successful response it refers to that
     * response's page list, whose size gives the range to refresh.
     */
    List<VideoModel.ListBean> my_list = new ArrayList<>();
    /**
     * The selection mode flag. While it is true, item taps toggle the item's flag instead of
     * opening the player.
     */
    boolean is_all = false;

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item_mine;
    }

    @Override
    protected void initView() {
        // This is set before my_adapter is assigned. That works because the click runs later,
        // after the adapter exists.
        qxBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_all = false;
                for (int i = 0; i < my_adapter.getItemCount(); i++) {
                    my_adapter.getItem(i).setAll(false);
                }
                my_adapter.notifyDataSetChanged();
                allLin.setVisibility(View.GONE);
            }
        });
        // Each row shows the title, the name, the avatar and a cover taken from the cover URL or,
        // when that is null or empty, from the video URL.
        my_adapter = new CommonRecyclerAdapter<VideoModel.ListBean>(getContext(), R.layout.item_video_info, my_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoModel.ListBean item, int position) {
                helper.setText(R.id.titleTxt, item.getTitle());
                helper.setText(R.id.nameTxt, item.getName());
                ImageUtil.setimg(WorkFragment.this.getContext(), item.getAvatar() + "", (ImageView) helper.getView(R.id.headImg), 1000);
                ImageView img = helper.getView(R.id.coverImg);
                // The tag records which URL this ImageView last loaded. A rebind of the same item,
                // as after notifyDataSetChanged, therefore skips reloading, while a recycled view
                // showing another item loads again.
                Object tag = img.getTag();
                if (item.getCover() == null || item.getCover().isEmpty()) {
                    if (tag == null || (tag != null && !(item.getVideo().equals(tag)))) {
                        ImageUtil.set_mp4img(WorkFragment.this.getContext(), item.getVideo() + "", (ImageView) helper.getView(R.id.coverImg));
                        img.setTag(item.getVideo());
                    }
                } else {
                    if (tag == null || (tag != null && !(item.getCover().equals(tag)))) {
                        ImageUtil.set_img_top_yuan(WorkFragment.this.getContext(), item.getCover() + "", (ImageView) helper.getView(R.id.coverImg));
                        img.setTag(item.getCover());
                    }
                }
            }
        };
        // Two columns, so items fill left then right in rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(my_adapter);
        // In selection mode a tap flips that item's flag and redraws only that row. Otherwise the
        // whole data list goes to the player through Constants.VideoList with type 1, the tapped
        // index and the current paging values.
        my_adapter.setOnItemClickListener((holder, view, position) -> {
            try {
                if (is_all) {
                    my_adapter.getItem(position).setAll(!my_adapter.getItem(position).isAll());
                    my_adapter.notifyItemChanged(position);
                } else {
                    if (position < my_adapter.getData().size()) {
                        Constants.VideoList = my_adapter.getData();
                        startActivity(new Intent(getContext(), MyVideoPalyActivity.class).putExtra("type", 1).putExtra("i", position).putExtra("page", my_page).putExtra("size",my_size));
                    }
                }
            } catch (Exception e) {
            }
        });

        // A long press only turns on selection mode and shows the allLin bar. It does not toggle
        // the pressed item.
        my_adapter.setOnItemLongClickListener(new CommonRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder holder, View view, int position) {
                is_all = true;
                my_adapter.notifyDataSetChanged();
                allLin.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // The scroll listener is installed before the first request is sent.
        downscroller();
        my_page = 0;
        get_myvideos();
    }

    //底部掉下来加载更多
    void downscroller() {
        if (scroll != null) {
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // This means the view is scrolled exactly to the bottom. For example, with
                    // content 2400 pixels tall and a viewport of 1600, it fires only at scrollY
                    // 800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        //判断当前视图是否等于 视图总高度 - 屏幕高度
                        if (my_current_page == my_total_pages) {
                            ToastUtil.show("没有更多数据了");
                            return;
                        }
                        if (my_loading) {
                            return;
                        }
                        // The page is advanced before the request is sent. onError steps it back
                        // if the request fails.
                        my_page++;
                        get_myvideos();
                    }
                }
            });
        }
    }

    //我的视频
    public void get_myvideos() {
        // The requested page is captured so the callbacks can tell which page answered, even if
        // my_page has changed since, for example after onResume reset it to 0.
        final int page = my_page;
        my_loading = true;
        ApiRetrofit.getApiService().get_myvideos(page, my_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyVideoModel>() {
                    @Override
                    public void onNext(MyVideoModel model) {
                        my_loading = false;
                        try {
                            if (model.getCode() == 0) {
                                // A page 0 response replaces the content instead of adding to it.
                                if (page == 0) {
                                    my_list.clear();
                                    my_adapter.clear();
                                }
                                my_current_page = model.getCurrent_page();
                                my_total_pages = model.getTotal_pages();
                                // A null list leaves the grid unchanged. For page 0 the no-data
                                // view is shown instead.
                                if (model.getList() != null) {
                                    noDataLin.setVisibility(View.GONE);
                                    my_list = model.getList();
                                    my_adapter.addAll(my_list);
                                    if (page == 0) {
                                        my_adapter.notifyDataSetChanged();
                                    } else {
                                        //防止上拉加载，刷新全部
                                        int curSize = my_list.size();
                                        int startPos = my_adapter.getItemCount()
                                                - curSize;
                                        my_adapter.notifyItemRangeChanged(startPos, curSize);
                                    }
                                } else {
                                    if (page == 0) {
                                        noDataLin.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else {
                                // A non-zero code is handed to LandingoverdueUtil with the model
                                // and this fragment's context and activity.
                                LandingoverdueUtil.verification(model,getContext(),getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        my_loading = false;
                        // The page is rolled back only if my_page still equals the failed page, so
                        // a later reset or increment is not undone. If page 2 fails while my_page
                        // is 2, it returns to 1 and the next bottom reach retries page 2.
                        if (page > 0 && my_page == page) {
                            my_page--;
                        }
                        // Messages containing "hostname" are shown as a generic network error. Any
                        // other message is shown as it is.
                        showToast(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // This restarts from the first page, so the response clears and refills the grid.
        my_page = 0;
        get_myvideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the player, reloads page 0 and drops any further
        // pages already loaded.
        my_page = 0;
        get_myvideos();
    }
}
