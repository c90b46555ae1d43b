/*
 * Shows nearby live rooms in a two-column grid, loaded page by page from the server around the
 * device location. A pull-to-refresh, or the autoRefresh in lazyLoad and onResume, resets page to
 * 0 and starts the Baidu LocationClient. The location listener writes coordinates into the shared
 * Constants fields, then calls get_nearbyonlinerooms, which replaces the adapter's items on page 0
 * and appends them on later pages. Scrolling down to the last item asks for the next page unless a
 * request is running or current_page equals total_pages. When permission is missing, showContacts
 * shows an explanation dialog while the system request runs.
 */
package com.zd.kuntaibao.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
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

public class FjLiveFragment extends BaseFragmentLazyLoad {


    @BindView(R.id.categories_recyclerView)
    RecyclerView categories_recyclerView;
    @BindView(R.id.LiveBroadcastrecyclerView)
    RecyclerView LiveBroadcastrecyclerView;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;


    /**
     * Used for both the grant check in lazyLoad and the request in showContacts, so both must stay
     * the same pair.
     */
    String[] LOCATION =
            {
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            };


    List<VideoModel.ListBean> list;
    /**
     * Zero-based page sent to the server: 0 makes onNext clear the adapter first, the scroll
     * listener increments it, and onError undoes that increment.
     */
    private int page = 0;
    private int size = 10;
    /**
     * Set just before a request and cleared in both onNext and onError; the scroll listener skips
     * loading more while it is true, so one page is not requested twice.
     */
    private boolean loading;
    private int selectlable = 0;
    private int category_id = -1;
    private CommonRecyclerAdapter<LiveListModel.ListBean> LiveBroadcastAdapter;
    private int select = 0;
    private String type = "关注";
    private String tag = "";
    private String search = "";
    /**
     * Handed to the adapter at construction; onNext later points this field at each response's
     * list just before appending that list to the adapter.
     */
    private List<LiveListModel.ListBean> LiveBroadcastlist = new ArrayList<>();
    private boolean isfirst = false;


    LocationClient mLocationClient;
    /**
     * current_page and total_pages come from the last successful response; the list counts as
     * finished when they are equal.
     */
    private int current_page;
    private int total_pages;


    public static FjLiveFragment newInstance() {
        FjLiveFragment fragment = new FjLiveFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_zb_live;
    }


