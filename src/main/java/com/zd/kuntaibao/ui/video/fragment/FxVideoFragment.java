/*
 * Shows one category's video feed in a full-screen player. On view creation it asks for pinned
 * videos, and only when none come back or the call fails does it load ads and then the normal
 * list, inserting an ad after every four videos. Pull-to-refresh and load-more both run
 * get_videoad then get_findvideo. The isLoadMoreData value, set just before that chain, decides in
 * getAd whether the result replaces or extends the player list. Videos that don't fill a group of
 * four are saved under the "oldlist" key through SPUtils and put in front of the next page, and
 * isHome decides whether lifecycle resume and pause reach the player.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现-视频01
 * 视频具体某一个分类的片段
 */
public class FxVideoFragment extends BaseFragmentLazyLoad {

    /**
     * Filled by FxVideoFragment_ViewBinding from R.id.video_play; every list this fragment builds
     * is handed to this player view through getAd or refreshVideoList.
     */
    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;
    /**
     * Only ever hidden in this class, once a non-null list from get_findvideo has been built.
     */
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    /**
     * Empty means no category chosen, so get_findvideo calls the no-argument request; replaced by
     * the payload of the "选择新的分类" event.
     */
    String category_id = "";

    /**
     * Cleared by stopLoad and the "Fragment1"/"stopLoad" event, set by lazyLoad; onResume and
     * onPause touch the player only while it is true.
     */
    private boolean isHome = true;//是否在首页
    /**
     * Last list passed to getAd, possibly null; a refresh whose response carries a null list hands
     * this same list to the player again.
     */
    List<VideoModel.ListBean> list;

