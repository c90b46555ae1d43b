/*
 * Shows the diamond balance and its records. Pull-to-refresh reloads from page 0, and load-more
 * asks for page + 1 until the last reply's current_page reaches total_pages. Both paths go through
 * get_diamond_record, whose reply sets the balance text, stores the paging numbers and, for page
 * 0, replaces the rows rather than appending them. Every reply or error ends both the refresh and
 * the load-more animation, and a failed request winds page back by one so a retry asks for the
 * same page.
 */
package com.zd.kuntaibao.ui.wallet;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.wallet.model.DiamondRecord;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 钻石钱包: the diamond balance and its records, a page at a time (get_diamond_record).
 */
public class DiamondWalletActivity extends BaseHeadActivity {
    private SmartRefreshLayout refreshLayout;
    private TextView priceTxt;
    private CommonRecyclerAdapter<DiamondRecord.ListBean> adapter;
    /**
     * current_page and total_pages stay 0 until a good reply arrives, so a load-more before then
     * finds 0 >= 0 and reports no more data.
     */
    private int page = 0, size = 20, current_page, total_pages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_wallet;
    }

    @Override
    protected void initView() {
        titleTxt.setText("钻石钱包");
        ((TextView) findViewById(R.id.typeTxt)).setText("钻");
        priceTxt = findViewById(R.id.priceTxt);
        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new CommonRecyclerAdapter<DiamondRecord.ListBean>(this, R.layout.item_integral, new ArrayList<>()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, DiamondRecord.ListBean item, int position) {
                helper.setText(R.id.amountTxt, "钻石：    " + item.getAmount());
                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "备注：    " + item.getRemark());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // The reply for page 0 clears the adapter before adding rows, so a refresh doesn't
            // leave the old rows in place.
            page = 0;
            get_diamond_record();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Example: after a reply with current_page 3 and total_pages 3, load-more ends at once
            // with the toast and sends no request.
            if (current_page >= total_pages) {
                layout.finishLoadMore(true);
                showToast("没有更多数据了");
            } else {
                page++;
                get_diamond_record();
            }
        });
    }

    @Override
    protected void initData() {
        get_diamond_record();
    }

    public void get_diamond_record() {
        ApiRetrofit.getApiService().get_diamond_record(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<DiamondRecord>() {
                    @Override
                    public void onNext(DiamondRecord m) {
                        // Both finish calls run on every reply, because the same request may come
                        // from either a refresh or a load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        if (m.getCode() == 0) {
                            // The balance is taken from every good page, not only the first.
                            priceTxt.setText("" + m.getTotal_amount());
                            current_page = m.getCurrent_page();
                            total_pages = m.getTotal_pages();
                            // Page 0 means a first load or a refresh, so the old rows are dropped;
                            // any later page is appended.
                            if (page == 0) {
                                adapter.clear();
                            }
                            adapter.addAll(m.getList());
                        } else {
                            // Undoes the load-more increment so the same page is asked for again;
                            // a refresh's page 0 stays 0.
                            if (page > 0) {
                                page--;
                            }
                            LandingoverdueUtil.verification(m, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // false tells the layout that the refresh and load-more failed, unlike the
                        // true passed on a reply.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (page > 0) {
                            page--;
                        }
                        LandingoverdueUtil.verification(e);
                    }
                });
    }
}
