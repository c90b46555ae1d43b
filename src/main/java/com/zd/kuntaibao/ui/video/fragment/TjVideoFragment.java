/*
 * Hosts a full-screen recommended-video list in a lazily loaded fragment and feeds it pages
 * fetched from the recommend-list API. The list view's refresh and load-more callbacks set
 * isLoadMoreData and call get_recommendlist, and getAd then replaces or appends to the list
 * according to that flag. Visibility changes arrive both through lazyLoad/stopLoad and through
 * EventBus messages; each pauses or resumes playback and records the result in isHome, which
 * onResume and onPause consult. A repeated tap on the home tab triggers a refresh and sets
 * click_home, so the network callbacks post one completion message back.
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

public class TjVideoFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;

    @BindView(R.id.noDataTxt)
    TextView noDataTxt;

    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;


    /**
     * Holds the latest page handed to getAd; it is stored here and not read elsewhere in this
     * class.
     */
    List<VideoModel.ListBean> list;

    /**
     * True while this page is the visible one; the lifecycle onResume and onPause only touch
     * playback when it is set.
     */
    private boolean isHome=true;
    /**
     * Becomes true after the first lazyLoad, so later visibility changes resume playback without
     * fetching again.
     */
    private boolean isfirst=false;
    /**
     * Set when a home re-tap triggers a refresh, and cleared once a network callback has posted
     * the completion message.
     */
    boolean click_home=false;
    public static TjVideoFragment newInstance() {
        return new TjVideoFragment();
    }

    /**
     * MyRefreshDataListener sets this before each fetch: false means the response replaces the
     * list, true means it is appended.
     */
    private boolean isLoadMoreData = false;


    @Override
    protected int setContentView() {
        return R.layout.fragment_video_child;
    }

    @Override
    protected void initView() {
        // The spinner stays visible until the first response or error in get_recommendlist hides
        // it.
        progressBar4.setVisibility(View.VISIBLE);


        videoPlayView.setFragmentManager(this);
        // The view drives all later loading through this listener; it is the only path besides
        // lazyLoad that calls get_recommendlist.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());













        //兼容刘海屏
        float widht=ScreenUtils.getWidth(getContext());
        float height=ScreenUtils.getRealHeight(getContext());

        // Only screens taller than twice their width are resized. At 1080 by 2340 the ratio is
        // about 2.17, so the view height becomes 2340 minus the navigation bar height. At 1080 by
        // 1920 the ratio is 1.78, and the layout height is left as declared.
        if(height/widht>2){

            int  height2 =  (int)(height - ScreenUtils.getNavigationHeight(getActivity()));
            ViewGroup.LayoutParams  layoutParams = videoPlayView.getLayoutParams();
            layoutParams.height = height2;
            videoPlayView.setLayoutParams(layoutParams); //控制控件显示的大小
        }

        // The delete callback has an empty body, so a delete click does nothing in this fragment.
        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String videoId, int btnTag) {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only the first lazyLoad fetches data; after that, fetches come from the list view's own
        // refresh and load-more callbacks.
        if(!isfirst){
            videoPlayView.OnRefreshData();

        }
        isfirst=true;

        // Both global flags are cleared whenever this page becomes visible, and the Fragment3
        // lazyLoad message clears them the same way.
        Constants.ISGENGDUO=false;
        Constants.IS_TIME=false;
        videoPlayView.onResume();
        isHome=true;
    }

    @Override
    protected void stopLoad() {
        videoPlayView.onPause();
        isHome=false;
        super.stopLoad();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart/onStop, so messages posted while the fragment is stopped
        // are not delivered.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events are matched on their name and event strings. The first two pairs repeat stopLoad
        // and lazyLoad for when the host switches pages by message rather than by visibility
        // callbacks.
        if(event.getName().equals("Fragment3")&&event.getEvent().equals("stopLoad")){
            LogUtils.v("stopLoad");
            videoPlayView.onPause();
            isHome=false;
        }else if(event.getName().equals("Fragment3")&&event.getEvent().equals("lazyLoad")){
            LogUtils.v("lazyLoad");
            Constants.ISGENGDUO=false;
            Constants.IS_TIME=false;
            videoPlayView.onResume();
            isHome=true;
        }else  if(event.getName().equals("再次点击首页")&&event.getEvent().equals("刷新数据")){

            // The re-tap refresh runs only when this fragment is the one the user can see, so
            // hidden instances ignore it.
            if(getUserVisibleHint()){
                videoPlayView.OnRefreshData();
                click_home=true;
            }

        }
    }
    public void getAd(List<VideoModel.ListBean> list) {
        this.list = list;
        if (!isLoadMoreData) {
            // 首次加载数据
            videoPlayView.refreshVideoList(list);
        } else {
            // 加载更多数据
            videoPlayView.addMoreData(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback resumes with the activity only if this page was the visible one.
        if(isHome) {
            videoPlayView.onResume();
        }
        Constants.IS_TIME=false;
    }
    @Override
    public void onPause() {
        super.onPause();
        if(isHome){
            // When Constants.isplay is true, playback keeps running through the pause.
            if(!Constants.isplay) {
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
        // Request code 1001 with RESULT_OK carries the comment text and a flag, and both are
        // forwarded to the player view.
        if(resultCode==Activity.RESULT_OK&&requestCode == 1001){
            String  content= data.getStringExtra("content");
            boolean  isComment= data.getBooleanExtra("isComment",false);
            videoPlayView.sendtxt(content,isComment);
        }
    }



    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        @Override
        public void onRefresh() {
            isLoadMoreData = false;
            get_recommendlist();
        }

        @Override
        public void onLoadMore() {
            isLoadMoreData = true;
            get_recommendlist();
        }
    }


    //推荐列表
    public void get_recommendlist(){

        Constants.ISGENGDUO=false;
        Constants.IS_TIME=false;
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can update views directly.
        ApiRetrofit.getApiService().get_recommendlist().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel  data) {
                        //进度条消失
                        try{
                            progressBar4.setVisibility(View.GONE);
                            // Code 0 means success. A null list shows a toast but is still passed
                            // to getAd.
                            if (data.getCode() == 0) {

                                if (data.getList() == null) {
                                    showToast("没有数据");
                                }
                                noDataTxt.setVisibility(View.GONE);
                                getAd(data.getList());
                                if(click_home){
                                    EventBus.getDefault().post(new MessageEvent("首页","刷新完成"));
                                    click_home=false;
                                }
                            } else {

                                if(click_home){
                                    EventBus.getDefault().post(new MessageEvent("首页","刷新完成"));
                                    // Resetting click_home after posting means each tap gets one
                                    // reply. This happens on success, a non-zero code, an
                                    // exception or onError.
                                    click_home=false;
                                }
                                // For a non-zero code during a refresh, the list is reset with
                                // whatever the response holds and the empty text is shown; during
                                // load-more the current items stay.
                                if (!isLoadMoreData) {
                                    // 首次加载数据
                                    noDataTxt.setVisibility(View.VISIBLE);
                                    videoPlayView.refreshVideoList(data.getList());
                                }

                                LandingoverdueUtil.verification(data,getContext(),getActivity());
                            }
                            // loadFailure is called after every response that is handled without
                            // throwing, whether its code was 0 or not.
                            videoPlayView.loadFailure();

                        }catch (Exception e){
                            // If handling throws, the exception is logged and the pending home
                            // completion message is still posted.
                            if(click_home){
                                EventBus.getDefault().post(new MessageEvent("首页","刷新完成"));
                                click_home=false;
                            }
                            LogUtils.e("抛异常："+e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try{

                            if(click_home){
                                EventBus.getDefault().post(new MessageEvent("首页","刷新完成"));
                                click_home=false;
                            }
                            progressBar4.setVisibility(View.GONE);
                            // On error, a refresh clears the list by passing null, while a
                            // load-more keeps the existing items.
                            if (!isLoadMoreData) {
                                // 首次加载数据
                                noDataTxt.setVisibility(View.VISIBLE);
                                videoPlayView.refreshVideoList(null);
                            }
                            videoPlayView.loadFailure();

                            // The toast falls back to a fixed network-error text when the message
                            // is null or contains "hostname"; otherwise it shows the raw message.
                            showToast(e.getMessage()==null||e.getMessage().contains("hostname")?"网络错误":e.getMessage());

                        }catch (Exception e2){}
                    }

                });
    }
}