    /**
     * Written by MyRefreshDataListener before each request chain; false also makes get_findvideo
     * drop saved leftovers and getAd replace the whole list instead of appending.
     */
    private boolean isLoadMoreData = false;

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_child;
    }

    boolean click_home = false;
    /**
     * Group size for the leftover modulus; the insertion loop below uses the literals 4 and 5,
     * which assume this value.
     */
    int adnum = 4;

    public static FxVideoFragment newInstance() {
        return new FxVideoFragment();
    }

    @Override
    protected void initView() {
        videoPlayView.setFragmentManager(this);
        // Pull-down and pull-up in the list call back into MyRefreshDataListener, which starts the
        // ad-then-video request chain.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());
        float width = ScreenUtils.getWidth(getContext());// 获取屏幕宽
        float d = ScreenUtils.getRealHeight(getContext());

        // 长屏时播放器高度减去导航栏高度
        if (d / width > 2) {
            // Example: at 1080 x 2400 the ratio is about 2.22, so the player height becomes 2400
            // minus the navigation bar height; at 1080 x 1920 (1.78) the layout height is left as
            // inflated.
            int navigationHeight = ScreenUtils.getNavigationHeight(getActivity());
            int mHeight = (int) (d - navigationHeight);
            ViewGroup.LayoutParams params = videoPlayView.getLayoutParams();
            params.height = mHeight;
            videoPlayView.setLayoutParams(params);
        }

        // The callback body is empty, so delete clicks from the player have no effect here.
        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String msg, int position) {
            }
        });
        // First content request; requests after this one come from the refresh listener callbacks.
        get_video_top();
    }

    /**
     * 获取置顶视频，没有时加载普通视频列表
     */
    public void get_video_top() {
        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;
        ApiRetrofit.getApiService().get_video_top()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel serviceGoodsModel) {
                        // Pinned videos are shown on their own: this path neither fetches ads nor
                        // the normal list, and ignores isLoadMoreData.
                        if (serviceGoodsModel.getCode() == 0 && serviceGoodsModel.getList() != null && serviceGoodsModel.getList().size() > 0) {
                            videoPlayView.refreshVideoList(serviceGoodsModel.getList());
                        } else {
                            //获取普通视频列表数据
                            get_videoad();
                        }
                    }

                    // A failed pinned request falls back to the same ad-then-list chain as an
                    // empty one.
                    @Override
                    public void onError(Throwable e) {
                        //获取普通视频列表数据
                        get_videoad();
                    }
                });
    }


    @Override
    protected void lazyLoad() {
        LogUtils.v("lazyLoad");

        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;

        // Resumes playback and sets isHome, so later onResume and onPause calls also reach the
        // player.
        videoPlayView.onResume();
        isHome = true;
    }

    @Override
    protected void stopLoad() {
        LogUtils.v("stopLoad");
        videoPlayView.onPause();
        isHome = false;
        super.stopLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Name and event strings act as commands; the "Fragment1" pair repeats stopLoad and
        // lazyLoad without calling super.stopLoad. A null name or event throws a
        // NullPointerException here.
        if (event.getName().equals("Fragment1") && event.getEvent().equals("stopLoad")) {
            LogUtils.v("stopLoad");
            videoPlayView.onPause();
            isHome = false;
        } else if (event.getName().equals("Fragment1") && event.getEvent().equals("lazyLoad")) {
            LogUtils.v("lazyLoad");

            Constants.ISGENGDUO = false;
            Constants.IS_TIME = false;

            videoPlayView.onResume();
            isHome = true;
        } else if (event.getName().equals("选择新的分类")) {
            // Stored before OnRefreshData so that any request that follows reads the new category.
            category_id = event.getEvent();

            videoPlayView.OnRefreshData();

        } else if (event.getName().equals("再次点击首页") && event.getEvent().equals("刷新数据")) {
            // Only the fragment the user currently sees refreshes on a repeated home tap.
            if (getUserVisibleHint()) {
                videoPlayView.OnRefreshData();

                click_home = true;

            }
        }
    }


    /**
     * Both callbacks run the same chain and differ only in the isLoadMoreData value that
     * get_findvideo and getAd read afterwards.
     */
    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {
        //          下拉刷新
        @Override
        public void onRefresh() {
            isLoadMoreData = false;
            get_videoad();
        }

        //          上拉加载
        @Override
        public void onLoadMore() {
            isLoadMoreData = true;
            get_videoad();
        }
    }

    /**
     * 获取广告
     */
    public void get_videoad() {
        // Ads are fetched first and passed to get_findvideo; a failed ad request still loads
        // videos, with null as the ad list. Exceptions thrown while handling either outcome are
        // swallowed.
        ApiRetrofit.getApiService().get_videoad()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel serviceGoodsModel) {
                        try {
                            //获取普通视频列表数据
                            get_findvideo(serviceGoodsModel.getList());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            //获取普通视频列表数据
                            get_findvideo(null);
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    /**
     * 获取普通视频列表数据
     */
    public void get_findvideo(List<VideoModel.ListBean> adlist) {
        // A refresh discards leftovers from the previous paging run, so saved videos are only
        // carried from one page to the next.
        if (!isLoadMoreData) {
            SPUtils.remove(getContext(), "oldlist");
        }
        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;

        // A chosen category selects the two-argument request with an empty second argument;
        // otherwise the no-argument request is used.
        if (category_id != null && !category_id.isEmpty()) {
            ApiRetrofit.getApiService().get_findvideo(category_id, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<VideoModel>() {
                        @Override
                        public void onNext(VideoModel serviceGoodsModel) {
                            try {
                                // Code 0 is treated as success; loadFailure is called on this path
                                // as well as on error.
                                if (serviceGoodsModel.getCode() == 0) {
                                    videoPlayView.loadFailure();
                                    if (serviceGoodsModel.getList() != null) {
                                        // This local shadows the list field; the field is only
                                        // updated through getAd.
                                        List<VideoModel.ListBean> list = serviceGoodsModel.getList();
                                        // Duplicates are judged by ListBean equals and hashCode;
                                        // the server order is kept.
                                        HashSet hashSet = new LinkedHashSet(list);
                                        list.clear();
                                        list.addAll(hashSet);

                                        // Carry-over and ad insertion happen only when ads came
                                        // back; without ads the deduplicated list is delivered as
                                        // is and any saved leftovers stay saved.
                                        if (adlist != null && adlist.size() > 0) {
                                            int adsize = adlist.size();
                                            if (SPUtils.contains(getContext(), "oldlist")) {
                                                // Saved leftovers go in front, so the previous
                                                // page's incomplete group is completed first; the
                                                // key is removed right after so they are used once.
                                                List<VideoModel.ListBean> listBeans = GsonUtil.jsonToList((String) SPUtils.get(getContext(), "oldlist", ""), VideoModel.ListBean.class);
                                                list.addAll(0, listBeans);
                                                SPUtils.remove(getContext(), "oldlist");
                                            }
                                            int listsize = list.size();
                                            if (listsize >= 4) {
                                                // 不足一组的视频存起来留到下次，每4条视频后插入一条广告
                                                int leftover = listsize % adnum;
                                                List<VideoModel.ListBean> listB = null;
                                                // Example: 10 videos after adding leftovers give
                                                // leftover 2, so the last 2 are saved as JSON and
                                                // list narrows to the first 8.
                                                if (leftover != 0) {
                                                    // subList is a view of list; it is serialized before
                                                    // list is narrowed, and the ad inserts below go
                                                    // through the narrowed view into the response list.
                                                    listB = list.subList(listsize - leftover, listsize);
                                                    SPUtils.put(getContext(), "oldlist", GsonUtil.GsonString(listB));
                                                    list = list.subList(0, listsize - leftover);
                                                }
                                                int videoCount = list.size();
                                                // Continuing the example: 8 videos make 2 groups,
                                                // ads go in at 4 and 9, giving V0–V3, A0, V4–V7, A1
                                                // (10 items).
                                                int groupCount = videoCount / 4;
                                                for (int group = 0; group < groupCount; group++) {
                                                    // Each insert shifts later items, so the slot for
                                                    // each group is group*5+4. When there are more groups
                                                    // than ads, the first ad is reused.
                                                    list.add(group * 5 + 4, adlist.get(group < adsize ? group : 0));
                                                }
                                            } else {
                                                // Example: 3 videos give V0, V1, V2, A0; nothing is
                                                // saved for later, because the leftover step only
                                                // runs at four or more.
                                                list.add(adlist.get(0));
                                            }
                                        }

                                        noDataTxt.setVisibility(View.GONE);
                                        getAd(list);
                                    } else if (!isLoadMoreData) {
                                        // Here list is the field, so on a refresh the previously
                                        // delivered list is handed over again.
                                        getAd(list);
                                    }

                                } else {
                                    // On a non-zero code only the ads are delivered, possibly
                                    // null, replacing or extending the list per isLoadMoreData,
                                    // and the response goes to LandingoverdueUtil.verification.
                                    getAd(adlist);

                                    LandingoverdueUtil.verification(serviceGoodsModel, getContext(), getActivity());

                                }

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // Errors end the loading state and show the exception message;
                                // messages mentioning a host name are shown as a network error.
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
        } else {
            // Same steps as the category branch, against the no-argument request; changes to
            // dedup, carry-over or grouping must be made in both.
            ApiRetrofit.getApiService().get_findvideo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<VideoModel>() {
                        @Override
                        public void onNext(VideoModel serviceGoodsModel) {
                            try {
                                if (serviceGoodsModel.getCode() == 0) {
                                    videoPlayView.loadFailure();
                                    if (serviceGoodsModel.getList() != null) {
                                        List<VideoModel.ListBean> list = serviceGoodsModel.getList();
                                        HashSet hashSet = new LinkedHashSet(list);
                                        list.clear();
                                        list.addAll(hashSet);

                                        if (adlist != null && adlist.size() > 0) {
                                            int adsize = adlist.size();
                                            if (SPUtils.contains(getContext(), "oldlist")) {
                                                List<VideoModel.ListBean> listBeans = GsonUtil.jsonToList((String) SPUtils.get(getContext(), "oldlist", ""), VideoModel.ListBean.class);
                                                list.addAll(0, listBeans);
                                                SPUtils.remove(getContext(), "oldlist");
                                            }
                                            int listsize = list.size();
                                            if (listsize >= 4) {
                                                // 不足一组的视频存起来留到下次，每4条视频后插入一条广告
                                                int leftover = listsize % adnum;
                                                List<VideoModel.ListBean> listB = null;
                                                if (leftover != 0) {
                                                    listB = list.subList(listsize - leftover, listsize);
                                                    SPUtils.put(getContext(), "oldlist", GsonUtil.GsonString(listB));
                                                    list = list.subList(0, listsize - leftover);
                                                }
                                                int videoCount = list.size();
                                                int groupCount = videoCount / 4;
                                                for (int group = 0; group < groupCount; group++) {
                                                    list.add(group * 5 + 4, adlist.get(group < adsize ? group : 0));
                                                }
                                            } else {
                                                list.add(adlist.get(0));
                                            }
                                        }


                                        noDataTxt.setVisibility(View.GONE);
                                        getAd(list);
                                    } else if (!isLoadMoreData) {
                                        // Here list is the field, so on a refresh the previously
                                        // delivered list is handed over again.
                                        getAd(list);
                                    }

                                } else {
                                    getAd(adlist);

                                    LandingoverdueUtil.verification(serviceGoodsModel, getContext(), getActivity());

                                }

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                videoPlayView.loadFailure();
                                String toast = e.getMessage();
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

    /**
     * Single point where video lists reach the player: a refresh replaces the list, a load-more
     * appends; the argument may be null and is stored in the field either way.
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
        // Guarded because the bound view field may already be null; the player is released before
        // super.onDestroy().
        if (videoPlayView != null) {
            videoPlayView.onDestroy();
        }

        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of a request started with code 1001: the entered text and the "isComment" flag,
        // false when absent, are passed to the player's sendtxt.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            //填评论
            String content = data.getStringExtra("content");
            boolean isHuifu = data.getBooleanExtra("isComment", false);

            videoPlayView.sendtxt(content, isHuifu);

        }

    }
}
