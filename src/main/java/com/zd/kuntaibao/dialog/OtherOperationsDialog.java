/*
 * A bottom-anchored, full-width action sheet for one video, identified by id, offering delete
 * after confirmation, pin to top, saving the video file, and a "上热门" choice that is passed back to
 * the caller. Delete and pin call the backend through Retrofit with RxJava, doing the work on the
 * io scheduler and delivering results on the main thread. Both set Constants.IS_MY_REFRESH and
 * treat code -20 as an expired login. Saving checks the storage permission, then enqueues a
 * DownloadManager request and keeps its id in reference. CompleteReceiver, registered in onCreate
 * and unregistered in onStop, uses that id to look up the result and hand the file to the media
 * scanner.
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

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherOperationsDialog extends Dialog {
    private Context context;
    private DownloadManager downloadManager;
    /**
     * The id returned by enqueue. The receiver uses it both to filter its status query and to
     * remove the task. It holds 0 until a download is queued, and each new save overwrites it, so
     * only the latest download is tracked.
     */
    private long reference;

    int id;
    String video_url;
    LoadingDialog loadingDialog;
    OnSelectedListener listener;


    /**
     * Only stores the arguments; views, the loading dialog and the receiver are set up in
     * onCreate. The listener is called without a null check on the upLin tap and after a
     * successful delete, so it needs to be non-null.
     */
    public OtherOperationsDialog(Context context,int id,String video_url,OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.id = id;
        this.video_url = video_url;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_other_operations);
        // Binding goes through OtherOperationsDialog_ViewBinding against the window's decor view.
        // It must come after setContentView so that the required views exist.
        ButterKnife.bind(this);
        //点击对话框外部时关闭对话框
        setCanceledOnTouchOutside(true);
        //设置对话框的大小
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        //设置边距为0
        win.getDecorView().setPadding(0, 0, 0, 0);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Multiplying by 1 keeps the full display width, so a 1080 px wide display gives a 1080 px
        // wide sheet.
        lp.width = (int) (display.getWidth() * 1); //设置宽度
        win.setAttributes(lp);

        // save_video shows this loading dialog, and CompleteReceiver closes it when the download
        // completes or its notification is clicked.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setInterceptBack(true);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        completeReceiver = new CompleteReceiver();
        //注册下载广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Completion and notification-click broadcasts both reach this receiver. It tells them
        // apart by action and finds the download by the reference id.
        context.registerReceiver(completeReceiver, filter);
    }

    @Override
    protected void onStop() {
        //解除下载广播
        context.unregisterReceiver(completeReceiver);
        super.onStop();
    }

    @OnClick({R.id.deleteLin, R.id.topLin, R.id.saveLin,R.id.closeImg,R.id.upLin})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are ignored, on top of ButterKnife's own debouncing.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.deleteLin://删除
                // The delete request is sent only from the confirm callback of TipsDialog; the
                // callback's argument is ignored.
                new TipsDialog(context, "您确定要删除吗？", "确定", o -> {
                    video_delete();
                }).show();
                break;
            case R.id.topLin://置顶
                video_istop();
                break;
            case R.id.saveLin://保存视频
                // If the whole storage group is already granted, the save starts at once.
                // Otherwise showContacts asks for it and starts the save only on a full grant.
                if (XXPermissions.isGranted(getContext(), Permission.Group.STORAGE)) {
                    save_video();
                } else {
                    showContacts();
                }
                break;
            case R.id.closeImg:
                //取消
                dismiss();
                break;
            case R.id.upLin:
                // The dialog does not handle this choice itself: it hands the fixed text to the
                // caller and closes.
                listener.getData("上热门");
                dismiss();
                break;
        }
    }

    /**
     * 置顶
     */
    public void video_istop() {
        // Sends the video id with the literal action "top".
        ApiRetrofit.getApiService().video_istop(id, "top")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel object) {
                        ToastUtil.show(object.getMessage());
                        // The refresh flag is set for every response, including failure codes,
                        // before the code is checked.
                        Constants.IS_MY_REFRESH = true;
                        // Code 0 closes the sheet. For any code other than 0 or -20, only the
                        // server message is shown and the sheet stays open.
                        if (object.getCode() == 0) {
                           dismiss();
                        }else if (object.getCode() == -20){
                            ToastUtil.show("登录过期");
                            // Resets the session in this order: remove the token, clear all
                            // preferences, write one fixed entry, drop the cached user model,
                            // finish every tracked activity, then open LoginActivity from this
                            // context.
                            SPUtils.remove(context, "token");
                            SPUtils.clear(context);
                            SPUtils.put(context, "111", "11");
                            Constants.LIVEUSERMODEL = null;
                            ActivityCollectorUtil.finishAllActivity();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error;
                        // A message mentioning "hostname", as with a failed DNS lookup, is shown
                        // as a network error. Any other message is shown as it is.
                        if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                            error = "网络错误";
                        } else {
                            error = e.getMessage();
                        }
                        ToastUtil.show(error);
                    }
                });
    }


    public void showContacts() {
        //获取储存权限
        XXPermissions.with(getContext())
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saves only when every requested permission was granted; a partial grant
                        // does nothing beyond the callback.
                        if (all) {
                            ToastUtil.show("获取存储权限成功");
                            save_video();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the denial is permanent, so the only way forward is
                        // the app's permission settings page.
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
     * 保存视频
     */
    void save_video() {

        // The loading dialog appears before the request is queued, so it is visible for the whole
        // download.
        loadingDialog.setLoadingText("下载中").show();
        // DownloadManager.Request accepts only http and https URIs and throws for any other
        // scheme.
        Uri uri = Uri.parse(video_url); //地址链接网址
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("视频下载");
        request.setDescription("");
        request.setShowRunningNotification(false);
        request.setVisibleInDownloadsUi(true);
        // The file goes into the public Downloads folder, named by TimeUtil.timestamp() plus
        // ".mp4". Two saves get different names only if their timestamps differ.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + TimeUtil.timestamp() + ".mp4");

        //加入下载任务队列，获取下载的ID
        this.reference = downloadManager.enqueue(request);
    }

    /**
     * 删除视频
     */
    public void video_delete() {
        //视频id
        Map<String, Object> map = new HashMap<>();
        // Gson turns the map into a JSON object, so id 42 is sent as {"video_id":42} with an
        // application/json body.
        map.put("video_id", id);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        ApiRetrofit.getApiService().video_delete(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel object) {
                        Constants.IS_MY_REFRESH = true;
                        ToastUtil.show(object.getMessage());
                        if (object.getCode() == 0) {
                            // The caller hears about the delete only on code 0, and it hears
                            // before the sheet closes.
                            listener.getData("删除成功");
                            dismiss();
                        } else if (object.getCode()==-20){
                            ToastUtil.show("登录过期");
                            SPUtils.remove(context, "token");
                            SPUtils.clear(context);
                            SPUtils.put(context, "111", "11");
                            Constants.LIVEUSERMODEL = null;
                            ActivityCollectorUtil.finishAllActivity();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error;
                        if (e.getMessage() != null && e.getMessage().contains("hostname")) {
                            error = "网络错误";
                        } else {
                            error = e.getMessage();
                        }
                        ToastUtil.show(error);
                    }
                });
    }


    /**
     * Created in onCreate and used for both registerReceiver and unregisterReceiver, so it must
     * not be replaced in between.
     */
    CompleteReceiver completeReceiver;

    //广播接受者，接收下载状态
    class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception in the handler, including one from a null action, is caught and
            // discarded.
            try {
                String action = intent.getAction();
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    loadingDialog.close();
                    String localUri = null;
                    // Only the row for reference is asked for. Its local URI is read only if that
                    // row exists and its status is STATUS_SUCCESSFUL.
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(reference));
                    if (cursor != null) {
                        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        }
                        cursor.close();
                    }
                    // An empty cursor or any status other than successful leaves localUri null and
                    // reports failure.
                    if (localUri == null) {
                        ToastUtil.show("下载失败");
                    } else {
                    ToastUtil.show("下载完成");
                    //扫描相册
                    MediaScannerConnection.scanFile(context, new String[]{Uri.parse(localUri).getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    }
                }
                //点击下载通知时移除下载任务
                if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    // Clicking the notification removes the task from DownloadManager by its id,
                    // closes the loading dialog and reports failure. This is checked separately
                    // from the completion branch above.
                    downloadManager.remove(reference);
                    loadingDialog.close();
                    ToastUtil.show("下载失败");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the text of the chosen action: "删除成功" after a delete or "上热门" for the upLin tap.
     */
    public interface OnSelectedListener {
        void getData(String str);
    }
}
