/*
 * Each screen is added to ActivityCollectorUtil on create and removed on destroy. In between it
 * owns at most one loading dialog. setThread moves an Observable's work to the io scheduler and
 * delivers the results on the main thread.
 */
package com.zd.kuntaibao.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
        // Views are bound after setContentView so the layout exists. initView runs before
        // initData, so the data step finds the views ready.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showLoading(boolean cancelable) {
        showLoading("加载中", cancelable);
    }

    public void showLoading(String text, boolean cancelable) {
        // Closing any open dialog first keeps a single reference, so dismissLoading closes the
        // dialog the user actually sees.
        dismissLoading();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(!cancelable);
        loadingDialog.setLoadingText(text).show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

    public void toGo(Class<?> cls) {
        startActivity(new android.content.Intent(this, cls));
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public <T> ObservableTransformer<T, T> setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed, the views unbound and the screen removed from the collector before
        // the super call.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }
}
