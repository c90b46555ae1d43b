/*
 * Shows a full-screen picker with three entries: choose a gallery video (Lin1), start a live
 * broadcast (Lin2) or record a new video (Lin3). Each entry first checks runtime permissions with
 * XXPermissions. If they are missing, it opens an ApplyPrivacyDialog explanation while the request
 * runs and continues to the same destination once all are granted. click_type is set by the tap
 * and read by the shared callback in showContacts to pick live broadcast or recording. Video
 * results from the picker, the recorder and request codes 909 and 1 end the same way: the file
 * path goes under "path" to PostVideoActivity and this screen finishes.
 */
package com.zd.kuntaibao.dialog;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentActivity;
import com.zd.kuntaibao.ui.live.pub.activity.AliStartLiveBroadcastActivity;
import com.zd.kuntaibao.ui.video.PostVideoActivity;
import com.zd.kuntaibao.ui.video.record.AliyunVideoRecorder;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.MediaFile;
import com.zd.kuntaibao.util.SPUtils;

import java.util.List;

public class MianSelectActivity extends BaseFragmentActivity {

    /**
     * Path of the chosen video, overwritten by the result handlers just before it is forwarded;
     * starts empty.
     */
    String file_path = "";


    /**
     * Filled by ButterKnife.bind in onCreate; the click handlers in initData look up the same ids
     * again with findViewById.
     */
    @BindView(R.id.Lin1)
    LinearLayout Lin1;
    @BindView(R.id.Lin3)
    LinearLayout Lin3;
    @BindView(R.id.Lin2)
    LinearLayout Lin2;
    @BindView(R.id.closeLin)
    LinearLayout closeLin;
    @BindView(R.id.Linear)
    RelativeLayout Linear;
    ImageView aa;

    /**
     * Loaded in onCreate and cancelled in onDestroy; each stays null until onCreate runs, which is
     * why onDestroy null-checks them.
     */
    private Animation animation1 = null;
    private Animation animation2 = null;
    private Animation animation3 = null;
    /**
     * Created at field init, so it posts to the main thread's looper; onDestroy removes everything
     * posted to it.
     */
    private Handler handler = new Handler();


