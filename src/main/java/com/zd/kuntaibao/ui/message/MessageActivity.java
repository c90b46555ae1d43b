/*
 * Shows the system message list, marks the fetched messages as read, and opens each message either
 * as plain text or as HTML. get_systemmessagelist fetches the list, which carries no page number,
 * and fills the shared adapter. The refresh and load-more listeners both run it again with page
 * set to 0, so each reply replaces the rows. A tap also fires systemmessage_info for the tapped id
 * before choosing the detail screen. Failures in any of the three requests only stop the refresh
 * indicators and the loading view.
 */
package com.zd.kuntaibao.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.message.model.MessageInfoModel;
import com.zd.kuntaibao.ui.message.model.MessageModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseHeadActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<MessageModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<MessageModel.ListBean> adapter;
    /**
     * This is only ever 0 here, and its sole use is to make onNext clear the adapter.
     */
    private int page = 0; // 第几页
    private int size = 20;
    /**
     * Copied from each reply. When they are equal, load-more stops with a toast instead of
     * fetching again. Both start at 0, so they already match before the first reply.
     */
    private int current_page, total_pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleTxt.setText("消息");
        // The adapter is built before the first fetch, so onNext always has one to fill.
        init_adapter();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            adapter.clear();
            get_systemmessagelist();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (current_page == total_pages) {
                    showToast("没有更多数据了");
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    // The request has no page argument, so load-more fetches the same list again
                    // and replaces the rows.
                    page = 0;
                    get_systemmessagelist();
                }
            }
        });
        get_systemmessagelist();
    }

    void init_adapter() {
        // 消息
        adapter = new CommonRecyclerAdapter<MessageModel.ListBean>(getContext(), R.layout.item_message, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MessageModel.ListBean item, int position) {
                helper.setText(R.id.titleTxt, item.getTitle());
                // TimeUtil.stampToDate turns publish_time into a date string.
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getPublish_time()));
                helper.setText(R.id.contentTxt, item.getTitle());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
                // The info request for this id is sent on every tap. Its reply is not used beyond
                // reading the code.
                systemmessage_info(adapter.getItem(i).getId());
                // Content without a <p> tag is passed as text to MessageDelActivity. Otherwise
                // only the id is passed, and MessageInfoActivity fetches and renders the message.
                // contains is called directly on the content, so it must be non-null.
                if(!adapter.getItem(i).getContent().contains("<p>")){
                    startActivity(new Intent(MessageActivity.this,MessageDelActivity.class).putExtra("data",adapter.getItem(i).getContent()));
                }else{
                    startActivity(new Intent(MessageActivity.this, MessageInfoActivity.class).putExtra("id", adapter.getItem(i).getId()));
                }

            }
        });
    }

    int category_id = 15;
    /**
     * Requests the whole message list. The reply finishes the indicators and stores the paging
     * numbers; on code 0 it also marks the batch as read and shows it.
     */
    public void get_systemmessagelist() {
        showLoading(false);
        ApiRetrofit.getApiService().get_systemmessagelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MessageModel>() {
                    @Override
                    public void onNext(MessageModel res) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        current_page = res.getCurrent_page();
                        total_pages = res.getTotal_pages();
                        if (page == 0) {
                            adapter.clear();
                        }
                        if (res.getCode() == 0) { // 成功获取数据
                            if (res.getList() != null) {
                                list = res.getList();
                                // The ids of the batch just received are reported as read before
                                // the rows are shown.
                                systemmessage_read(list);
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Non-zero codes go to LandingoverdueUtil.verification.
                            LandingoverdueUtil.verification(res, getContext(),getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void systemmessage_read(List<MessageModel.ListBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (MessageModel.ListBean item : list) {
            ids.add(item.getId());
        }

        ApiRetrofit.getApiService().systemmessage_read(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel res) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void systemmessage_info(int id) {
        ApiRetrofit.getApiService().systemmessage_info(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MessageInfoModel>() {
                    @Override
                    public void onNext(MessageInfoModel res) {
                        res.getCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                    }
                });

    }


}
