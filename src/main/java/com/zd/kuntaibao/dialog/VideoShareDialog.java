/*
 * Shares a video to WeChat, either to the timeline or to a chat, or downloads it into the public
 * Downloads folder. onCreate sizes the window, creates a loading dialog, registers a receiver for
 * DownloadManager broadcasts, and builds one WeChat video request that both share buttons reuse
 * with a different scene. Saving first checks the storage permission group and asks for it if
 * needed, then enqueues a download and keeps its id in reference. The receiver matches broadcasts
 * against that id, closes the loading dialog and reports the result.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.List;

public class VideoShareDialog extends Dialog {

    private Context context;
    OnSelectedListener listener;
    /**
     * Values from the constructor; url serves both as the WeChat video link and as the download
     * source.
     */
    String describe, title, url;
    private DownloadManager downloadManager;
    CompleteReceiver completeReceiver;
    /**
     * Id of the most recently enqueued download; completions for any other id are ignored, so
     * after a second save only that download's completion is reported.
     */
    private long reference;
    LoadingDialog loadingDialog;
    /**
     * Built once in onCreate and shared by both WeChat buttons; only its scene changes per click.
     */
    SendMessageToWX.Req req;
    WXMediaMessage msg;


    public VideoShareDialog(Context context, String url, String title, String describe) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.url = url;
        this.title = title;
        this.describe = describe;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_share);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full display width; the height follows the content.
        lp.width = (int) (1 * display.getWidth());
        window.setAttributes(lp);

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setInterceptBack(true);
        //下载
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        completeReceiver = new CompleteReceiver();
        /** register download broadcasts **/
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(completeReceiver, intentFilter);

        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = describe;

        req = new SendMessageToWX.Req();
        req.transaction = "video";
        req.message = msg;
        req.userOpenId = Constants.WX_APP_ID;
    }


    @OnClick({R.id.closeImg, R.id.wxLin2, R.id.wxLin1, R.id.wxLin3})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.closeImg:
                dismiss();
                break;
            case R.id.wxLin1:
                //发送到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                MyApplication.mWXapi.sendReq(req);
                dismiss();
                break;
            case R.id.wxLin2:
                //发送给朋友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyApplication.mWXapi.sendReq(req);
                dismiss();
                break;
            case R.id.wxLin3:
                // If storage is already granted, the download starts at once; otherwise the
                // permission request decides.
                if (XXPermissions.isGranted(getContext(), Permission.Group.STORAGE)) {
                    save_video();
                } else {
                    showContacts();
                }
                break;
        }
    }

    /**
     * Requests the storage group; saving starts only when every permission in it is granted, and a
     * partial grant does nothing.
     */
    public void showContacts() {
        XXPermissions.with(getContext())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ToastUtil.show("获取存储权限成功");
                            save_video();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.show("请手动打开存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, Permission.Group.STORAGE);
                        } else {
                            ToastUtil.show("获取存储权限失败");
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog, then hands the download to DownloadManager; the call returns right
     * away, and the result arrives later through CompleteReceiver.
     */
    void save_video() {
        loadingDialog.setLoadingText("下载中").show();
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle("视频下载");
        request.setDescription("");
        request.setShowRunningNotification(false);
        request.setVisibleInDownloadsUi(true);
        // Names the file from TimeUtil.timestamp() plus ".mp4" in the public Downloads directory,
        // so saves with different timestamps get different names.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + TimeUtil.timestamp() + ".mp4");
        // onReceive compares this returned id against EXTRA_DOWNLOAD_ID.
        reference = downloadManager.enqueue(request);

    }



    @Override
    protected void onStop() {
        // Pairs with the registration in onCreate; unregisterReceiver throws if the receiver is
        // not registered at this point.
        context.unregisterReceiver(completeReceiver);//解除绑定
        super.onStop();
    }


    /**
     * Handles both broadcasts registered in onCreate and uses the outer dialog's reference,
     * downloadManager and loadingDialog.
     */
    class CompleteReceiver extends BroadcastReceiver {
        // 接收下载完成后的intent
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // 判断是否下载完成的广播
                String action = intent.getAction();
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // A missing extra yields -1.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (id != reference) {
                        return;
                    }
                    boolean ok = false;
                    String path = null;
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                    if (cursor != null) {
                        // The download counts as successful only if the query finds its row and
                        // the status column equals STATUS_SUCCESSFUL; no row, or any other status,
                        // leads to the failure toast.
                        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            ok = true;
                            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            if (localUri != null) {
                                path = Uri.parse(localUri).getPath();
                            }
                        }
                        cursor.close();
                    }
                    // The loading dialog closes before either toast, whether the download
                    // succeeded or failed.
                    loadingDialog.close();
                    if (!ok) {
                        ToastUtil.show("下载失败");
                        return;
                    }
                    ToastUtil.show("下载完成");
                    // A successful download with no local path still shows the completion toast
                    // but skips the scan.
                    if (path == null) {
                        return;
                    }
                    // Scans the downloaded file; the completion callback does nothing.
                    MediaScannerConnection.scanFile(context,new String[]{path},null,new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });
                }
                // A tap on the download notification cancels the tracked download, closes the
                // loading dialog and reports failure.
                if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    downloadManager.remove(reference);
                    loadingDialog.close();
                    ToastUtil.show("下载失败");
                }

            } catch (Exception e) {
            }
        }
    }

    public interface OnSelectedListener {
        void getData(String fromWhere, String title, String describe);
    }
}
