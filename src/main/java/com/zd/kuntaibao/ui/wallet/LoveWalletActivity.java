/*
 * Shows the wallet's total amount and its paged record list inside a SmartRefreshLayout. initView
 * builds the adapter and wires pull-to-refresh to reset page to 0, clear the rows and reload. It
 * wires load-more to advance page unless current_page has reached total_pages, then triggers an
 * automatic refresh. Each response finishes both indicators, updates the total and the paging
 * fields and appends rows, while a failed request steps page back.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zd.kuntaibao.ui.wallet.model.WalletRecordModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱心钱包
 **/
public class LoveWalletActivity extends BaseHeadActivity {
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<WalletRecordModel.ListBean> adapter;
    /**
     * Stored as the server's current_page plus one, so it counts loaded pages against total_pages.
     */
    private int current_page;
    private int total_pages;
    private int page = 0; //当前页(起始是0)
    private int size = 20; //每页显示条数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_wallet;
    }

    @Override
    protected void initData() {
        typeTxt.setText("爱");
        typeTxt.setBackgroundResource(R.drawable.bg_love);
        ImageUtil.setimg(this, R.drawable.love, headImg, 1000);
    }

    @Override
    protected void initView() {
        init_adapter();
        // The adapter is cleared before the request, so the list is empty while it runs.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            adapter.clear();
            get_my_service_charge_list();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first response current_page is 0 + 1 = 1; with total_pages 1
                // loading stops, and with 3 the page becomes 1 and that page is requested.
                if (current_page >= total_pages) {
                    // finishLoadMore is still called so the footer leaves its loading state.
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                //加载更多功能的代码
                page++;
                get_my_service_charge_list();
            }
        });
        // autoRefresh fires the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    List<WalletRecordModel.ListBean> list = new ArrayList<>();

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<WalletRecordModel.ListBean>(getContext(), R.layout.item_service_charge, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, WalletRecordModel.ListBean item, int position) {
                // Any genre other than EventMoney gets the second label.
                if (item.getCurrency_genre().equals("EventMoney")) {
                    helper.setText(R.id.orderTxt, "类型：    可提现金额");
                } else {
                    helper.setText(R.id.orderTxt, "类型：    线上金额");
                }
                // The amount is turned into text and passed through DataFormat.toDecimal before
                // the currency sign is appended.
                helper.setText(R.id.amountTxt, "收益：    " + DataFormat.toDecimal("" + item.getAmount()) + "  ￥");
                helper.setText(R.id.timeTxt, "时间：    " + TimeUtil.stampToDate(item.getCreate_time()));
                helper.setText(R.id.addressTxt, "备注：    " + item.getRemark());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            }
        });
    }


    /**
     * 获取爱心钱包列表
     */
    public void get_my_service_charge_list() {
        ApiRetrofit.getApiService()
                .get_wallet(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<WalletRecordModel>() {
                    @Override
                    public void onNext(WalletRecordModel walletRecordModel) {
                        // Any exception while updating views is swallowed, leaving the list and
                        // indicators as they are.
                        try {
                            // The null check covers a response arriving after the view fields have
                            // been cleared.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                // Both are finished because one request serves both refresh and
                                // load-more.
                                refreshLayout.finishLoadMore(true);
                            }
                            if (walletRecordModel.getCode() == 0) {
                                priceTxt.setText(DataFormat.toDecimal("" + walletRecordModel.getTotal_amount()));
                                // Example: a reported current_page 2 with total_pages 3 is stored
                                // as 3, so onLoadMore stops at the total_pages check.
                                current_page = walletRecordModel.getCurrent_page() + 1;
                                total_pages = walletRecordModel.getTotal_pages();
                                // This checks page on arrival, not the page that was requested.
                                if (page == 0) {
                                    adapter.clear();
                                }
                                if (walletRecordModel.getList() != null) {
                                    list = walletRecordModel.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A nonzero code undoes the page increment, so the next load-more
                                // asks for the same page.
                                if (page > 0) {
                                    page--;
                                }
                                LandingoverdueUtil.verification(walletRecordModel, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is stepped back before the try, so it is restored even if the view
                        // updates throw.
                        if (page > 0) {
                            page--;
                        }
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                            // A null error message or one containing "hostname" shows a generic
                            // network error text.
                            String msg = e.getMessage();
                            showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                        } catch (Exception ex) {

                        }
                    }
                });
    }
}
