/*
 * Hosts three tabs (关注, 直播, 附近) over a NoScrollViewPager holding GzLiveFragment, ZbLiveFragment
 * and FjLiveFragment, and starts on the middle one. Selecting a tab switches the pager without
 * animation. lazyLoad and stopLoad pass visibility on to the current page's fragment. The go-live
 * button first makes sure phone-state permission is held, then the four permissions in zhibo. An
 * explanatory dialog stays open during each system request, and AliStartLiveBroadcastActivity
 * opens only once everything is granted.
 */
package com.zd.kuntaibao.ui.live;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.ui.live.pub.activity.AliStartLiveBroadcastActivity;
import com.zd.kuntaibao.ui.live.pub.activity.SearchAnchorActivity;
import com.zd.kuntaibao.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//直播页面
public class LiveFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.tablayout)
    TabLayout tablayout;//tab
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        // Tab order must match the fragment order in initviewpater: 0 followed, 1 live, 2 nearby.
        String[] title = {"关注", "直播", "附近"};//tab标题
        for (int i = 0; i < title.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(title[i]);
        }
        // Tab 1 is selected before the listener is attached, so this selection doesn't move the
        // pager; initviewpater sets page 1 itself.
        tablayout.selectTab(tablayout.getTabAt(1));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initviewpater();
        get_banners();
        // Opens the anchor search with type "live".
        findViewById(R.id.searchTxt).setOnClickListener(v -> startActivity(new Intent(getContext(), SearchAnchorActivity.class).putExtra("type", "live")));
    }

    private ViewpagerAdapter adapter;
    private List<Fragment> fragments;//fragment集合

    void initviewpater() {
        fragments = new ArrayList<>();
        fragments.add(GzLiveFragment.newInstance());
        fragments.add(ZbLiveFragment.newInstance());
        fragments.add(FjLiveFragment.newInstance());
        adapter = new ViewpagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps all three fragments alive, so switching tabs
        // doesn't recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(1, false);//默认首页展示直播
    }


    @Override
    protected void lazyLoad() {
        //设置fragment可见，即设置为没有隐藏
        getCurrentFragment().setUserVisibleHint(true);
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        //设置fragment不可见，即设置为隐藏
        getCurrentFragment().setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps the pager's current index to a fragment through the adapter. It returns null once
     * unbind has cleared viewpager.
     */
    private Fragment getCurrentFragment() {
        if (viewpager == null) {
            return null;
        }
        int currentItem = viewpager.getCurrentItem();
        return adapter.getItem(currentItem);
    }


    @OnClick({R.id.search_videoImg})
    public void onViewClicked() {
        // Phone-state permission is checked first. Without it, showContacts1 requests it and then
        // continues to the capture permissions.
        if (!XXPermissions.isGranted(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            showContacts1();
        } else {
            // With XXPermissions, an array check passes only when every permission in zhibo is
            // held.
            if (XXPermissions.isGranted(getContext(), zhibo)) {
                startActivity(new Intent(getContext(), AliStartLiveBroadcastActivity.class));
            } else {
                showContacts();
            }
        }
    }

    /**
     * Both dialogs are created on first use and reused on later requests.
     */
    ApplyPrivacyDialog privacyDialog;//申请音视频权限
    ApplyPrivacyDialog privacyDialog1;//访问电话状态
    //必要权限
    public static final String[] zhibo = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };


    public void showContacts1() {

        if (privacyDialog1 == null) {
            privacyDialog1 = new ApplyPrivacyDialog(getContext(), "访问电话权限说明", "用于您向我们获取您的网络状态。");
        }
        // The explanation dialog is shown alongside the system prompt, and each callback dismisses
        // it.
        privacyDialog1.show();
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        privacyDialog1.dismiss();
                        // If phone state is granted, the flow moves on to the capture check. If
                        // allGranted is false, it goes to showContacts anyway.
                        if (allGranted) {
                            if (XXPermissions.isGranted(getContext(), zhibo)) {
                                startActivity(new Intent(getContext(), AliStartLiveBroadcastActivity.class));
                            } else {
                                showContacts();
                            }

                        } else {
                            showContacts();
                        }
                    }


                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        privacyDialog1.dismiss();
                        // Only a permanent denial opens the app's permission settings. Any other
                        // denial just closes the dialog.
                        if (doNotAskAgain) {
                            showToast("请手动打开读取通话状态和移动网络信息权限权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext(), Manifest.permission.READ_PHONE_STATE);
                        }
                    }
                });
    }

    public void showContacts() {

        if (privacyDialog == null) {
            privacyDialog = new ApplyPrivacyDialog(getContext(), "访问相机权限、麦克风权限、存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。\n" +
                    "相机权限：用于拍照、视频录制、直播及实名认证场景。\n" +
                    "麦克风权限：用于拍摄、直播、视频场景");
        }
        privacyDialog.show();
        // Requests the same four permissions listed in zhibo, in a different order.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)//获取录音麦克风权限
                .permission(Manifest.permission.CAMERA) //打开相机权限
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE) //读取存储权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE) //写入/删除
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        privacyDialog.dismiss();
                        // A partial grant shows a toast and doesn't start the broadcast activity.
                        if (allGranted) {
                            showToast("获取权限成功");

                            startActivity(new Intent(getContext(), AliStartLiveBroadcastActivity.class));
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        privacyDialog.dismiss();
                        if (doNotAskAgain) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    public void get_banners() {

    }

}
