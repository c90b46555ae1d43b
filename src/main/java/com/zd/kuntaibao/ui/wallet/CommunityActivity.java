/*
 * Shows the community check-out orders a page at a time, starting at page 0 and appending each
 * page to the adapter. initData asks for the first page, and the scroll listener asks for the next
 * only when the list is idle at its bottom, the last reply's current_page is below its
 * total_pages, and no request is in flight. The page counter and the loading flag are the shared
 * state: get_check_out_record raises loading, and every reply or error lowers it and, on failure,
 * winds page back so the same page is asked for again.
 */
package com.zd.kuntaibao.ui.wallet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.wallet.model.CommunityList;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 社区钱包: the orders checked out at the user's community point (get_check_out_record), the next
 * page loading when the list is scrolled to its end.
 */
public class CommunityActivity extends BaseHeadActivity {
    private CommonRecyclerAdapter<CommunityList.ListBean> adapter;
    /**
     * page is the page to request next. current_page and total_pages come from the last good reply
     * and stay 0 until one arrives, so 0 < 0 fails and scrolling asks for nothing more before
     * then.
     */
    private int page = 0, size = 20, current_page, total_pages;
    /**
     * True from a request's start until its reply or error, so a second scroll to the bottom can't
     * send another request for the same page.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {
        titleTxt.setText("社区核销记录");
        adapter = new CommonRecyclerAdapter<CommunityList.ListBean>(this, R.layout.item_service_charge, new ArrayList<>()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CommunityList.ListBean item, int position) {
                helper.setText(R.id.orderTxt, "订单：    " + item.getOrder_no());
                // The int amount is turned into text first, because DataFormat.toDecimal is given
                // a string.
                helper.setText(R.id.amountTxt, "金额：    " + DataFormat.toDecimal(item.getAmount() + "") + "  ￥");
                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "地点：    " + item.getAddress());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // canScrollVertically(1) is false once the list can't move further down, so this
                // fires only at the bottom of the list after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1) && current_page < total_pages && !loading) {
                    page++;
                    get_check_out_record();
                }
            }
        });
    }

    @Override
    protected void initData() {
        get_check_out_record();
    }

    public void get_check_out_record() {
        loading = true;
        ApiRetrofit.getApiService().get_check_out_record(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CommunityList>() {
                    @Override
                    public void onNext(CommunityList m) {
                        loading = false;
                        if (m.getCode() == 0) {
                            current_page = m.getCurrent_page();
                            total_pages = m.getTotal_pages();
                            // Rows are only appended, never cleared, since this screen has no
                            // refresh that restarts at page 0.
                            adapter.addAll(m.getList());
                        } else {
                            // Undoes the scroll listener's increment so the next scroll asks for
                            // the failed page again; page 0 stays 0.
                            if (page > 0) page--;
                            LandingoverdueUtil.verification(m, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (page > 0) page--;
                        LandingoverdueUtil.verification(e);
                    }
                });
    }
}
