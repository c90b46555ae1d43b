/*
 * Loads activity records from the API twenty at a time and lists each record's topic. The page
 * field is the index sent with each request, while current_page and total_pages, copied from the
 * last good response, decide whether load-more sends another request. Page 0 responses replace the
 * adapter contents and later pages append to them; a failed load-more moves page back so the same
 * index is asked for again.
 */
package com.zd.kuntaibao.ui.doings;

import android.content.Intent;
import android.view.View;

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
import com.zd.kuntaibao.ui.photo.model.ActivityModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of activities. Pull-to-refresh reloads from page 0, load-more asks for the next page,
 * and tapping a row opens its details.
 */
public class DoingsActivity extends BaseHeadActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<ActivityModel.ListBean> list=new ArrayList<>();

       private CommonRecyclerAdapter<ActivityModel.ListBean> adapter;

    /**
     * Zero-based request index: reset to 0 on refresh, raised before each load-more request and
     * lowered again in onError.
     */
    private int page = 0;
    private int size = 20;

       /**
        * Holds the server's current_page plus one, so it counts pages already loaded and can be
        * compared directly with total_pages.
        */
       private int current_page;
    private int total_pages;
    String search="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doings;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("活动");

        init_adapter();

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The adapter is emptied before the request, so if the refresh fails the list stays
            // empty until the next success.
            page = 0;
            adapter.clear();

            get_activitys();

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once current_page reaches total_pages, load-more only stops its animation and
                // shows a toast; no request is sent.
                if (current_page >= total_pages){
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                }else {
                    // Raised before the request so get_activitys reads the new index; onError
                    // undoes this if the call fails.
                    page++;

                    get_activitys();
                }
            }
        });


        // First load runs with page still 0, so onNext clears the adapter before adding the rows.
        get_activitys();
    }


    void  init_adapter(){
        adapter = new CommonRecyclerAdapter<ActivityModel.ListBean>(getContext(), R.layout.item_doings, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ActivityModel.ListBean item, int position) {
                // Each row shows only the topic; the other fields are used only on the detail
                // screen.
                helper.setText(R.id.nameTxt, item.getTopic());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            // The whole row item is turned into JSON and sent as the "data" extra, which
            // DoingsDelActivity parses back into a ListBean.
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View v, int position) {

                // The detail screen shows the tapped activity; its address is a venue, not a URL.
                startActivity(new Intent(getContext(), DoingsDelActivity.class).putExtra("data", GsonUtil.GsonString(adapter.getItem(position))));
            }
        });
    }








    public void get_activitys(){
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the adapter and refresh widget are touched.
        ApiRetrofit.getApiService().get_activitys(page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ActivityModel>() {
                    @Override
                    public void onNext(ActivityModel model) {
                        try {
                            // unbind sets refreshLayout to null, so a response that arrives after
                            // that skips the widget calls; both finish calls run because either
                            // animation may be in progress.
                            if(refreshLayout != null){
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            if (model.getCode() == 0) {
                                // Example: a first reply with current_page 0 and total_pages 3
                                // gives current_page 1, so load-more is allowed; after page 2
                                // arrives current_page becomes 3 and load-more stops.
                                current_page = model.getCurrent_page() + 1;
                                total_pages = model.getTotal_pages();

                                // Covers both the first load and a refresh, so page 0 results
                                // always replace what was shown.
                                if (page == 0) {
                                    adapter.clear();
                                }

                                if (model.getList() != null) {
                                    list = model.getList();
                                    // Appends this page's rows after those already in the adapter;
                                    // a null list leaves the adapter unchanged.
                                    adapter.addAll(list);

                                    adapter.notifyDataSetChanged();
                                }

                            }else {
                                // Any non-zero code is passed to LandingoverdueUtil.verification
                                // together with this screen's context and activity.
                                LandingoverdueUtil.verification(model,getContext(),getActivity());
                            }
                        }catch (Exception e){

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more raises page, so only a value above 0 is rolled back; a
                        // failed page 0 stays 0.
                        if (page > 0) {
                            page--;
                        }
                        try {
                            if(refreshLayout != null){
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                            // Errors whose message contains "hostname", or have no message, show a
                            // generic network-error toast.
                            showToast(e.getMessage()==null||e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                        }catch (Exception e2){

                        }

                    }

                });

    }
}
