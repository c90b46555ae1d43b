/*
 * Gives fragment-hosting screens the same start as BaseActivity: layout, view binding, initView,
 * then initData. It also offers toasts and screen starts, but unlike BaseActivity it is not added
 * to ActivityCollectorUtil and has no loading dialog.
 */
package com.zd.kuntaibao.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zd.kuntaibao.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that host fragments directly: sets the layout, binds it, then runs initView
 * and initData.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // initData runs after initView, so it can use the views set up there.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void toGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toGo(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
