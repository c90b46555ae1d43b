/*
 * isInit marks that the views exist, and isLoad marks that lazyLoad has run since they were made.
 * View creation and every visibility change both go through isCanLoadData, so whichever comes last
 * starts the load. onDestroyView clears both flags, so rebuilt views load again.
 */
package com.zd.kuntaibao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.zd.kuntaibao.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page that inflates and binds its layout, runs initView, then calls lazyLoad each time it
 * becomes visible to the user and stopLoad when it stops being visible.
 */
public abstract class BaseFragmentLazyLoad extends Fragment {

    protected View rootView;
    private Unbinder unbinder;
    private boolean isInit = false;
    private boolean isLoad = false;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        isInit = true;
        initView();
        // A page made visible before its views existed had that hint skipped, so it loads here.
        isCanLoadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        // Before onCreateView or after onDestroyView there are no views to fill, so visibility
        // changes are ignored.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            // Runs on every change to visible, not only the first. Going from tab A to tab B and
            // back calls A's lazyLoad twice.
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
        }
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoad();

    protected void stopLoad() {
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showLoading(boolean cancelable) {
        dismissLoading();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setInterceptBack(!cancelable);
        loadingDialog.setLoadingText("加载中").show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        isInit = false;
        isLoad = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
