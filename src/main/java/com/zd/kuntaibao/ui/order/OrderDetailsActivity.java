package com.zd.kuntaibao.ui.order;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Detail screen for one order, identified by the "orderNo" intent extra.
 */
public class OrderDetailsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        get_order_item();
    }

    public void get_order_item() {
        // If the extra is absent, getStringExtra returns null and that null is sent with the
        // request.
        ApiRetrofit.getApiService().get_order_item(getIntent().getStringExtra("orderNo"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // A response only dismisses the loading indicator. Nothing from the model
                        // is displayed.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
