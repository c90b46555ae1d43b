/*
 * Shows a two-column grid of one account's own videos, loaded page by page from the
 * get_myothervideos endpoint, and opens the player when a cell is tapped. initView builds the
 * adapter, the click handler and the scroll listener. lazyLoad resets to page 0 and calls
 * get_myvideos, and each later page is requested when the NestedScrollView hits its bottom.
 * my_page, my_loading, the page totals and my_list are shared between the scroll listener and the
 * response callbacks, and all of them run on the main thread because results are observed on
 * AndroidSchedulers.mainThread().
 */
package com.zd.kuntaibao.ui.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.zd.kuntaibao.ui.my.model.MyVideoModel;
import com.zd.kuntaibao.ui.video.UserVideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserWorkFragment extends BaseFragmentLazyLoad {
    int account_id;
    /**
     * Zero-based page index sent with each request; it moves up before a bottom-of-scroll fetch
     * and back down when that fetch fails.
     */
    int my_page = 0;
    /**
     * 21 items make seven full rows in the two-column grid; the player receives the same size.
     */
    int my_size = 21;
    /**
     * Set while a request is in flight, so repeated bottom scroll events cannot start duplicate
     * fetches.
     */
    boolean my_loading;
    /**
     * Both values come from the latest successful response, and equal values end paging.
     */
    int my_total_pages;
    int my_current_page;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CommonRecyclerAdapter<VideoModel.ListBean> my_adapter;
    /**
     * Initial backing list for the adapter; each successful response reassigns this field to the
     * list of that page alone.
     */
    List<VideoModel.ListBean> my_list = new ArrayList<>();
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.no_dataLin)
    RelativeLayout noDataLin;

    public UserWorkFragment() {
    }

    /**
     * The id is stored in the arguments bundle as well, because a fragment recreated by the system
     * uses the no-arg constructor and initView restores the id from arguments.
     */
    public UserWorkFragment(int account_id) {
        this.account_id = account_id;
        Bundle args = new Bundle();
        args.putInt("account_id", account_id);
        setArguments(args);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item_mine;
    }

    @Override
    protected void initView() {
        // This restores account_id for instances built through the empty constructor.
        if (getArguments() != null) {
            account_id = getArguments().getInt("account_id");
        }
        my_adapter = new CommonRecyclerAdapter<VideoModel.ListBean>(getContext(), R.layout.item_video_info, my_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoModel.ListBean bean, int position) {
                helper.setText(R.id.titleTxt, bean.getTitle());
                helper.setText(R.id.nameTxt, bean.getName());
                ImageUtil.setimg(getContext(), "" + bean.getAvatar(), helper.getView(R.id.headImg), 1000);
                ImageView imageView = helper.getView(R.id.coverImg);
                // The tag remembers which URL this recycled ImageView last loaded, so an unchanged
                // item is not loaded twice.
                Object image = imageView.getTag();
                // The cover URL is preferred when non-empty; otherwise set_mp4img builds the
                // thumbnail from the video URL.
                if (bean.getCover() != null && !bean.getCover().isEmpty()) {
                    if (image == null || (image != null && !bean.getCover().equals(image))) {
                        ImageUtil.set_img_top_yuan(getContext(), "" + bean.getCover(), imageView);
                        imageView.setTag(bean.getCover());
                    }
                } else {
                    if (image == null || (image != null && !bean.getVideo().equals(image))) {
                        ImageUtil.set_mp4img(getContext(), "" + bean.getVideo(), imageView);
                        imageView.setTag(bean.getVideo());
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(my_adapter);
        my_adapter.setOnItemClickListener((holder, view, position) -> {
            try {
                // Skips taps whose position is no longer inside the adapter data.
                if (position < my_adapter.getData().size()) {
                    //保存信息 会根据index自己一位加载更多数据
                    Constants.VideoList = my_adapter.getData();
                    // type 1 marks the account's own videos, while the liked-video fragment sends
                    // 2; page and size let the player keep paging where the grid stopped.
                    startActivity(new Intent(getContext(), UserVideoPalyActivity.class)
                            .putExtra("type", 1)
                            .putExtra("i", position)
                            .putExtra("account_id", account_id)
                            .putExtra("page", my_page)
                            .putExtra("size", my_size));
                }
            } catch (Exception e) {

            }
        });
        downscroller();
    }

    /**
     * Triggers on the exact bottom only, where scrollY equals the child's height minus the
     * viewport height; for example, a 2500 px child in a 1500 px view fires at scrollY 1000.
     */
    void downscroller() {
        if (scroll != null) {
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 判断将要滚动到的位置是不是整个内容的底部
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        //滑动到底请求分页
                        if (my_current_page == my_total_pages) {
                            // Stops once the reported current page equals the total page count.
                            ToastUtil.show("没有更多数据了");
                            return;
                        }
                        if (my_loading) {
                            return;
                        }
                        // The page is raised before requesting, and onError lowers it again.
                        my_page++;
                        get_myvideos();
                    }
                }
            });
        }
    }

    /**
     * Loads page my_page for account_id; the caller must set my_page first, to 0 in lazyLoad or
     * one higher in the scroll listener.
     */
    public void get_myvideos() {
        my_loading = true;
        ApiRetrofit.getApiService().get_myothervideos(my_page, my_size, account_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyVideoModel>() {
                    @Override
                    public void onNext(MyVideoModel model) {
                        my_loading = false;
                        try {
                            // Code 0 means success; other codes pass the model to
                            // LandingoverdueUtil.verification.
                            if (model.getCode() == 0) {
                                // A page-0 response replaces everything, so the old rows are
                                // cleared first.
                                if (my_page == 0) {
                                    my_list.clear();
                                    my_adapter.clear();
                                }
                                my_current_page = model.getCurrent_page();
                                my_total_pages = model.getTotal_pages();
                                if (model.getList() != null) {
                                    // The empty-state layout is hidden as soon as a list arrives.
                                    noDataLin.setVisibility(View.GONE);
                                    my_list = model.getList();
                                    my_adapter.addAll(my_list);
                                    if (my_page == 0)
                                        my_adapter.notifyDataSetChanged();
                                    else {
                                        // For example, with 42 rows shown and page 2 adding 21,
                                        // the item count is 63, index is 21 and position is 42, so
                                        // rows 42 to 62 are refreshed.
                                        int index = my_list.size();
                                        int position = my_adapter.getItemCount() - index;
                                        my_adapter.notifyItemRangeChanged(position, index);
                                    }
                                }
                            } else
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        my_loading = false;
                        // For example, a failed page 2 drops back to 1, so the next bottom scroll
                        // requests page 2 again; page 0 never goes negative.
                        if (my_page > 0) {
                            my_page--;
                        }
                        // Null messages and those containing "hostname" become a fixed
                        // network-error text; anything else is shown as it is.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // A lazy load always restarts from page 0, which onNext handles as a full replacement.
        my_page = 0;
        get_myvideos();
    }
}