    /**
     * Layout resource handed to BaseFragmentActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_main_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing TRANSLUCENT_STATUS and adding DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed for
        // setStatusBarColor to take effect; LAYOUT_FULLSCREEN lets the content extend under the
        // status bar.
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式
        window.setStatusBarColor(Color.TRANSPARENT);    //设置状态栏颜色为透明
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);   //设置窗口全屏
        // Must run before Lin1 and Lin3 are used below; until then those fields are null.
        ButterKnife.bind(this);
        //初始化动画
        animation1 = AnimationUtils.loadAnimation(this, R.anim.aa);
        // Each view gets its own Animation instance, so each listener below fires only for its own
        // view.
        animation2 = AnimationUtils.loadAnimation(this, R.anim.aa);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.aa);
        ((LinearLayout.LayoutParams) Lin1.getLayoutParams()).setMargins(0, 0, 0, 300);
        ((LinearLayout.LayoutParams) Lin3.getLayoutParams()).setMargins(0, 0, 0, 300);

        // Lin1 animates at once and Lin3 150 ms later, which staggers the two entries; Lin1 is
        // made visible by animation1's start listener.
        Lin1.startAnimation(animation1);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Lin3.startAnimation(animation3);
                Lin3.setVisibility(View.VISIBLE);
            }
        }, 150);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

            }
        }, 300);
        // Visibility is switched on only when the animation actually starts, so the view appears
        // together with its entrance motion.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Lin1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Lin3 is also made visible in the 150 ms runnable; setting VISIBLE twice has no further
        // effect.
        animation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Lin3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Wires the four tap targets; each permission branch either goes straight to its destination
     * or asks first and continues there from the callback.
     */
    @Override
    protected void initData() {

        findViewById(R.id.closeLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.Lin1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the storage group granted, it opens the picker for videos only, with one
                // item at most and no camera tile; the pick returns in onActivityResult under
                // CHOOSE_REQUEST. Otherwise showContacts2 asks and opens the same picker on
                // success.
                if (XXPermissions.isGranted(MianSelectActivity.this, Permission.Group.STORAGE)) {
                    PictureSelector.create(MianSelectActivity.this).openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isWithVideoImage(false).maxSelectNum(1)
                            .isCamera(false).forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    showContacts2();
                }

            }
        });
        findViewById(R.id.Lin2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive value tells showContacts to start the broadcast after a grant.
                click_type = 1;
                // Phone state is checked before the zhibo set. If it is missing, showContacts1
                // asks for it and then continues into the zhibo check itself. The broadcast starts
                // here only when both are already held.
                if (!XXPermissions.isGranted(MianSelectActivity.this, Permission.READ_PHONE_STATE)) {
                    showContacts1();
                } else if (XXPermissions.isGranted(MianSelectActivity.this, zhibo)) {
                    startActivity(new Intent(MianSelectActivity.this, AliStartLiveBroadcastActivity.class));

                    finish();
                } else {
                    showContacts();
                }


            }
        });
        findViewById(R.id.Lin3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value of 0 or below makes showContacts open the recorder after a grant.
                click_type = -1;
                if (XXPermissions.isGranted(MianSelectActivity.this, zhibo)) {
                    toAliyunVideoRecorder();
                } else {
                    showContacts();
                }
            }
        });


    }

    /**
     * Starts the recorder for result 1110 with fixed settings; the durations are in milliseconds,
     * 3 * 60 * 1000 = 180000 max and 5 * 1000 = 5000 min.
     */
    void toAliyunVideoRecorder() {
        Intent intent = new Intent(this, AliyunVideoRecorder.class);

        intent.putExtra("video_resolution", 3);

        intent.putExtra("video_ratio", 0);

        intent.putExtra("record_mode", 2);


        //Local material paths of the recording effects
        intent.putExtra("filter_list", effectDirs);


        //The current intensity of the beauty filter (0-100)
        intent.putExtra("beauty_level", 80);


        //Beauty open initial state
        intent.putExtra("beauty_status", true);

        //Camera chosen from the saved preference
        int cameraId = (int) SPUtils.get(this, "CAMERA_TYPE", 0);
        // Only a stored 0, which is also the default when the key is absent, picks the back
        // camera; any other stored value picks the front one.
        if (cameraId == 0) {
            intent.putExtra("camera_type", CameraType.BACK);
        } else {
            intent.putExtra("camera_type", CameraType.FRONT);
        }

        //Open flash mode
        intent.putExtra("falsh_type", FlashType.ON);


        //Whether to need to be cropped, or directly to editing
        intent.putExtra("need_clip", true);

        //Maximum recording time 3min
        intent.putExtra("max_duration", 3 * 60 * 1000);
        //Minimum video duration 5s
        intent.putExtra("min_duration", 5 * 1000);

        intent.putExtra("video_gop", 5);

        intent.putExtra("video_codec", VideoCodecs.H264_HARDWARE);

        // Forwarded from this activity's own launching intent, defaulting to false when that
        // intent lacks the extra.
        intent.putExtra("crop_use_gpu", getIntent().getBooleanExtra("crop_use_gpu", false));

        // Whether to display the gallery button
        intent.putExtra("need_gallery", false);


        // 1110 must match the branch in onActivityResult that reads output_path.
        startActivityForResult(intent, 1110);

    }

    /**
     * One explanation dialog per permission request, created on first use and reused on later
     * taps; each callback dismisses its own dialog whether permission was granted or denied.
     */
    ApplyPrivacyDialog privacyDialog;
    ApplyPrivacyDialog privacyDialog1;
    ApplyPrivacyDialog privacyDialog2;

    /**
     * Asks for READ_PHONE_STATE only, as the first step of the live-broadcast path.
     */
    public void showContacts1() {
        //动态申请
        if (privacyDialog1 == null) {
            privacyDialog1 = new ApplyPrivacyDialog(this,
                    "访问电话权限说明",
                    "用于您向我们获取您的网络状态。");
        }
        privacyDialog1.show();
        XXPermissions.with(this)
                .permission(Permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog1.dismiss();
                        // With phone state granted and the zhibo set already held, it goes live.
                        // In every other grant case it falls through to showContacts with
                        // click_type still 1, so a later grant there also ends at the broadcast.
                        if (all && XXPermissions.isGranted(MianSelectActivity.this, zhibo)) {
                            startActivity(new Intent(MianSelectActivity.this, AliStartLiveBroadcastActivity.class));

                            finish();

                        } else {
                            showContacts();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog1.dismiss();
                        // Only a permanent denial leads anywhere: a toast, then the app's
                        // permission settings page. An ordinary denial just closes the dialog.
                        if (never) {
                            showToast("请手动打开读取通话状态和移动网络信息权限权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(MianSelectActivity.this, new String[]{Permission.READ_PHONE_STATE});
                        }
                    }
                });
    }

    /**
     * Requests the same four permissions as zhibo, then continues to the broadcast or the recorder
     * depending on click_type.
     */
    public void showContacts() {
        //动态申请
        if (privacyDialog == null) {
            privacyDialog = new ApplyPrivacyDialog(this,
                    "访问相机权限、麦克风权限、存储权限说明",
                    "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。\n" +
                            "相机权限：用于拍照、视频录制、直播及实名认证场景。\n" +
                            "麦克风权限：用于拍摄、直播、视频场景");
        }
        privacyDialog.show();
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.CAMERA)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog.dismiss();
                        if (all) {
                            showToast("获取权限成功");
                            // click_type starts at 0 and only the Lin2 tap sets it positive, so
                            // the broadcast is chosen only when the flow began there.
                            if (click_type > 0) {
                                startActivity(new Intent(MianSelectActivity.this, AliStartLiveBroadcastActivity.class));

                                finish();
                            } else {
                                toAliyunVideoRecorder();
                            }

                        } else {
                            showToast("请手动打开权限");
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog.dismiss();
                        // Unlike showContacts1, a permanent denial here only shows a message and
                        // does not open settings.
                        if (never) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Storage request for the gallery entry; on a full grant it opens the same one-video picker as
     * a direct Lin1 tap.
     */
    public void showContacts2() {
        //动态申请
        if (privacyDialog2 == null) {
            privacyDialog2 = new ApplyPrivacyDialog(this,
                    "存储权限说明",
                    "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。");
        }
        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        if (all) {
                            showToast("获取权限成功");
                            PictureSelector.create(MianSelectActivity.this).openGallery(PictureMimeType.ofVideo())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isWithVideoImage(false).maxSelectNum(1)
                                    .isCamera(false).forResult(PictureConfig.CHOOSE_REQUEST);

                        } else {
                            showToast("请手动打开权限");
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        if (never) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    String[] effectDirs = {};
    int REQUEST_CODE = 2455;


    /**
     * Picker results (CHOOSE_REQUEST and 909) are handled only under RESULT_OK; the 1110 and 1
     * branches check RESULT_OK themselves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // maxSelectNum(1) keeps this to one item. A null or empty path, or a type
                // MediaFile rejects, shows a toast and returns with this screen still open; a
                // valid path such as one ending in .mp4 is forwarded and the screen finishes.
                for (LocalMedia media : selectList) {
                    file_path = media.getRealPath();
                    if (file_path == null) {
                        showToast("请重新选择视频");
                        return;
                    } else {
                        if (file_path.isEmpty()) {
                            showToast("请重新选择视频");
                            return;
                        } else {
                            if (!MediaFile.isVideoFileType(file_path)) {
                                showToast("暂不支持该格式视频上传，转换成MP4再试试吧");
                                return;
                            }
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("path", file_path);
                    toGo(PostVideoActivity.class, bundle);
                    finish();
                }
            }

            // Forwards the first item's real path without the null, empty and type checks done for
            // CHOOSE_REQUEST; the whole list is logged as JSON first.
            if (requestCode == 909) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LogUtils.v(GsonUtil.GsonString(selectList));
                if (selectList != null) {
                    if (selectList.get(0) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", selectList.get(0).getRealPath());
                        toGo(PostVideoActivity.class, bundle);
                        finish();
                    }
                }

            }

        }


        // Recorder result: output_path is forwarded as the video to post.
        if (requestCode == 1110) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // result_type falls back to 0 when the recorder does not set it.
                    int resultType = data.getIntExtra("result_type", 0); //The return type of the video result, default is 0
                    if (resultType == 4001) { //The recording interface returns to which results are clipped
                        data.getStringExtra("crop_path");
                    }


                    String outPath = data.getStringExtra("output_path");
                    Bundle bundle = new Bundle();
                    bundle.putString("path", outPath);
                    toGo(PostVideoActivity.class, bundle);
                    finish();

                }

            }
        }
        // Resolves the returned content Uri through the ContentResolver and forwards the
        // MediaStore DATA column as the path; getColumnIndexOrThrow throws if the provider lacks a
        // requested column.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri selectedVideoUri = data.getData();
                Cursor cursor = getContentResolver().query(selectedVideoUri, null, null, null, null);
                if (cursor != null) {
                    // On an empty cursor moveToFirst is false, so nothing is forwarded and the
                    // screen stays open; the cursor is closed in both cases.
                    if (cursor.moveToFirst()) {
                        long videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        LogUtils.v(videoPath);
                        file_path = videoPath;

                        Bundle bundle = new Bundle();
                        bundle.putString("path", file_path);
                        toGo(PostVideoActivity.class, bundle);
                        finish();
                    }
                    cursor.close();
                }

            }
        }
    }

    /**
     * Runs before super.onDestroy. Cancelling the animations and removing all handler callbacks (a
     * null token removes every one) keeps the delayed Lin3 runnable from running after destroy.
     */
    @Override
    protected void onDestroy() {
        if (null != animation1) {
            animation1.cancel();
        }
        if (null != animation2) {
            animation2.cancel();
        }
        if (null != animation3) {
            animation3.cancel();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Permissions needed for both live broadcast and recording; the taps check them with isGranted
     * before asking.
     */
    public static final String zhibo[] = {Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA};

    /**
     * 0 at start, 1 after a Lin2 tap, -1 after a Lin3 tap.
     */
    int click_type = 0;
}