    @Override
    protected void initView() {
        categories_recyclerView.setVisibility(View.GONE);
        // The refresh does not fetch directly; it restarts location, and the listener's callback
        // performs the fetch with page already reset to 0.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            LogUtils.v("22222222222");
            getLocationClientOption();
        });
        initDate();
        downscroller();

    }


    void initDate() {
        // Each cell shows the nickname when non-empty, otherwise the room name, and the cover
        // image, or the logo when the cover is null. Exceptions are caught and logged so one
        // malformed item does not stop binding.
        LiveBroadcastAdapter = new CommonRecyclerAdapter<LiveListModel.ListBean>(getContext(), R.layout.item_live_broadcast, LiveBroadcastlist) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, LiveListModel.ListBean item, int position) {
                try {
                    if (item.getNickname() != null && !item.getNickname().isEmpty()) {
                        helper.setText(R.id.room_name, item.getNickname());
                    } else {
                        helper.setText(R.id.room_name, item.getRoom_name());
                    }
                    helper.setText(R.id.hotTxt, DataFormat.zhuanhuan(item.getViewer_count()) + "人");

                    if (item.getRoom_cover() != null) {
                        ImageUtil.setimg(getContext(), item.getRoom_cover(), (ImageView) helper.getView(R.id.room_coverImg), 50);
                    } else {
                        ImageUtil.setimg(getContext(), R.mipmap.logo, (ImageView) helper.getView(R.id.room_coverImg), 50);
                    }


                } catch (Exception e) {
                    LogUtils.e("抛异常：" + e.getMessage());
                }

            }
        };
        // GridLayoutManager extends LinearLayoutManager, which the scroll listener's cast in
        // downscroller depends on.
        LiveBroadcastrecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        LiveBroadcastrecyclerView.setAdapter(LiveBroadcastAdapter);

        LiveBroadcastAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

                if (position <= LiveBroadcastAdapter.getData().size()) {
                    // Only an item whose live_state is exactly "Live" opens the player. "data"
                    // holds JSON for at most 5 items of the list starting at the tapped item. With
                    // 3 items, tapping position 1 sends items 1 and 2.
                    if (LiveBroadcastAdapter.getItem(position) != null && LiveBroadcastAdapter.getItem(position).getLive_state() != null && LiveBroadcastAdapter.getItem(position).getLive_state().equals("Live")) {
                        startActivity(new Intent(getContext(), WatchLiveActivity3.class)
                                .putExtra("data", GsonUtil.GsonString(LiveBroadcastAdapter.getData().subList(position, Math.min(LiveBroadcastAdapter.getData().size(), position + 5)))));
                    } else {
                        ToastUtil.show("没有直播");
                    }
                }


            }
        });


        categories_recyclerView.setVisibility(View.GONE);

    }

    /**
     * Adds a load-more trigger that fires when a downward drag settles with the last item fully
     * visible.
     */
    void downscroller() {
        LiveBroadcastrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the sign of the latest scroll delta; scrolling up to rest on the last item,
            // for example in a short list, does not load more.
            boolean isSlidingToLast = false; //定义个全局变量来控制是否滚动到底部

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //getLayoutManager()所依附的recycleView
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //因为这个需要配和RecycleView纵向连用所以就用它的子类LinearLayout
                LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                //newState为手机的滚动状态，这里获取滚动状态为手指没有在动的状态.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //这里是获取列表中最后一个可见的Item
                    int lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
                    // With 20 loaded items, the trigger needs the last fully visible position to
                    // be 19 and the last movement downward.
                    int totalItemCount = linearManager.getItemCount();

                    //判断条件是 最后可见的item是否是最后一个item，并且isSlidingToLast值为True
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // The end is detected from the server's paging numbers, not from an empty
                        // response.
                        if (current_page == total_pages) {
                            ToastUtil.show("没有更多数据了");
                            return;
                        }
                        if (loading) {
                            return;
                        }
                        // Incremented before the request; onError decrements it again so the next
                        // scroll retries the same page.
                        page++;
                        get_nearbyonlinerooms();

                    }
                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {  //dy>0 表示向下滑动
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });
    }


    /**
     * Requests one page of nearby rooms for the current page, size and coordinates, with results
     * handled on the main thread.
     */
    public void get_nearbyonlinerooms() {
        try {
            // Without a stored location, fixed fallback coordinates are written into the shared
            // Constants, so later calls and anything else reading Constants use them too.
            if (Constants.LONGITUDE == null || Constants.LONGITUDE.isEmpty()) {
                Constants.LONGITUDE = "118.165964";
            }

            if (Constants.LATITUDE == null || Constants.LATITUDE.isEmpty()) {
                Constants.LATITUDE = "39.695612";
            }


            loading = true;
            ApiRetrofit.getApiService().get_nearbyonlinerooms(page, size, Constants.LONGITUDE + "", Constants.LATITUDE + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<LiveListModel>() {
                        @Override
                        public void onNext(LiveListModel liveListModel) {
                            loading = false;
                            try {

                                if (refreshLayout != null) refreshLayout.finishRefresh(true);
                                // Clearing only on page 0 makes a refresh replace the list and a
                                // scroll load append to it.
                                if (page == 0) {
                                    LiveBroadcastAdapter.clear();
                                }
                                // Code 0 is success, -1 shows the no-live-room text and a toast,
                                // and any other code is passed to LandingoverdueUtil.verification
                                // with the activity.
                                if (liveListModel.getCode() == 0) {

                                    current_page = liveListModel.getCurrent_page();
                                    total_pages = liveListModel.getTotal_pages();

                                    // A null list shows the empty view only on the first page; on
                                    // later pages the items already shown remain.
                                    if (liveListModel.getList() == null) {
                                        if (page == 0 && noDataLin != null)
                                            noDataLin.setVisibility(View.VISIBLE);
                                        return;
                                    } else {
                                        if (noDataTxt != null) noDataLin.setVisibility(View.GONE);
                                    }

                                    LiveBroadcastlist = liveListModel.getList();
                                    LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                                    LiveBroadcastAdapter.notifyDataSetChanged();

                                } else if (liveListModel.getCode() == -1) {
                                    if (noDataTxt != null) noDataTxt.setText("暂无直播");
                                    ToastUtil.show("暂无数据");
                                } else {
                                    LandingoverdueUtil.verification(liveListModel, getActivity(), getActivity());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loading = false;
                            // Example: a failure while loading page 2 sets page back to 1, so the
                            // next bottom scroll asks for page 2 again.
                            if (page > 0) {
                                page--;
                            }
                            // A null message, or one mentioning "hostname", is shown as a generic
                            // network error; any other message is shown as it is.
                            ToastUtil.show(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

                            if (refreshLayout != null) refreshLayout.finishRefresh(true);
                        }
                    });
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }

    }

    ApplyPrivacyDialog privacyDialog;
    List<String> permissions;

    /**
     * The dialog is created once and reused; it stays visible while the system prompt is open and
     * is dismissed in both callbacks.
     */
    public void showContacts() {
        if (privacyDialog == null) {
            privacyDialog = new ApplyPrivacyDialog(getContext(), "访问地理位置信息权限说明", "用于向你推荐附近你可能感兴趣的相关信息，包括但不限于内容、服务或用户等，以提升浏览体验，或帮助你在发布的信息或互动中展示位置，不授权该权限不影响app正常使用。");
        }

        privacyDialog.show();
        LogUtils.v("3333333333");
        XXPermissions.with(this)
                .permission(LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog.dismiss();
                        // Location starts here only when every requested permission was granted.
                        if (all) {
                            LogUtils.v("44444444444");
                             getLocationClientOption();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog.dismiss();
                        refreshLayout.finishRefresh(true);
                        // never means the user blocked further prompts: the denied list is kept
                        // for the settings shortcut, and noDataTxt becomes a tappable prompt
                        // handled by onViewClicked.
                        if (never) {
                            LogUtils.v("55555555555555");
                            FjLiveFragment.this.permissions = permissions;
                            noDataTxt.setText("请打开位置权限\n点我去打开");
                            noDataTxt.setVisibility(View.VISIBLE);
                            showToast("请手动打开位置权限");
                        } else {
                            LogUtils.v("66666666666666666");
                            showToast("获取位置权限失败，有位置权限才能看附近");
                        }
                    }
                });

    }


    @Override
    protected void lazyLoad() {
        // The refresh starts at once through the refresh listener, and the permission request only
        // runs when location is not already granted.
        refreshLayout.autoRefresh();
        if (!XXPermissions.isGranted(getContext(), LOCATION)) {
            LogUtils.v("11111111111");
            showContacts();
        }

    }


    @Override
    public void onResume() {

        // Each return to the fragment reloads the list from page 0.
        refreshLayout.autoRefresh();
        isfirst = true;
        super.onResume();

    }


    /**
     * Bound to noDataTxt by the view binding; the action depends on the text currently shown.
     */
    @OnClick(R.id.noDataTxt)
    public void onViewClicked() {
        try {
            if (noDataTxt != null) {
                if (noDataTxt.getText().toString().contains("请打开位置权限")) {
                    LogUtils.v("!请打开位置权限");
                    // Opens the permission settings for the list kept in onDenied.
                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                } else if (noDataTxt.getText().toString().contains("请查看是否打开定位")) {
                    LogUtils.v("!请查看是否打开定位");
                    showLoading(false);
                    getLocationClientOption();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Receives the result of each LocationClient start and always follows it with a list fetch.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        //定位请求回调接口

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            try {
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                String adcode = bdLocation.getAdCode();

                int locType = bdLocation.getLocType();
                LogUtils.v("" + locType);
                // Only these location types update the stored coordinates, city, district and
                // adcode; for any other result the fetch below uses the previous or fallback
                // coordinates.
                if (locType == 161 || locType == 61) {
                    // save longitude and latitude
                    Constants.LONGITUDE = bdLocation.getLongitude() + "";
                    Constants.LATITUDE = bdLocation.getLatitude() + "";
                    if (city != null) Constants.CITY = city;
                    if (district != null) Constants.DISTRICT = district;
                    Constants.ADCODE = adcode;
                    if (noDataTxt != null) noDataTxt.setVisibility(View.GONE);
                }
                dismissLoading();
                get_nearbyonlinerooms();
                // Stopping after the first result makes each start() give one fetch, although the
                // option asks for a repeat every 600000 ms.
                mLocationClient.stop();
            } catch (Exception e) {

            }


        }
    }


    /**
     * Builds and configures the client and its listener the first time it is called; every call,
     * including the first, then calls start().
     */
    public void getLocationClientOption() {
        if (mLocationClient == null) {
            //定位初始化
            mLocationClient = new LocationClient(getContext());
            //设置定位参数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // The coordinates stored from this client, and sent to the server, are in gcj02.
            option.setCoorType("gcj02");
            // 600000 ms is 10 minutes.
            option.setScanSpan(600000); //设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true); //可选，设置是否需要地址描述
            option.setNeedDeviceDirect(true); //设置是否需要设备方向结果
            option.setLocationNotify(true); //设置是否当卫星定位有效时按照1S/1次频率输出卫星定位结果
            option.setIgnoreKillProcess(true); //定位SDK内部是一个SERVICE，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.setIsNeedLocationDescribe(true); //可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(false); //可选，设置是否需要周边POI信息
            option.SetIgnoreCacheException(false); //可选，设置是否收集Crash信息，默认收集
            option.setOpenGps(true); //可选，默认false,设置是否使用gps
            option.setIsNeedAltitude(false); //可选，设置是否需要高度信息（相对于海拔）
            mLocationClient.setLocOption(option);
            //注册位置监听器
            mLocationClient.registerLocationListener(new MyLocationListener());

        }

        //开始定位
        mLocationClient.start();

    }
}
