/*
 * Shows a two-column grid of video records that get_records fetches page by page and appends to
 * records_adapter. lazyLoad reloads from page 0 only when Constants.IS_FOOT_REFRESH is set, and
 * clears that flag. Scrolling the NestedScrollView to its bottom requests the next page, unless
 * the last page was reached or a request is still running. The scroll listener and the network
 * callbacks share records_loading, the page counters and the adapter, and all of them run on the
 * main thread. Tapping an item publishes the adapter's list through Constants.VideoList and opens
 * the player at that position, passing the current page and size.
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

public class FootprintFragment extends BaseFragmentLazyLoad {

    public static FootprintFragment newInstance() {
        return new FootprintFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_item_mine;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_dataLin)
    RelativeLayout noDataLin;

    @Override
    protected void initView() {
        // The adapter is built over records_list; later pages reach it through addAll, not through
        // that list.
        records_adapter = new CommonRecyclerAdapter<VideoModel.ListBean>(getContext(), R.layout.item_video_info, records_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoModel.ListBean bean, int position) {
                helper.setText(R.id.titleTxt, bean.getTitle());
                helper.setText(R.id.nameTxt, bean.getName());
                ImageUtil.setimg(FootprintFragment.this.getContext(), "" + bean.getAvatar(), (ImageView) helper.getView(R.id.headImg), 1000);

                // The tag holds the last loaded URL so recycled views are not reloaded needlessly
                ImageView cover_Img = (ImageView) helper.getView(R.id.coverImg);
                Object obj = cover_Img.getTag();
                if (bean.getCover() != null && !bean.getCover().isEmpty()) {
                    // The image loads only when the tag differs. For example, a recycled view
                    // tagged with URL A that now binds URL B reloads, while binding A again is
                    // skipped.
                    if ((obj == null) || (obj != null && !bean.getCover().equals(obj))) {
                        ImageUtil.set_img_top_yuan(FootprintFragment.this.getContext(), "" + bean.getCover(), cover_Img);
                        cover_Img.setTag(bean.getCover());
                    }
                } else {
                    if ((obj == null) || (obj != null && !bean.getVideo().equals(obj))) {
                        ImageUtil.set_mp4img(FootprintFragment.this.getContext(), "" + bean.getVideo(), cover_Img);
                        cover_Img.setTag(bean.getVideo());
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setAdapter(records_adapter);
        records_adapter.setOnItemClickListener((holder, view, position) -> {
            try {
                // The bounds check ignores positions past the adapter data; any exception while
                // building the launch is logged, not rethrown.
                if (position < records_adapter.getData().size()) {
                    Constants.VideoList = records_adapter.getData();
                    startActivity(new Intent(getContext(), MyVideoPalyActivity.class)
                            .putExtra("type", 3)
                            .putExtra("i", position)
                            .putExtra("page", records_page)
                            .putExtra("size", records_size));
                }
            } catch (Exception e) {
                LogUtils.e("抛异常：" + e.getMessage());
            }
        });

        downscroller();
    }

    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Registers the listener only when the scroll view was bound, so it must run after binding, as
     * it does at the end of initView.
     */
    void downscroller() {
        if (scroll != null) {
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom counts as reached only when scrollY equals the child height minus
                    // the viewport height. For example, a 3000px child in a 1200px view triggers
                    // at scrollY 1800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // Before any reply both counters are 0, so this branch shows the toast and
                        // requests nothing.
                        if (records_current_page == records_total_pages) {
                            ToastUtil.show("没有更多数据了");
                            return;
                        } else if (!records_loading) {
                            // Incremented before the request, and rolled back if the request
                            // fails.
                            records_page++;
                            get_records();
                        }
                    }
                }
            });
        }
    }

    /**
     * The page sent with the next request; 0 means a fresh load that clears the list, and each
     * request asks for 21 items.
     */
    int records_page = 0;
    int records_size = 21;
    /**
     * Both counters are copied from the last successful reply and compared by the scroll listener.
     */
    int records_current_page;
    int records_total_pages;
    /**
     * True while a request is running; only the scroll listener checks it, so that page requests
     * do not overlap.
     */
    boolean records_loading;
    CommonRecyclerAdapter<VideoModel.ListBean> records_adapter;
    List<VideoModel.ListBean> records_list = new ArrayList<>();

    public void get_records() {
        records_loading = true;
        ApiRetrofit.getApiService().get_records(records_page, records_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyLikeVideoModel>() {
                    @Override
                    public void onNext(MyLikeVideoModel bean) {
                        records_loading = false;
                        try {
                            if (bean.getCode() == 0) {
                                // A page-0 reply replaces the contents, so earlier pages are
                                // dropped before the new items are added.
                                if (records_page == 0) {
                                    records_list.clear();
                                    records_adapter.clear();
                                }
                                records_current_page = bean.getCurrent_page();
                                records_total_pages = bean.getTotal_pages();
                                if (bean.getList() != null) {
                                    noDataLin.setVisibility(View.GONE);
                                    // records_list now points at the reply's list, so it holds
                                    // only the latest page.
                                    records_list = bean.getList();
                                    records_adapter.addAll(records_list);
                                    if (records_page == 0) {
                                        records_adapter.notifyDataSetChanged();
                                    } else {
                                        int size = records_list.size();
                                        // last is the index of the first new item. For example, 42
                                        // items after adding 21 gives 21, so positions 21 to 41
                                        // are notified.
                                        int last = records_adapter.getItemCount() - records_list.size();
                                        records_adapter.notifyItemRangeChanged(last, size);
                                    }
                                }
                            } else {
                                LandingoverdueUtil.verification(bean, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                            LogUtils.e("抛异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        records_loading = false;
                        // The check keeps a failed first load at page 0 instead of going negative.
                        if (records_page > 0) {
                            records_page--;
                        }
                        String msg = e.getMessage();
                        // A null message, or one that mentions "hostname", shows the fixed "网络错误"
                        // toast; any other message is shown as it is.
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // The flag is cleared before the request, so each setting of it triggers one reload, even
        // if that reload fails.
        if (Constants.IS_FOOT_REFRESH) {
            Constants.IS_FOOT_REFRESH = false;
            records_page = 0;
            get_records();
        }
    }
}
