/*
 * Hosts a four-tab video screen in which a TabLayout and a ViewPager of four child fragments keep
 * each other in step, starting on the second tab (index 1). Reselecting that second tab shows or
 * hides a horizontal category strip, which is filled by the get_video_categories request. Picking
 * a category relabels the tab and posts a MessageEvent with the category id over EventBus.
 * lazyLoad and stopLoad post page-specific events and set the visible hint of the current child
 * page. The upload button checks storage permission, opens a single-video picker, and
 * onActivityResult passes a valid video path on to PostVideoActivity.
 */
package com.zd.kuntaibao.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.ui.video.fragment.FjVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.FxVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.GzVideoFragment;
import com.zd.kuntaibao.ui.video.fragment.TjVideoFragment;
import com.zd.kuntaibao.ui.video.model.MessageEvent;
import com.zd.kuntaibao.ui.video.model.VideoCategoriesModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.MediaFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class newVideoFragment extends BaseFragmentLazyLoad {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.up_videoImg)
    ImageView upVideoImg;
    @BindView(R.id.topRel)
    RelativeLayout topRel;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    int progress = 0;
    int jiange = 250;
    /**
     * Holds the position of the tab most recently left, written in onTabUnselected.
     */
    int old_tab = 0;
    boolean iscollar_yuanbao = false;
    boolean isdianji = true;


    /**
     * Starts empty and is replaced by the server list in get_video_categories, which gets a local
     * entry with id -1 at index 0.
     */
    private List<VideoCategoriesModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<VideoCategoriesModel.ListBean> Cadapter;
    private ViewpagerAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Last tab handled by onTabSelected; onTabReselected toggles the category strip only when the
     * reselected tab is this one or none has been recorded yet.
     */
    private TabLayout.Tab lastTab;
    int ruleid = 0;


    private boolean islive = true;
    /**
     * Overwritten for each picked item in onActivityResult.
     */
    String file_path = "";

    public static newVideoFragment newInstance() {
        newVideoFragment fragment = new newVideoFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_video;
    }

    @Override
    protected void initView() {
        // Labels map by index to the pages added in initviewpater; the second label ends with a
        // down-arrow character that marks the category strip as closed.
        String[] strings = new String[]{"关注", "发现 ▾", "附近", "推荐"};
        for (int i = 0; i < strings.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(strings[i]);
        }
        // The listener is not attached yet, so this first selection runs none of the listener
        // logic; the pager is set to page 1 separately in initviewpater.
        tablayout.selectTab(tablayout.getTabAt(1));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Leaving the second tab closes the strip and, if that tab's label ends in the
                    // up arrow, replaces its last character with the down arrow, e.g. "X ▴"
                    // becomes "X ▾".
                    if (tab.getPosition() != 1) {
                        recyclerView.setVisibility(View.GONE);
                        if (!tablayout.getTabAt(1).getText().toString().contains("▾")) {
                            tablayout.getTabAt(1).setText(tablayout.getTabAt(1).getText().toString().substring(0, tablayout.getTabAt(1).getText().toString().length() - 1) + "▾");
                        }
                    }
                    viewpager.setCurrentItem(tab.getPosition(), false);
                    // Assigning lastTab after the page switch matters: setCurrentItem fires
                    // onPageSelected, which calls selectTab on this already-selected tab and so
                    // dispatches onTabReselected, while lastTab still holds the previous tab, so
                    // that echo does not toggle the strip.
                    lastTab = tab;
                    LogUtils.e("onTabSelected" + tab.getPosition());
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.e("onTabUnselected" + tab.getPosition());
                old_tab = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A real second tap on the current tab passes this check; for tab 1 the label's
                // last character flips between the down and up arrow and the strip is shown or
                // hidden to match, e.g. "X ▾" becomes "X ▴" and the strip becomes visible.
                if (lastTab == null || (lastTab != null && lastTab == tab)) {
                    if (isdianji) {
                        if (tab.getPosition() == 1) {
                            if (tab.getText().toString().contains("▾")) {
                                tab.setText(tab.getText().toString().substring(0, tab.getText().toString().length() - 1) + "▴");
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                tab.setText(tab.getText().toString().substring(0, tab.getText().toString().length() - 1) + "▾");
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                    }

                }
                LogUtils.e("onTabReselected" + tab.getPosition());

            }
        });
        initviewpater();
        initAdapter();
    }

    void initAdapter() {
        // Each row shows one category name on a rounded background; rows come from the list field,
        // which is empty until the request below answers.
        Cadapter = new CommonRecyclerAdapter<VideoCategoriesModel.ListBean>(getContext(), R.layout.item_video_categories, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoCategoriesModel.ListBean bean, int positions) {
                helper.setText(R.id.categoryTxt, bean.getCategory()).setBackgroundRes(R.id.categoryTxt, R.drawable.circular_solid_ad_242424_arr100);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(Cadapter);
        // The request is asynchronous, so the strip stays empty until its response arrives on the
        // main thread.
        get_video_categories();
        Cadapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // The name is followed by a space and the down arrow, so later arrow swaps that
                // replace only the last character keep the name intact.
                tablayout.getTabAt(1).setText(Cadapter.getItem(position).getCategory() + " ▾");
                recyclerView.setVisibility(View.GONE);
                // The local entry (id -1) and any other non-positive id are sent as an empty
                // string; positive ids are sent as decimal text, e.g. 12 becomes "12".
                EventBus.getDefault().post(new MessageEvent("选择新的分类", Cadapter.getItem(position).getId() > 0 ? Cadapter.getItem(position).getId() + "" : ""));//发送消息“选择新的分类”
            }
        });
    }

    public void get_video_categories() {
        ApiRetrofit.getApiService().get_video_categories("On", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoCategoriesModel>() {
                    @Override
                    public void onNext(VideoCategoriesModel t) {
                        // Code 0 is the success case; any other code goes to
                        // LandingoverdueUtil.verification with the context and activity.
                        if (t.getCode() == 0) {
                            if (t.getList() != null) {
                                list = t.getList();
                                // The local first entry, with its label plus " ▾", reproduces the
                                // tab's starting label when picked.
                                list.add(0, new VideoCategoriesModel.ListBean(-1, "发现"));
                                Cadapter.addAll(list);
                                Cadapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(t, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show up only as a toast of the exception
                        // message.
                        showToast(e.getMessage());
                    }
                });
    }

    void initviewpater() {
        fragments = new ArrayList<>();
        fragments.add(GzVideoFragment.newInstance());
        fragments.add(FxVideoFragment.newInstance());
        fragments.add(FjVideoFragment.newInstance());
        fragments.add(TjVideoFragment.newInstance());
        adapter = new ViewpagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The limit equals the page count (4), so every child fragment stays attached while pages
        // change.
        viewpager.setOffscreenPageLimit(fragments.size());//设置显示fragment个数
        // Matches the tab selected in initView, without animation.
        viewpager.setCurrentItem(1, false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes; if that tab is already selected,
                // TabLayout dispatches a reselect instead of a select.
                tablayout.selectTab(tablayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The event tag names the visible page, e.g. "Fragment1" for the second page, before that
        // child is marked visible directly.
        EventBus.getDefault().post(new MessageEvent("Fragment" + viewpager.getCurrentItem(), "lazyLoad"));
        getCurrentFragment().setUserVisibleHint(true);
        LogUtils.v("lazyLoad        Fragment" + viewpager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Constants.IS_TIME = false;
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Mirrors lazyLoad: the current page gets a stopLoad event and is marked not visible.
        EventBus.getDefault().post(new MessageEvent("Fragment" + viewpager.getCurrentItem(), "stopLoad"));
        LogUtils.v("stopLoad");
        getCurrentFragment().setUserVisibleHint(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onMessageEvent receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); //反注册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one both picker launches use.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // With maxSelectNum(1) the list normally holds one item; the first item that fails a
            // check ends the method with a toast.
            List<LocalMedia> loadLocalSelectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : loadLocalSelectList) {
                // A null or empty real path both ask the user to choose again.
                file_path = media.getRealPath();
                if (file_path == null) {
                    showToast("请重新选择视频");
                    return;
                } else if (file_path.isEmpty()) {
                    showToast("请重新选择视频");
                    return;
                }
                // Paths that MediaFile.isVideoFileType rejects stop here with a toast suggesting
                // conversion to MP4.
                if (!MediaFile.isVideoFileType(file_path)) {
                    showToast("暂不支持该格式视频上传，转换成MP4再试试吧");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("path", file_path);
                // The path reaches PostVideoActivity under the extra key "path".
                startActivity(new Intent(getContext(), PostVideoActivity.class).putExtras(bundle));
            }
        }
    }

    /**
     * Returns null only when the views are not bound; otherwise asks the pager adapter for the
     * fragment at the current index.
     */
    private Fragment getCurrentFragment() {
        if (viewpager == null) {
            return null;
        }
        LogUtils.v("getCurrentFragment");
        int currentItem = viewpager.getCurrentItem();
        return adapter.getItem(currentItem);
    }

    ApplyPrivacyDialog privacyDialog2;

    @OnClick({R.id.up_videoImg})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view id are dropped before any permission check or picker
        // launch.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.up_videoImg:
                // With storage already granted the picker opens at once: videos only, one item, no
                // camera entry, result returned through onActivityResult with CHOOSE_REQUEST.
                if (XXPermissions.isGranted(getContext(), Permission.Group.STORAGE)) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isWithVideoImage(false)
                            .maxSelectNum(1)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    showContacts();
                }
                break;
        }
    }

    public void showContacts() {
        // The explanation dialog is created once and reused; it stays up while the system request
        // runs and is dismissed in both callbacks.
        if (privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(getContext(), "存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。");
        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        // all is false when only part of the storage group was granted, and then
                        // the picker is not opened.
                        if (all) {
                            showToast("获取权限成功");
                            PictureSelector.create(newVideoFragment.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isWithVideoImage(false)
                                    .maxSelectNum(1)
                                    .isCamera(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        // never is true for a permanent denial, which gets its own message.
                        if (never) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

}
