/*
 * Builds a screen with a banner carousel, a short numbered list of activity topics and a
 * two-column image grid that pages through results with pull-to-refresh and load-more. It also
 * routes header taps to other screens, gates scanning and search behind a permission request, and
 * handles the scanner's result. initView wires the adapters and listeners and fetches banners,
 * while the base-class hook lazyLoad fetches images and activities. Network calls run on the io
 * scheduler and deliver to the main thread, where they update the adapters. The fields page,
 * current_page and total_pages are shared between the load-more listener and get_showimages: the
 * listener moves the page number and the response records where paging stands.
 */
package com.zd.kuntaibao.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.answer.InputArchivesActivity;
import com.zd.kuntaibao.ui.doings.DoingsActivity;
import com.zd.kuntaibao.ui.doings.DoingsDelActivity;
import com.zd.kuntaibao.ui.doings.PublishDoingsActivity;
import com.zd.kuntaibao.ui.home.model.BannerModel;
import com.zd.kuntaibao.ui.meeting.MeetingActivity;
import com.zd.kuntaibao.ui.meeting.QRCodeScanActivity;
import com.zd.kuntaibao.ui.photo.model.ActivityModel;
import com.zd.kuntaibao.ui.photo.model.MeiLiPicModel;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoFragment extends BaseFragmentLazyLoad {


    @BindView(R.id.xzTxt)
    TextView xzTxt;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.banner1)
    Banner banner1;
    /**
     * Grid adapter. It is created over the list field, and get_showimages fills it with addAll,
     * clear and notify calls.
     */
    private CommonRecyclerAdapter<MeiLiPicModel.ListBean.ItemsBean> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty and is passed to the grid adapter. get_showimages later reassigns it to the
     * latest response's items, and lazyLoad checks its size to decide whether to fetch images.
     */
    List<MeiLiPicModel.ListBean.ItemsBean> list = new ArrayList<>();

    /**
     * Copied from each successful image response with code 0. Both fields start at 0, so a
     * load-more before any response finds them equal and reports no more data.
     */
    private int total_pages;
    private int current_page;
    /**
     * One-based page number sent to showimages. Refresh resets it to 1, load-more raises it, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Number of grid items requested per page.
     */
    private int size = 20;
    @BindView(R.id.activityRecyclerView)
    RecyclerView activityRecyclerView;
    private CommonRecyclerAdapter<ActivityModel.ListBean> activityAdapter;
    List<ActivityModel.ListBean> activityList = new ArrayList<>();
    /**
     * Banner data kept so the banner click handler can map a clicked position back to its URL.
     */
    List<BannerModel.ListBean> listBeans1 = new ArrayList<>();

    public static PhotoFragment newInstance() {
        PhotoFragment fragment = new PhotoFragment();
        return fragment;
    }

    /**
     * Runs setup that does not depend on being visible: status-bar padding, both adapters, the
     * refresh and load-more listeners, and the banner request. Images and activities are fetched
     * later in lazyLoad.
     */
    @Override
    protected void initView() {
        //沉浸式状态栏高度
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);

        init_adapter();
        // Clearing here empties the grid at once. The response for page 1 also clears again before
        // adding, so refreshed results replace the old items rather than following them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            adapter.clear();
            get_showimages();
        });

        /**
         * 加载更多数据
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with current_page 3 and total_pages 3 the footer closes with a toast.
                // With current_page 2 of 3, page becomes 3 and that page is requested.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    // The page number advances before the request and is rolled back if the
                    // request fails, so the next load-more asks for the failed page again.
                    page++;
                    get_showimages();
                }
            }
        });
        get_banners();
    }

    /**
     * Fetches the banner list. Only code 0 with a non-empty list starts the carousel. Any other
     * code goes to LandingoverdueUtil.verification with the current context and activity, and a
     * network error is ignored, leaving the carousel as it was.
     */
    public void get_banners() {
        ApiRetrofit.getApiService().get_activity_banners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BannerModel>() {

                    @Override
                    public void onNext(BannerModel model) {
                        // Closes the base class's loading indicator on every delivered response,
                        // but not on error.
                        dismissLoading();
                        if (model.getCode() == 0) {
                            if (model.getList() != null && model.getList().size() > 0) {
                                // Stored before startBanner so the click handler indexes the same
                                // list the adapter displays.
                                listBeans1 = model.getList();
                                startBanner(listBeans1);
                            }
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    /**
     * Each banner image is loaded with Glide into the holder's ImageView with 30-pixel rounded
     * corners. The lifecycle observer ties the carousel to this fragment, and a circle indicator
     * shows the current page.
     */
    private void startBanner(List<BannerModel.ListBean> list_images) {
        banner1.setAdapter(new BannerImageAdapter<BannerModel.ListBean>(list_images) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerModel.ListBean data,
                                           int position, int size) {
                        Glide.with(holder.itemView)
                                .load(data.getBanner())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()))

                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Position indexes listBeans1, the same list given to the adapter, so the
                        // clicked slide's URL is opened in WebViewActivity with an empty title.
                        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "").putExtra("url", listBeans1.get(position).getUrl()));

                    }
                });
    }

    /**
     * Builds the image grid and the activity list, binds each to its RecyclerView and sets their
     * click handlers. It must run before any request that fills either adapter.
     */
    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MeiLiPicModel.ListBean.ItemsBean>(getContext(), R.layout.item_photo, list) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, MeiLiPicModel.ListBean.ItemsBean model, int position) {
                // Each cell loads its item's URL into R.id.img through ImageUtil.
                ImageUtil.setimg(getContext(), model.getUrl(), helper.getView(R.id.img));
            }
        };

        // Two columns, so 20 items per page fill 10 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Reads the item from the adapter at the clicked position and passes its URL and a
                // fixed type extra to SavePicActivity.
                startActivity(new Intent(getContext(), SavePicActivity.class)
                        .putExtra("url", adapter.getItem(position).getUrl())
                        .putExtra("type", "免费"));
            }
        });

        // Each row shows a one-based rank and the topic. The first four positions get their own
        // rank colours, from red through orange and yellow to grey.
        activityAdapter = new CommonRecyclerAdapter<ActivityModel.ListBean>(getContext(), R.layout.item_activity, activityList) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, ActivityModel.ListBean model, int position) {
                // Position 0 shows "1.", position 3 shows "4.".
                helper.setText(R.id.posTxt, (position + 1) + ".");
                helper.setText(R.id.text, model.getTopic());
                // get_activitys never adds more than four items, so every row shown falls into one
                // of these four branches and gets a colour.
                if (position == 0) {
                    helper.setTextColor(R.id.posTxt, Color.parseColor("#FF3232"));
                } else if (position == 1) {
                    helper.setTextColor(R.id.posTxt, Color.parseColor("#FF681D"));
                } else if (position == 2) {
                    helper.setTextColor(R.id.posTxt, Color.parseColor("#FFD11B"));
                } else if (position == 3) {
                    helper.setTextColor(R.id.posTxt, Color.parseColor("#BBBBBB"));
                }


            }
        };
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activityRecyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // The whole item is serialised to JSON with GsonUtil and passed as the "data"
                // extra, for DoingsDelActivity to rebuild.
                startActivity(new Intent(getContext(), DoingsDelActivity.class).putExtra("data", GsonUtil.GsonString(activityAdapter.getItem(position))));
            }
        });
        // Returning false leaves every touch to the grid, so taps and scrolling work.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Requests the current page. On a response it stops both spinners, records the server's paging
     * counters, and appends the items. On failure it rolls page back and shows the error.
     */
    public void get_showimages() {
        ApiRetrofit.getApiService().showimages(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeiLiPicModel>() {

                    @Override
                    public void onNext(MeiLiPicModel model) {
                        // An exception thrown while applying the response is caught here and
                        // dropped, so it never reaches the observer.
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            if (model.getCode() == 0) {
                                // These counters drive the next load-more decision in initView.
                                current_page = model.getCurrent_page();
                                total_pages = model.getTotal_pages();
                                // Page 1 means a fresh list, whether from first load or refresh,
                                // so earlier items are removed before adding.
                                if (page == 1) {
                                    adapter.clear();
                                }
                                if (model.getList() != null) {
                                    list = model.getList().getItems();
                                    adapter.addAll(list);
                                    // Example: with 20 items already shown and 20 new ones added,
                                    // the count is 40, so positions 20 to 39 are notified.
                                    adapter.notifyItemRangeChanged(adapter.getItemCount() - list.size(), list.size());
                                }
                            } else {
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered, so a failed first load or refresh retries page
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        try {
                            if (refreshLayout != null) {
                                // Passing false marks the refresh or load-more as failed rather
                                // than completed.
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }

                            // A null message is shown as a network error too.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {
                        }

                    }

                });
    }

    /**
     * Requests the first page of activities with a size of 10 and shows at most four. A non-zero
     * code and an empty list both leave the list unchanged. Errors only show a toast.
     */
    public void get_activitys() {
        ApiRetrofit.getApiService().get_activitys(0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ActivityModel>() {

                    @Override
                    public void onNext(ActivityModel model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null && model.getList().size() > 0) {
                                List<String> list = new ArrayList<>();
                                for (ActivityModel.ListBean item : model.getList()) {
                                    list.add(item.getTopic());
                                }
                                activityList = model.getList();
                                // Example: 10 returned topics become indices 0 to 3. subList gives
                                // a view over the response list rather than a new list.
                                if (activityList.size() > 4) {
                                    activityList = activityList.subList(0, 4);
                                }
                                // Clear, add and a full notify replace the previous rows, so
                                // repeated calls from lazyLoad do not stack duplicates.
                                activityAdapter.clear();
                                activityAdapter.addAll(activityList);
                                activityAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A message containing "hostname" is replaced by the generic
                            // network-error text, as in get_showimages.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {
                        }

                    }
                });
    }

    /**
     * Images are fetched only while the list field is empty, so returning to the fragment keeps
     * the loaded grid. Activities are requested on every call.
     */
    @Override
    protected void lazyLoad() {
        if (list != null && list.size() == 0) {
            get_showimages();
        }
        get_activitys();


    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Repeated fast clicks on the same view id are dropped. Scanning (codeImg) and search (xzTxt)
     * need every permission in zhibo. Otherwise showContacts is called with type 1 for scanning or
     * 0 for search, and continues there once granted.
     */
    @OnClick({R.id.moreLin, R.id.codeImg, R.id.xzTxt, R.id.publishImg, R.id.applyImg})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.moreLin:
                startActivity(new Intent(getContext(), DoingsActivity.class));
                break;
            case R.id.codeImg://签到扫码
                if (XXPermissions.isGranted(getContext(), zhibo)) {
                    scanBarcode();
                } else {
                    showContacts(1);
                }

                break;
            case R.id.xzTxt:
                if (XXPermissions.isGranted(getContext(), zhibo)) {
                    startActivity(new Intent(getContext(), SearchPicActivity.class));
                } else {
                    showContacts(0);
                }


                break;
            case R.id.publishImg:
                startActivity(new Intent(getContext(), PublishDoingsActivity.class));

                break;
            case R.id.applyImg:
                startActivity(new Intent(getContext(), MeetingActivity.class));

                break;
        }
    }

    /**
     * Starts the scanner through resultLauncher, so its result arrives in that callback and not in
     * onActivityResult.
     */
    public void scanBarcode() {
        Intent intent = new Intent(getContext(), QRCodeScanActivity.class);
        resultLauncher.launch(intent);
    }

    /**
     * Registered as a field initialiser, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. Only RESULT_OK with non-null data is
     * handled.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // 处理返回的数据
                    if (data != null) {
                        String extras = data.getStringExtra("resultKey");
                        LogUtils.v("返回的数据: " + extras);
                        // Branches are tried in order and the first marker found in the result
                        // string wins. A result with none of the three markers is treated as a
                        // sign-in or sign-out payload and must carry query_string.
                        if (extras.contains("绑定邀请人")) {
                            Map<Object, Object> map = GsonUtil.genMapFromString(extras);
                            int id = (Integer) map.get("id");
                            String invite_code = (String) map.get("invite_code");
                            meeting_support_join(id, invite_code);
                        } else if (extras.contains("邀请参会")) {
                            Map<Object, Object> map = GsonUtil.genMapFromString(extras);
                            int id = (Integer) map.get("id");
                            String invite_code = (String) map.get("invite_code");
                            meeting_participant_join(id, invite_code);
                        } else if (extras.contains("查询成功")) {
                            // The raw result string is passed unchanged as "resultData" for
                            // InputArchivesActivity to parse.
                            startActivity(new Intent(getContext(), InputArchivesActivity.class).putExtra("resultData", extras));
                        } else {//签到 成功
                            Map<Object, Object> map = GsonUtil.genMapFromString(extras);
                            String query_string = (String) map.get("query_string");
                            meeting_sign(query_string);
                        }

                    }
                }
            });

    /**
     * Sends the scanned meeting id and invite code. Code 0 shows the join-success toast. Any other
     * code shows the server's message, and a network error shows the mapped error text.
     */
    public void meeting_support_join(int id, String invite_code) {
        ApiRetrofit.getApiService().meeting_support_join(id, invite_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel model) {
                        LogUtils.v(GsonUtil.GsonString(model));
                        if (model.getCode() == 0) {
                            showToast("加入成功");
                        } else {
                            showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {
                        }
                    }
                });
    }

    /**
     * 我要参会
     *
     * @param id
     * @param invite_code
     */

    public void meeting_participant_join(int id, String invite_code) {
        // Same request shape and result handling as meeting_support_join, but against the
        // participant-join endpoint.
        ApiRetrofit.getApiService().meeting_participant_join(id, invite_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel model) {
                        LogUtils.v(GsonUtil.GsonString(model));
                        if (model.getCode() == 0) {
                            showToast("加入成功");
                        } else {
                            showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {
                        }
                    }
                });
    }

    /**
     * 签到签退
     */
    public void meeting_sign(String code) {
        // Posts the scanned query string. On code 0 a TipsDialog confirms the result, and its
        // listener does nothing. Any other code shows the server message.
        ApiRetrofit.getApiService().meeting_sign(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel model) {
                        LogUtils.v(GsonUtil.GsonString(model));
                        if (model.getCode() == 0) {
                            // Example: a code containing "SignIn" shows the sign-in text. Any
                            // other code, such as one for signing out, shows the sign-out text.
                            String payType = code.contains("SignIn") ? "签到成功" : "签退成功";
                            new TipsDialog(getContext(), payType, "确定", new TipsDialog.OnSelectedListener() {

                                @Override
                                public void getData(String data) {

                                }
                            }).show();
                        } else {
                            showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {
                        }
                    }
                });
    }

    /**
     * Supplies the layout that the base class inflates for this fragment.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_photo;
    }

    /**
     * Only logs. Scanner results come through resultLauncher instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("1111111111111111");
    }

    /**
     * The four permissions that codeImg and xzTxt check with isGranted. showContacts requests the
     * same four one by one.
     */
    public static final String[] zhibo = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Created once on first use in showContacts and reused on later requests.
     */
    ApplyPrivacyDialog privacyDialog;

    /**
     * Shows the explanation dialog while the system permission request runs, and dismisses it in
     * both callbacks. After all permissions are granted, type 0 opens SearchPicActivity and any
     * other type starts the scanner.
     */
    public void showContacts(int type) {
        if (privacyDialog == null) {
            privacyDialog = new ApplyPrivacyDialog(getContext(), "访问相机权限、麦克风权限、存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。\n" +
                    "相机权限：用于拍照、视频录制、直播及实名认证场景。\n" +
                    "麦克风权限：用于拍摄、直播、视频场景");
        }
        privacyDialog.show();
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog.dismiss();
                        // all is false when only some were granted. Then nothing opens and the
                        // user is asked to enable permissions by hand.
                        if (all) {
                            showToast("获取权限成功");
                            if (type == 0) {
                                startActivity(new Intent(getContext(), SearchPicActivity.class));
                            } else {
                                scanBarcode();
                            }
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        privacyDialog.dismiss();
                        // never is true when a permission is permanently denied, so the request
                        // cannot be shown again. The app's permission settings page is opened for
                        // the denied permissions instead.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext(), permissions);
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }
}
