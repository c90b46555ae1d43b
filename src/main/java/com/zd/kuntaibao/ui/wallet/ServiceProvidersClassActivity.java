/*
 * Lists the user's shops with pull-to-refresh and load-more. From each row it opens that shop's
 * products, a merchant shop list or its profit record, passing the shop id as the "id" extra.
 * Refresh and load-more both adjust page and then call get_shop. Its callback clears or extends
 * the adapter and recomputes current_page and total_pages from how full the returned page was. The
 * header buttons go through onViewClicked.
 */
package com.zd.kuntaibao.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.merchant.MyMerchantShopListActivity;
import com.zd.kuntaibao.ui.product.ProductActivity;
import com.zd.kuntaibao.ui.wallet.model.MyShopModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceProvidersClassActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<MyShopModel.ListBean> adapter;
    List<MyShopModel.ListBean> list = new ArrayList<>();
    private int page = 0;
    /**
     * The page size sent to the server; get_shop also compares each returned page against it to
     * decide whether another page may exist.
     */
    private int size = 99;
    /**
     * Until the first successful response, current_page and total_pages are both 0, so load-more
     * reports that there is no more data.
     */
    private int current_page;
    private int total_pages;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    String search="";
    private int select_cate=0;
    private int shop_id=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_providers;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Top padding equal to the status bar height keeps the header row below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 0;
           // Rows are cleared as soon as the refresh starts, so the list stays empty until page 0
           // arrives.
           adapter.clear();
            get_shop();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Equal counters mean the last response was a short page. finishLoadMore ends the
                // load-more state here, because no request will be made to end it.
                if (current_page == total_pages) {
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    page++;
                   get_shop();
                }
            }
        });

        shop_id=getIntent().getIntExtra("id",0);
       // get_shop is called before init_adapter assigns adapter. This works because the response
       // is delivered through the main-thread scheduler, which cannot run onNext until initData
       // has returned.
       get_shop();
        init_adapter();
    }
    void init_adapter() {
        // The adapter is built over the list field; responses add rows through adapter.addAll.
        adapter = new CommonRecyclerAdapter<MyShopModel.ListBean>(this, R.layout.item_my_shop,list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MyShopModel.ListBean item, int position) {

                helper.setText(R.id.nameTxt,item.getShop_name());
                helper.setText(R.id.shop_profit_sharingTxt, DataFormat.toDecimal(item.getShop_profit_sharing()+""));
                helper.setOnClickListener(R.id.shopBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ///进入商品列表
                        startActivity(new Intent(ServiceProvidersClassActivity.this, ProductActivity.class).putExtra("id",item.getShop_id()));


                    }
                });
                helper.setOnClickListener(R.id.myBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        startActivity(new Intent(ServiceProvidersClassActivity.this, MyMerchantShopListActivity.class).putExtra("id",item.getShop_id()));


                    }
                });
                helper.setOnClickListener(R.id.profit_recordBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ///进入收益记录
                        startActivity(new Intent(ServiceProvidersClassActivity.this, ProfitRecordActivity.class).putExtra("id",item.getShop_id()));


                    }
                });


            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {

            }
        });
    }

    public void get_shop() {
        showLoading(false);
        ApiRetrofit.getApiService().my_shop_list(page,size)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyShopModel>() {
                    @Override
                    public void onNext(MyShopModel bean) {
                        // Both finish calls run on every response, ending the indicator of
                        // whichever gesture started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        dismissLoading();
                        // Page 0 covers both the first load and a pull-to-refresh, and both
                        // replace the rows.
                        if (page == 0) {
                            adapter.clear();
                        }
                        if (bean.getCode()==0){
                            if(bean.getList()!=null){
                                list=bean.getList();
                                current_page = page;
                                // A full page means another may exist. Page 0 with 99 rows gives
                                // total_pages 1, so load-more fetches page 1. If page 1 then
                                // returns 40 rows, both counters become 1 and the next load-more
                                // reports that there is no more data.
                                total_pages = list.size() < size ? page : page + 1;
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }

                        }else{
                            LandingoverdueUtil.verification(bean, ServiceProvidersClassActivity.this, ServiceProvidersClassActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // Stepping page back after a failed load-more makes the next attempt
                        // request the same page.
                        if (page > 0) {
                            page--;
                        }
                        // Concatenating with an empty string turns a null message into the text
                        // "null" rather than passing null to showToast.
                        showToast(e.getMessage()+"");
                    }
                });
    }

    @OnClick({R.id.returnImg, R.id.rightTxt})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a repeat click on the same view id; this check
        // comes on top of the debouncing in the binding's listeners.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.rightTxt:
                toGo(CommunityListActivity.class);
                break;
        }
    }
}
