/*
 * Shows a paged, two-column grid of liked videos fetched from the API, loading the next page when
 * the scroll view reaches its bottom. lazyLoad starts a reload from page 0 only when the shared
 * refresh flag is set. The scroll listener increments like_page and calls get_video_like_list,
 * whose callbacks update the list, the paging counters and the empty-state view on the main
 * thread. like_loading stops requests from overlapping, and tapping an item hands the loaded list
 * to the player screen.
 */
package com.zd.kuntaibao.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.zd.kuntaibao.ui.my.model.MyLikeVideoModel;
import com.zd.kuntaibao.ui.video.MyVideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我喜欢的视频类
 */
public class LikeFragment extends BaseFragmentLazyLoad {

    /**
     * Zero-based page index sent to the API; it is incremented before each next-page request and
     * rolled back in onError so the same page is retried.
     */
    int like_page = 0;
    /**
     * Current and total page counts from the last successful response. Both start at 0 and so
     * compare equal, which means a bottom scroll before any data arrives only shows the
     * no-more-data toast.
     */
    int like_current_page;
    int like_total_pages;
    /**
     * Set when a request starts and cleared in onNext or onError, so a second next-page request
     * cannot start while one is in flight.
     */
    boolean like_loading;
    /**
     * Items requested per page; the same value is passed to the player screen with the page index.
     */
    int like_size = 21;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_dataLin)
    RelativeLayout noDataLin;
    CommonRecyclerAdapter<VideoModel.ListBean> like_adapter;
    /**
     * Holds the items of the most recent response, because onNext replaces it with that page's
     * list before appending it to the adapter.
     */
    List<VideoModel.ListBean> like_list = new ArrayList<>();

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item_mine;
    }

    @Override
    protected void initView() {

        //适配器
        like_adapter = new CommonRecyclerAdapter<VideoModel.ListBean>(getContext(), R.layout.item_video_info, like_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoModel.ListBean item, int position) {
                helper.setText(R.id.titleTxt, item.getTitle());
                helper.setText(R.id.nameTxt, item.getName());
                ImageUtil.setimg(LikeFragment.this.getContext(),"" + item.getAvatar(), (ImageView) helper.getView(R.id.headImg),1000);
                //封面图
                ImageView coverImg=helper.getView(R.id.coverImg);
                //设置封面图
                Object url = coverImg.getTag();
                // A non-empty cover URL is used directly; otherwise a thumbnail is loaded from the
                // video URL, which must then be non-null because equals is called on it.
                if (item.getCover()!=null&&!item.getCover().isEmpty()) {
                    if (url == null || (url != null && !item.getCover().equals(url))) {
                        ImageUtil.set_img_top_yuan(LikeFragment.this.getContext(),"" + item.getCover(), coverImg);
                        coverImg.setTag(item.getCover());
                    }
                } else {
                    if (url == null || (url != null && !item.getVideo().equals(url))) {
                        ImageUtil.set_mp4img(LikeFragment.this.getContext(),"" + item.getVideo(), coverImg);
                        coverImg.setTag(item.getVideo());
                    }
                }

            }
        };

        //recyclerView setting
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(like_adapter);

        //item点击
        like_adapter.setOnItemClickListener((holder, view, i) -> {

            try {
                //赋值
                List<VideoModel.ListBean> list = like_adapter.getData();
                // Checks the tapped position against the adapter's current data before using it as
                // an index.
                if (i < list.size()) {
                    // Shares the adapter's list through a static field rather than the Intent, and
                    // passes the tapped position with the page and size loaded so far.
                    Constants.VideoList = list;
                    startActivity(new Intent(getContext(), MyVideoPalyActivity.class)
                            .putExtra("type",2)
                            .putExtra("i",i)
                            .putExtra("page",like_page)
                            .putExtra("size",like_size));

                }
            } catch (Exception e) {
                LogUtils.e("抛异常：" + e.getMessage());
            }

        });

        //滑动监听
        downscroller();

    }

    //滑动监听
    void downscroller() {
        if (scroll != null) {
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // True only at the exact bottom. For example, with content 3000 px tall in a
                    // 1200 px viewport, this happens at scrollY 1800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                        if (like_current_page == like_total_pages) {
                            ToastUtil.show("没有更多数据了");
                            return;
                        }
                        if (like_loading) {
                            return;
                        }
                        // The page is advanced before the request; onError undoes this if the
                        // request fails.
                        like_page++;
                        get_video_like_list();

                    }
                }
            });

        }

    }

    //视频-我喜欢的列表
    public void get_video_like_list() {
        like_loading = true;
        ApiRetrofit.getApiService().get_video_like_list(like_page, like_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyLikeVideoModel>() {
                    @Override
                    public void onNext(MyLikeVideoModel model) {
                        like_loading = false;
                        try {
                            if (model.getCode() == 0) {

                                // On a fresh load from page 0, old items are dropped before the
                                // new page is added, so a refresh does not append duplicates.
                                if (like_page == 0) {
                                    like_list.clear();
                                    like_adapter.clear();
                                }
                                like_current_page = model.getCurrent_page();
                                like_total_pages = model.getTotal_pages();

                                if (model.getList() != null) {

                                    noDataLin.setVisibility(View.GONE);

                                    like_list = model.getList();
                                    // Appends this page's items after those already in the
                                    // adapter.
                                    like_adapter.addAll(like_list);

                                    if (like_page == 0) {
                                        like_adapter.notifyDataSetChanged();
                                    } else {
                                        //adapter刷新
                                        int position = like_list.size();
                                        int itemCount = like_adapter.getItemCount();
                                        like_adapter.notifyItemRangeChanged(itemCount - position, position);
                                    }

                                } else {

                                    // The empty-state view is shown only when the first page has
                                    // no list; a missing list on a later page leaves the grid as
                                    // it is.
                                    if (like_page == 0) {
                                        noDataLin.setVisibility(View.VISIBLE);
                                    }

                                }


                            } else {
                                // A non-zero response code is passed to the login-expiry check
                                // instead of being shown as data.
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                            LogUtils.e("抛异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        like_loading = false;
                        // Restores the page index after a failed request, but never lets it go
                        // below 0.
                        if (like_page > 0) {
                            like_page--;
                        }
                        //主机名解析失败时提示网络错误
                        String msg = e.getMessage();
                        if (msg != null && msg.contains("hostname")) {
                            msg = "网络错误";
                        }
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void lazyLoad() {

        // Fetches only when another part of the app has set the global refresh flag. The flag is
        // cleared first, so later lazy loads do nothing until it is set again.
        if (!Constants.IS_LIKE_REFRESH) {
            return;
        }

        Constants.IS_LIKE_REFRESH = false;
        like_page = 0;
        get_video_like_list();

    }


}
