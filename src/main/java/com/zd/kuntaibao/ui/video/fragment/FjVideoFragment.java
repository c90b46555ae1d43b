/*
 * Shows a full-screen list of nearby videos and keeps its playback in step with whether this page
 * is showing. The list view's refresh and load-more callbacks both call get_nearbyqueue, which
 * sends the shared location constants to the nearby API. getAd then replaces the list or appends
 * to it, depending on isLoadMoreData. Playback is resumed or paused together with isHome, driven
 * by lazy-load callbacks, lifecycle methods and "Fragment2" EventBus messages. A repeated home tap
 * sets click_home, so whichever response handler runs next posts one "首页"/"刷新完成" event back.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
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

public class FjVideoFragment extends BaseFragmentLazyLoad  {

    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    /**
     * MyLocationListener stops this client after every fix it receives, so each start yields a
     * single fix.
     */
    LocationClient mLocationClient;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;

    /**
     * Both location permissions are requested together in showContacts; onGranted only loads data
     * when all of them are granted.
     */
    String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Set while this page is the active one; onResume and onPause only touch the player when it is
     * set, so a hidden page stays paused when the activity comes back.
     */
    private boolean isHome = true;

    public static FjVideoFragment newInstance() {
        return new FjVideoFragment();
    }

    private boolean isfirst = false;//判断第一次加载，避免首次刷新执行两次
    private boolean  isquanxian = false;

    @Override
    protected void initView() {
        // Stays visible until the first response, an error or a permission denial hides it.
        progressBar4.setVisibility(View.VISIBLE);
        videoPlayView.setFragmentManager(this);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());
        //全面屏
        float Width = ScreenUtils.getWidth(getContext());
        float Height = ScreenUtils.getRealHeight(getContext());
        // On tall screens the player is stretched to the real height minus the navigation bar,
        // e.g. 1080x2340 gives a ratio of 2.17, and a 132px bar leaves a height of 2208.
        if (Height / Width > 2) {
            int playerHeight = (int) (Height - ScreenUtils.getNavigationHeight(getActivity()));
            ViewGroup.LayoutParams LayoutParams1 = videoPlayView.getLayoutParams();
            LayoutParams1.height = playerHeight;
            videoPlayView.setLayoutParams(LayoutParams1);
        }
        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String videoId, int position) {

            }
        });

    }
    ApplyPrivacyDialog privacyDialog;
    /**
     * The dialog is built once and reused, and it stays visible during the system request so the
     * explanation sits beside the prompt; both callbacks dismiss it.
     */
    public void showContacts() {
        if(privacyDialog==null){
            privacyDialog = new ApplyPrivacyDialog(getContext(),"访问地理位置信息权限说明","用于向你推荐附近你可能感兴趣的相关信息，包括但不限于内容、服务或用户等，以提升浏览体验，或帮助你在发布的信息或互动中展示位置，不授权该权限不影响app正常使用。");

        }
        privacyDialog.show();
        XXPermissions.with(this)
                .permission(LOCATION)
                .request(new OnPermissionCallback() {
                    /**
                     * 有权限被申请成功了
                     * @param permissions
                     * @param all 是否全部授予了
                     */
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog.dismiss();
                        // With only some permissions granted, the dialog closes but nothing loads
                        // and the progress bar is left as it is.
                        if (all) {
                            showToast("获取位置权限成功");
                            try {
                                getLocationClientOption();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    /**
                     * 有权限被拒绝了
                     * @param permissions
                     * @param never 被拒绝的权限列表中是否有 不再询问的权限
                     */
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog.dismiss();
                        progressBar4.setVisibility(View.GONE);
                        // On a permanent denial the denied list is kept and noDataTxt is shown.
                        // Tapping it opens the permission settings while they are still denied.
                        if (never) {
                            FjVideoFragment.this.permissions = permissions;
                            noDataTxt.setText("请打开位置权限\n点我去打开");
                            noDataTxt.setVisibility(View.VISIBLE);
                            //被永久拒绝，提示用户手动打开
                            showToast("请手动打开位置权限");

                        } else {
                            showToast("获取位置权限失败，有位置权限才能看附近");
                        }
                    }

                });
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_video_child;
    }

    @Override
    protected void lazyLoad() {

        LogUtils.v("44444444444444444444444");
        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;
        videoPlayView.onResume();
        isHome = true;
        // Later visibility changes only resume playback and keep the current list; only the first
        // lazy load asks for a refresh.
        if(!isfirst) {
            getLocationClientOption();
        }
         isfirst = true;


    }

    @Override
    protected void stopLoad() {
        // Clearing isHome stops onResume from restarting playback while another page is shown.
        videoPlayView.onPause();
        isHome = false;
        super.stopLoad();
    }

    List<VideoModel.ListBean> list;
    private boolean isLoadMoreData = false;

    /**
     * Receives each list from get_nearbyqueue; isLoadMoreData, set by MyRefreshDataListener before
     * the request, decides between replacing and appending. A pending home-tap refresh is
     * acknowledged here once.
     */
    public void getAd(List<VideoModel.ListBean> list) {
        this.list = list;
        if (!isLoadMoreData) {
            videoPlayView.refreshVideoList(list);
        } else {
            videoPlayView.addMoreData(list);
        }
        if(click_home){
            EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
            click_home =false;
        }



    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.v("onResume");
        if (isHome) {
            videoPlayView.onResume();
        }
        Constants.IS_TIME = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While Constants.isplay is set, an activity pause leaves the player running.
        if (isHome && !Constants.isplay) {
            videoPlayView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The field is null-checked before the player is released.
        if (videoPlayView != null) {
            videoPlayView.onDestroy();
        }
        super.onDestroy();
    }

    //刷新数据监听器
    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {
        @Override
        public void onRefresh() {
            // The flag must be set before the request, because the response handlers read it to
            // choose between replacing and appending.
            isLoadMoreData = false;
            get_nearbyqueue();

        }

        @Override
        public void onLoadMore() {
            isLoadMoreData = true;
            get_nearbyqueue();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is handled; its "content" extra and "isComment" flag
        // go to sendtxt.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String videoId = data.getStringExtra("content");
            boolean isComment = data.getBooleanExtra("isComment", false);
            videoPlayView.sendtxt(videoId, isComment);
        }
    }

    /**
     * 请求附近视频列表
     */
    public void get_nearbyqueue() {
        Constants.ISGENGDUO = false;
        Constants.IS_TIME = false;
        // If no fix has been stored yet, these fixed coordinates and area code are written into
        // the shared constants and sent.
        if (Constants.LONGITUDE == null || Constants.LONGITUDE.isEmpty()) {
            Constants.LONGITUDE = "118.165964";
        }
        if (Constants.LATITUDE == null || Constants.LATITUDE.isEmpty()) {
            Constants.LATITUDE = "39.695612";
        }
        if (Constants.ADCODE == null || Constants.ADCODE.isEmpty()) {
            Constants.ADCODE = "130203";
        }
        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // onNext and onError can update views directly.
        ApiRetrofit.getApiService().get_nearbyqueue(Constants.LONGITUDE, Constants.LATITUDE, Constants.ADCODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {

                    @Override
                    public void onNext(VideoModel s) {
                        try{
                            progressBar4.setVisibility(View.GONE);
                            // On code 0 the list goes to getAd even when it is null, after a
                            // toast. Any other code shows noDataTxt on a refresh only and passes
                            // the response to LandingoverdueUtil.
                            if(s.getCode() == 0){
                                if(s.getList()==null){
                                    showToast("没有数据");
                                }
                                noDataTxt.setVisibility(View.GONE);
                                getAd(s.getList());
                            }else{
                                if(click_home){
                                    EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                    click_home =false;
                                }
                                if (!isLoadMoreData) {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                    videoPlayView.refreshVideoList(s.getList());
                                }
                                LandingoverdueUtil.verification(s,getContext(),getActivity());
                            }
                            // loadFailure is called after both branches, on success as well.
                            videoPlayView.loadFailure();
                        }catch (Exception e){
                            // If a view update throws, the completion event is still posted, so a
                            // pending home-tap refresh is always acknowledged.
                            if(click_home){
                                EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                click_home =false;
                            }
                            LogUtils.e("抛异常："+e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try{
                            if(click_home){
                                EventBus.getDefault().post(new MessageEvent("首页", "刷新完成"));
                                click_home =false;
                            }
                            progressBar4.setVisibility(View.GONE);
                            // On error, a refresh clears the list and a load-more appends nothing,
                            // both with null.
                            if (!isLoadMoreData) {

                                videoPlayView.refreshVideoList(null);
                            } else {
                                videoPlayView.addMoreData(null);
                            }
                            videoPlayView.loadFailure();
                            String msg = e.getMessage();
                            // A null message, or one mentioning a hostname such as an unresolved
                            // host, is shown as the generic "网络错误" text.
                            showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                        }catch (Exception e1){
                            LogUtils.e("抛异常："+e1.getMessage());
                        }

                    }

                });
    }

    /**
     * Assigned only on a permanent denial, from the denied list passed to onDenied.
     */
    List<String> permissions;

    @OnClick(R.id.noDataTxt)
    public void onViewClicked() {
        // While a permanently denied permission is still missing, a tap opens the settings page.
        // Otherwise, with none denied or all granted since, the tap retries the refresh.
        if (permissions != null && !XXPermissions.isGranted(getContext(), permissions)) {
            XXPermissions.startPermissionActivity(this, permissions);
            return;
        }
        getLocationClientOption();
    }

    /**
     * Every path that reloads the list comes here, including a full permission grant and a tap on
     * noDataTxt; it only asks the player view to refresh its data.
     */
    public void getLocationClientOption() {
        videoPlayView.OnRefreshData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events arrive only while the fragment is started
        // and EventBus never sees a double registration.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    boolean click_home = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The "Fragment2" events mirror stopLoad and lazyLoad, but they skip the base class call
        // and the first-load refresh.
        if (messageEvent.getName().equals("Fragment2") && messageEvent.getEvent().equals("stopLoad")) {
            LogUtils.v("stopLoad");
            videoPlayView.onPause();
            isHome = false;
        } else if (messageEvent.getName().equals("Fragment2") && messageEvent.getEvent().equals("lazyLoad")) {
            LogUtils.v("lazyLoad");
            Constants.ISGENGDUO = false;
            Constants.IS_TIME = false;
            videoPlayView.onResume();
            isHome = true;
        } else if (messageEvent.getName().equals("再次点击首页") && messageEvent.getEvent().equals("刷新数据")) {
            // A repeated home tap refreshes only while this page is visible to the user;
            // click_home then makes the response post the completion event.
            if(getUserVisibleHint()){
                videoPlayView.OnRefreshData();
                click_home = true;

            }
        }
    }
    /**
     * Fix types 161 and 61 store the coordinates as strings in Constants. City and district are
     * stored only when non-null, while the area code is always stored. Any other type shows a
     * tap-to-retry message.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String cityName = bdLocation.getCity();    //获取城市名
            String district = bdLocation.getDistrict();
            String adCode = bdLocation.getAdCode();
            int type = bdLocation.getLocType();
            LogUtils.v(type+"");
            LogUtils.v("33333333333333333333333333");


            if (type == 161 || type == 61) {     //定位成功,获取城市
                Constants.LONGITUDE = bdLocation.getLongitude() + "";
                Constants.LATITUDE = bdLocation.getLatitude() + "";
                if (cityName != null) {
                    Constants.CITY = cityName;
                }
                if (district != null) {
                    Constants.DISTRICT = district;
                }
                // A null area code is stored as it is; get_nearbyqueue replaces a null or empty
                // value with its default before sending.
                Constants.ADCODE = adCode;
                noDataTxt.setVisibility(View.GONE);
                videoPlayView.OnRefreshData();
            } else {
                dismissLoading();
                noDataTxt.setText("定位失败，请查看是否打开定位\n点我刷新");
                progressBar4.setVisibility(View.GONE);
                noDataTxt.setVisibility(View.VISIBLE);

            }
            mLocationClient.stop();
        }
    }
}
