/*
 * Shows the followed-videos feed in the same player layout as the category feed, without ads or
 * leftover carrying. initView only shows the progress bar and wires the player; the first lazyLoad
 * calls OnRefreshData once. get_focusvideolist is called only from MyRefreshDataListener, whose
 * isLoadMoreData value decides in getAd whether the result replaces or extends the list. Playback
 * follows lazyLoad, stopLoad, "Fragment0" events and the lifecycle, gated by isHome.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.model.MessageEvent;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;
import com.zd.kuntaibao.ui.video.video.videolist.AlivcVideoListView;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现-视频
 * 视频关注
 */
public class GzVideoFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;
    /**
     * Shown in initView and hidden when a response or error arrives.
     */
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    private boolean isHome = true;//是否在首页

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_child;
    }

    /**
     * Set when a repeated home tap starts a refresh. The "首页"/"刷新完成" event is posted once and the
     * flag cleared in the success and failure paths of get_focusvideolist.
     */
    boolean click_home = false;

    public static GzVideoFragment newInstance() {
        return new GzVideoFragment();
    }

    @Override
    protected void initView() {
        progressBar4.setVisibility(View.VISIBLE);

        videoPlayView.setFragmentManager(this);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());
        float width = ScreenUtils.getWidth(getContext());// 获取屏幕宽
        float d = ScreenUtils.getRealHeight(getContext());

        // 长屏时播放器高度减去导航栏高度
        if (d / width > 2) {
            int navigationHeight = ScreenUtils.getNavigationHeight(getActivity());
            int mHeight = (int) (d - navigationHeight);
            ViewGroup.LayoutParams params = videoPlayView.getLayoutParams();
            params.height = mHeight;
            videoPlayView.setLayoutParams(params);
        }

        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String msg, int position) {
            }
        });

    }

    /**
     * Makes lazyLoad start a refresh only the first time; later visits just resume playback.
     */
    private boolean isfirst = false;

    @Override
    protected void lazyLoad() {
        if (!isfirst) {
            videoPlayView.OnRefreshData();
        }
        isfirst = true;

        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;

        videoPlayView.onResume();
        isHome = true;
    }

    @Override
    protected void stopLoad() {
        videoPlayView.onPause();
        isHome = false;
        super.stopLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Mirrors stopLoad and lazyLoad for "Fragment0", but without the first-time refresh or
        // super.stopLoad; a null name or event throws here.
        if (event.getName().equals("Fragment0") && event.getEvent().equals("stopLoad")) {
            LogUtils.v("stopLoad");
            videoPlayView.onPause();
            isHome = false;

        } else if (event.getName().equals("Fragment0") && event.getEvent().equals("lazyLoad")) {
            LogUtils.v("lazyLoad");

            Constants.ISGENGDUO = false;
            Constants.IS_TIME = false;

            videoPlayView.onResume();
            isHome = true;

        } else if (event.getName().equals("再次点击首页") && event.getEvent().equals("刷新数据")) {
            // Only the fragment the user currently sees refreshes on a repeated home tap.
            if (getUserVisibleHint()) {
                videoPlayView.OnRefreshData();
                click_home = true;

            }
        }

    }

    private boolean isLoadMoreData = false;

    /**
     * Both callbacks request the same followed list and differ only in the isLoadMoreData value
     * that get_focusvideolist and getAd read afterwards.
     */
    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {
        //          下拉刷新
        @Override
        public void onRefresh() {
            isLoadMoreData = false;
            get_focusvideolist();
        }

        //          上拉加载
        @Override
        public void onLoadMore() {
            isLoadMoreData = true;
            get_focusvideolist();
        }
    }


    /**
     * Last list passed to getAd, possibly null.
     */
    List<VideoModel.ListBean> list;

    /**
     * Refresh replaces the player list, load-more appends to it.
     */
    public void getAd(List<VideoModel.ListBean> list) {
        this.list = list;

        if (!isLoadMoreData) {
            videoPlayView.refreshVideoList(list);
        } else {
            //addMoreData翻页加载
            videoPlayView.addMoreData(list);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The player resumes only if this fragment was the current one, as tracked by isHome.
        if (isHome) {
            videoPlayView.onResume();
        }

        Constants.IS_TIME = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isHome) {
            // While Constants.isplay is true the player keeps running through onPause.
            if (!Constants.isplay) {
                videoPlayView.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (videoPlayView != null) {
            videoPlayView.onDestroy();
        }

        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            //填评论
            String content = data.getStringExtra("content");
            boolean isHuifu = data.getBooleanExtra("isComment", false);

            videoPlayView.sendtxt(content, isHuifu);

        }

    }

    /**
     * 获取关注videolist
     */
    public void get_focusvideolist() {
        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;
        ApiRetrofit.getApiService().get_focusvideolist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel serviceGoodsModel) {
                        try {
                            progressBar4.setVisibility(View.GONE);
                            if (serviceGoodsModel.getCode() == 0) {
                                // A null list still goes on to hide the empty text and reach
                                // getAd, after a "没有数据" toast.
                                if (serviceGoodsModel.getList() == null) {
                                    showToast("没有数据");
                                }

                                noDataTxt.setVisibility(View.GONE);

                                getAd(serviceGoodsModel.getList());

                                if (click_home) {
                                    EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                    click_home = false;
                                }

                            } else {
                                if (click_home) {
                                    EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                    click_home = false;
                                }

                                // On a non-zero code a refresh shows the empty text and refreshes
                                // the player with whatever list came back; a load-more leaves the
                                // shown list untouched.
                                if (!isLoadMoreData) {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                    videoPlayView.refreshVideoList(serviceGoodsModel.getList());
                                }

                                LandingoverdueUtil.verification(serviceGoodsModel, getContext(), getActivity());

                            }
                            // Runs after both code branches, success included.
                            videoPlayView.loadFailure();

                        } catch (Exception e) {
                            if (click_home) {
                                EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                click_home = false;
                            }
                            LogUtils.e("抛异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (click_home) {
                                EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                click_home = false;
                            }
                            progressBar4.setVisibility(View.GONE);

                            // A failed refresh clears the player list with null and hides the
                            // empty text; a failed load-more keeps what is shown.
                            if (!isLoadMoreData) {
                                noDataTxt.setVisibility(View.GONE);
                                videoPlayView.refreshVideoList(null);
                            }
                            videoPlayView.loadFailure();

                            String toast = e.getMessage();
                            // A null message is shown as a network error.
                            if (toast == null || toast.contains("hostname")) {
                                toast = "网络错误";
                            }
                            showToast(toast);
                        } catch (Exception ex) {

                        }
                    }
                });
    }


}
