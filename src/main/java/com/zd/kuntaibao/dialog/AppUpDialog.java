/*
 * Shows an app update prompt built from an AppUpModel.PayloadBean, downloads the APK with OkGo
 * into the app's external "download" folder and hands it to the system installer. The text of
 * upTxt doubles as the download state: "下载" means nothing has been fetched yet, a percentage means
 * a download is running, and "安装" means the file is ready. onViewClicked branches on that text,
 * getFile fills the shared file field, and openFile later reads it. The back key is swallowed, and
 * the cancel button only appears when the update is not forced.
 */
package com.zd.kuntaibao.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.model.AppUpModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LogUtils;

import java.io.File;

/**
 * APP更新提示框
 *
 */
public class AppUpDialog extends Dialog {

    @BindView(R.id.tips_title)
    TextView tipsTitle;
    @BindView(R.id.versionNameTxt)
    TextView versionNameTxt;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.upTxt)
    TextView upTxt;
    @BindView(R.id.gxTxt)
    TextView gxTxt;
    @BindView(R.id.qxTxt)
    TextView qxTxt;

    /**
     * Must be non-null, because onCreate calls equals on it; only the exact text "更新" keeps the
     * changelog and gxTxt visible.
     */
    String title = "";
    Context context;
    AppUpModel.PayloadBean bean;
    /**
     * Stays null until getFile runs, which is why the install branch checks it before calling
     * openFile.
     */
    File file;

    public AppUpDialog(Context context, AppUpModel.PayloadBean bean, String title) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.bean = bean;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_up);
        ButterKnife.bind(this);
        // Taps outside the dialog do not close it, so closing depends on the cancel button.
        setCanceledOnTouchOutside(false);
        versionNameTxt.setText("版本：" + bean.getVersionName());
        descriptionTxt.setText(bean.getDescription());
        tipsTitle.setText(title);
        // Any title other than "更新" hides gxTxt and the description, leaving only the title and
        // version.
        if (!title.equals("更新")) {
            gxTxt.setVisibility(View.GONE);
            descriptionTxt.setVisibility(View.GONE);
        }
        // A forced update never shows qxTxt here, so the user has no in-dialog way to dismiss it.
        if (!bean.isForceUpdate()) {
            qxTxt.setVisibility(View.VISIBLE);
        }
        setOnKeyListener(new OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first back-key event, so back cannot dismiss the
                // dialog; other keys and repeated back events fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @OnClick({R.id.qxTxt, R.id.upLin})
    public void onViewClicked(View view) {
        // Adds a per-view-id guard against rapid double taps on top of the binding's debouncing
        // listeners.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.qxTxt:
                dismiss();
                break;
            case R.id.upLin:
                // A click while a percentage is showing matches neither branch, so taps during a
                // download do nothing. Starting a download sets "0%" immediately and hides cancel,
                // so the dialog cannot be closed mid-download.
                if (upTxt.getText().toString().equals("下载")) {
                    upTxt.setText("0%");
                    getFile(bean.getFile().getUrl());
                    qxTxt.setVisibility(View.GONE);
                } else if (upTxt.getText().toString().equals("安装")) {
                    if (file != null)
                        openFile(file);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds the target path, removes any earlier APK so a stale file is never installed, then
     * starts the download; tag(this) lets OkGo cancel the request by this dialog as tag.
     */
    private void getFile(String url) {
        String savePath = context.getExternalFilesDir("download").getAbsolutePath() + "/";
        String saveName = "live.apk";
        // Matches the folder and name given to FileCallback below, so this field points at the
        // file the callback writes.
        file = new File(savePath + "/" + saveName);
        if (file.exists())
            file.delete();

        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(savePath, saveName) {

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On failure the label goes back to "下载" so the next click retries, and
                        // cancel returns for non-forced updates.
                        LogUtils.v("onError" + response.getException().getMessage());
                        Toast.makeText(context, "更新出错" + response.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        upTxt.setText("下载");
                        if (!bean.isForceUpdate()) {
                            qxTxt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        LogUtils.v("onStart");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LogUtils.v("onFinish");
                    }

                    @Override
                    public void onCacheSuccess(Response<File> response) {
                        super.onCacheSuccess(response);
                        LogUtils.v("onCacheSuccess");
                    }

                    // Opens the installer at once and switches the label to "安装" so a later click
                    // can reopen it.
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.v("MainActivityfile--" + file);
                        if (null != file) {
                            openFile(file);
                        }
                        upTxt.setText("安装");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        LogUtils.v("downloadProgress" + progress.fraction * 100);
                        // fraction runs from 0 to 1; e.g. 0.437 becomes 43.7, the int cast
                        // truncates it to 43, and the label reads "43%".
                        upTxt.setText((int) (progress.fraction * 100) + "%");
                    }

                });
    }


    /**
     * From API 24 a content URI from FileProvider is required, with a read grant so the installer
     * can open it. Below 24 a plain file URI is used.
     */
    private void openFile(File apkFile) {
        String FILE_PROVIDER_AUTHORITY = MyApplication.getInstance().getPackageName() + ".fileProvider";
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= 26) {
                //8.0安装失败处理
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    // context must be an Activity here or the cast throws. The permission request
                    // does not block, so the install intent below is started either way.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 6666);
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//读取文件需要
            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    public interface OnSelectedListener {
        /**
         * 获取选择
         */

        void getData(String bean);
    }
}
