/*
 * Same delivery-trace screen as LogisticsActivity, but it calls the get_express_delivery service
 * method and handles errors differently. A null error message, or one that mentions "hostname",
 * shows the generic network-error text. Otherwise the raw message is shown. Data flows from the
 * "order" intent extra through one request. On success it fills the list; otherwise it shows a
 * toast.
 */
package com.zd.kuntaibao.ui.logistics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.TraceAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.logistics.model.LogisticsModel;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 快递信息
 */

public class LogisticsActivity1 extends BaseHeadActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TraceAdapter mAdapter;
    /**
     * Null until a reply with code 0 and a non-empty list arrives.
     */
    private List<LogisticsModel.ListBean> mTraceList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleTxt.setText("物流信息");
        get_expressdelivery(getIntent().getStringExtra("order"));
    }

    /**
     * Creates a fresh adapter every time it runs, so it depends on mTraceList being set first.
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new TraceAdapter(this,mTraceList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    /* 获取物流信息
     * */
    public void get_expressdelivery(String order) {
        ApiRetrofit.getApiService().get_express_delivery(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LogisticsModel>() {
                               @Override
                               public void onNext(LogisticsModel model) {
                                   try {
                                       // Code 0 with an empty or null list falls through to the
                                       // toast branch.
                                       if (model.getCode()==0&&model.getList()!=null&&model.getList().size()>0) {
                                           mTraceList = model.getList();
                                           initRecyclerView();
                                       }  else {
                                           ToastUtil.show(model.getMessage());
                                       }
                                   } catch (Exception e) {
                                       LogUtils.e("抛异常：" + e.getMessage());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The null check comes first so contains() is never called on a
                                   // null message.
                                   showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                               }
                           }
                );
    }
}
