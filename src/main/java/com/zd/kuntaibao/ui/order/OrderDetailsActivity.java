/*
 * Loads one order by the orderNo extra from the launching intent and writes its details into a
 * single text view as several labelled lines. Error responses and empty results go to
 * LandingoverdueUtil.verification, and a failed request shows a short load-failure toast.
 */
package com.zd.kuntaibao.ui.order;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.zd.kuntaibao.ui.order.model.OrderModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // The order number is read from the intent each time this runs; the request runs on the io
        // scheduler and its result is handled on the main thread.
        ApiRetrofit.getApiService().get_order_item(getIntent().getStringExtra("orderNo"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OrderModel>() {
                    @Override
                    public void onNext(OrderModel model) {
                        dismissLoading();
                        // A nonzero code, a missing list or an empty list all stop here, so get(0)
                        // below always has an item.
                        if (model.getCode() != 0 || model.getList() == null || model.getList().isEmpty()) {
                            LandingoverdueUtil.verification(model, OrderDetailsActivity.this, OrderDetailsActivity.this);
                            return;
                        }
                        // Only the first entry is shown. The SKU is added in parentheses only when
                        // non-empty, and each of the two extra currency parts only when above
                        // zero; for example integral 5 with ingots 0 appends just +贝壳5 after the
                        // amount.
                        OrderModel.ListBean order = model.getList().get(0);
                        ((TextView) findViewById(R.id.detailTxt)).setText("订单编号：" + order.getOrder_no()
                                + "\n商品：" + order.getProduct_name() + (order.getSku() == null || order.getSku().isEmpty() ? "" : "(" + order.getSku() + ")")
                                + "\n数量：" + order.getQuantity()
                                + "\n金额：" + DataFormat.toDecimal(order.getAmount() + "") + (order.getIntegral() > 0 ? "+贝壳" + order.getIntegral() : "")
                                + (order.getIngots() > 0 ? "+元宝" + order.getIngots() : "")
                                + "\n运费：" + DataFormat.toDecimal(order.getShipping_fee() + ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Shows a fixed message instead of the exception's text.
                        Toast.makeText(OrderDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
