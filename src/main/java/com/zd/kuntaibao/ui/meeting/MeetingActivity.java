/*
 * Shows the signed-in account's meetings as a paged, pull-to-refresh list with one header entry
 * above it, and sends taps to the detail or invitation screens. initData sets up the refresh and
 * load-more listeners, builds the adapter, then calls the same get_meeting endpoint twice.
 * get_meeting, with the last flag false, fills the list page by page. get_meeting_pro, with the
 * flag true, puts the first returned entry into bean and nameTxt. The fields page, current_page
 * and total_pages link load-more to the last response, and onResume starts a refresh that reloads
 * both queries.
 */
package com.zd.kuntaibao.ui.meeting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.meeting.model.MeetingModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MeetingActivity extends BaseHeadActivity {
    @BindView(R.id.applyBt)
    Button applyBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nameTxt)
    TextView nameTxt;

    /**
     * Holds the server's current_page plus one, so it reads as a one-based count of pages loaded.
     * Load-more compares it with total_pages.
     */
    private int current_page;
    private int total_pages;
    List<MeetingModel.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page number sent with each get_meeting request. Load-more raises it, a refresh
     * sets it back to 0, and a failed request lowers it again.
     */
    private int page = 0;
    private int size = 20;
    private int select_cate = 0;
    private int category_id = 0;
    String search = "";
    private CommonRecyclerAdapter<MeetingModel.ListBean> adapter;
    /**
     * Header entry taken from the first item of get_meeting_pro's result. It stays null until that
     * query returns a non-empty list, and the nameTxt click reads it.
     */
    MeetingModel.ListBean bean;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Resets to the first page and empties the adapter before reloading, so a refresh replaces
        // the rows instead of appending to them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
            adapter.clear();
            get_meeting();
            get_meeting_pro();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: the server reports current_page 0 and total_pages 1. current_page is
                // then stored as 1, and 1 >= 1 ends paging without sending a request.
                if (current_page >= total_pages) { //当前页是最后一页了
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // The page is advanced before the request. get_meeting's onError undoes this if
                // the call fails.
                page++;
                get_meeting();
            }
        });
        // Must run before the first requests, because the refresh listener and the response
        // handlers call methods on adapter.
        init_adapter();
        get_meeting();
        get_meeting_pro();
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MeetingModel.ListBean>(getContext(), R.layout.item_meeting, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MeetingModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt,item.getName());
                helper.setText(R.id.timeTxt1,"开始时间："+TimeUtil.stampToDate(item.getStart_time()));
                helper.setText(R.id.timeTxt2,"结束时间："+TimeUtil.stampToDate(item.getEnd_time()));
                // Sets the role label. For an approved meeting the three checks run in order, so a
                // later match overrides an earlier one: an item marked as both support and
                // promoter shows 活动发起人. Any state other than Successful or UnderReview is shown as
                // 审核失败.
                if (item.getMeeting_review_state().equals("Successful")) {
                    if(!item.isIs_meeting_promoter()&&!item.isIs_support()){
                        helper.setText(R.id.stateTxt, "参会");
                    }
                    if(item.isIs_support()) {
                        helper.setText(R.id.stateTxt, "邀请人");
                    }
                    if(item.isIs_meeting_promoter()) {
                        helper.setText(R.id.stateTxt, "活动发起人");
                    }
                }else if(item.getMeeting_review_state().equals("UnderReview")){
                    helper.setText(R.id.stateTxt, "审核中");
                }else{
                    helper.setText(R.id.stateTxt, "审核失败");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Only approved meetings react to a tap. The promoter branch is checked first, so
                // a user who is both promoter and support opens the details screen. Items that are
                // neither do nothing.
                if (adapter.getItem(position).getMeeting_review_state().equals("Successful")) {
                    //是会议创建人
                    if (adapter.getItem(position).isIs_meeting_promoter()) {
                        startActivity(new Intent(getContext(), MeetingDetailsActivity.class).putExtra("title", adapter.getItem(position).getName()).putExtra("id", adapter.getItem(position).getId()).putExtra("user_id", Constants.ACCOUNT.getId()));
                        //支持人
                    } else  if (adapter.getItem(position).isIs_support()) {
                        startActivity(new Intent(getContext(), CodeActivity.class).putExtra("title", "邀请参会").putExtra("type", "邀请").putExtra("id", adapter.getItem(position).getId()).putExtra("user_id", Constants.ACCOUNT.getId()).putExtra("activity", "MeetingActivity"));
                    }

                }
            }
        });
    }

    /**
     * Fetches one page of size rows for the current account, with the flag false, and merges it
     * into the list.
     */
    public void get_meeting() {
        ApiRetrofit.getApiService().get_meeting(page, size, Constants.ACCOUNT.getId(),false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeetingModel>() {
                    @Override
                    public void onNext(MeetingModel model) {
                        dismissLoading();
                        // View fields are set to null when the bindings are released, so the
                        // refresh layout may be gone by the time a late response arrives.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // Converts the server's page index to the one-based form used by the
                        // load-more check.
                        current_page = model.getCurrent_page() + 1;
                        total_pages = model.getTotal_pages();
                        // A first-page response replaces the rows, which covers both the initial
                        // load and every refresh.
                        if (page == 0) {
                            adapter.clear();
                        }
                        // A code of 0 means success. Any other code is passed to
                        // LandingoverdueUtil.verification and the rows are left untouched.
                        if (model.getCode()==0) {
                            if (model.getList() != null) {
                                // The list field is reassigned to the page just received. The
                                // adapter keeps the accumulated rows through addAll.
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            LandingoverdueUtil.verification(model,getContext(),getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                        // Rolls back the increment made in onLoadMore, so the next load-more asks
                        // for the same page again.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint with the flag true and the current page value, which a refresh has
     * just set to 0. Only the first returned element is used.
     */
    public void get_meeting_pro() {
        ApiRetrofit.getApiService().get_meeting(page, size, Constants.ACCOUNT.getId(),true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MeetingModel>() {
                    @Override
                    public void onNext(MeetingModel model) {
                        dismissLoading();
                        if (model.getCode()==0) {
                            // On an empty or missing list, bean and the header text keep whatever
                            // they held before.
                            if (model.getList() != null&&model.getList().size()>0) {
                                bean=model.getList().get(0);
                                nameTxt.setText(model.getList().get(0).getName());
                            }
                        }else{
                            LandingoverdueUtil.verification(model,getContext(),getActivity());
                        }
                    }

                    // Failures are ignored, so bean keeps its previous value.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in initData, so both queries reload from page
        // 0 each time the screen comes back into view.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.applyBt,R.id.nameTxt})
    public void onViewClicked(View view) {
        // Drops a second tap on the same view id that ClickUtils treats as too fast.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.applyBt:
                toGo(ApplyMeetingActivity.class);
                break;
            case R.id.nameTxt:
                // Mirrors the list row click. Nothing happens until the header query has returned
                // an entry.
                if (bean!=null&&bean.getMeeting_review_state().equals("Successful")) {
                    //是会议创建人
                    if (bean.isIs_meeting_promoter()) {
                        startActivity(new Intent(getContext(), MeetingDetailsActivity.class).putExtra("title", bean.getName()).putExtra("id", bean.getId()).putExtra("user_id", Constants.ACCOUNT.getId()));
                        //支持人
                    } else if (bean.isIs_support()) {
                        startActivity(new Intent(getContext(), CodeActivity.class).putExtra("title", "邀请参会").putExtra("type", "邀请").putExtra("id", bean.getId()).putExtra("user_id", Constants.ACCOUNT.getId()).putExtra("activity", "MeetingActivity"));
                    }
                }
                break;
                default:break;
        }
    }
}
