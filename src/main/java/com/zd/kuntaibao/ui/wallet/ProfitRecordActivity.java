/*
 * Shows a paged list of profit entries for the id passed in the launching intent, and loads more
 * as the user scrolls to the end. onResume resets to page 0 and calls get_integral_record. The
 * scroll listener set up by downscroller advances page and calls it again. Each response either
 * replaces or extends the adapter's rows. The fields page, loading, current_page and total_pages
 * are shared by the listener and the request callback, both on the main thread, and together they
 * decide whether another page may be requested.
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
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.wallet.model.ProfitModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProfitRecordActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    /**
     * current_page and total_pages are copied from the server's last response. Until one arrives
     * both are 0, so the end-of-list check treats the list as complete.
     */
    private int current_page;
    private int total_pages;
    private int page = 0;
    private int size = 20;
    /**
     * True while a request is in flight; the scroll listener reads it so the same next page is not
     * requested twice.
     */
    private boolean loading;
    List<ProfitModel.ListBean>list=new ArrayList<>();
    private CommonRecyclerAdapter<ProfitModel.ListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("记录");
        init_adapter();
        findViewById(R.id.returnImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // This resets the page counter and fetches the first page (the first load too), whose
        // response replaces the list instead of appending to it.
        page=0;
        super.onResume();
        get_integral_record();
    }
    void init_adapter() {
        // The adapter is built over the list field, but later responses change its rows through
        // adapter.clear and adapter.addAll, not through this list.
        adapter = new CommonRecyclerAdapter<ProfitModel.ListBean>(this, R.layout.item_integral,list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ProfitModel.ListBean item, int position) {

                // The price is concatenated with an empty string, so DataFormat.toDecimal receives
                // its text form.
                helper.setText(R.id.amountTxt,"收益：    " + DataFormat.toDecimal(item.getPrice()+""));
                helper.setText(R.id.timeTxt,"时间：    " + TimeUtil.stampToDate(item.getTime()));
                helper.setText(R.id.addressTxt,"备注：    " + item.getRemark());

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        downscroller();


    }
    void downscroller(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the sign of the last vertical delta, so a load starts only
            // when a downward scroll ends at the bottom.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Example: 20 rows are loaded, the list comes to rest at position 19 after a
                    // downward scroll, and the server reported current_page 1 and total_pages 3.
                    // page goes from 0 to 1, and the next page is fetched and appended.
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        if (current_page==total_pages){
                            showToast("没有更多数据了");
                            return;
                        }
                        if (loading) {
                            return;
                        }
                        page++;
                        get_integral_record();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向上滑动
                    isSlidingToLast = true;
                } else {
                    //小于0表示正在向下滑动
                    isSlidingToLast = false;
                }

            }
        });
    }

    public void get_integral_record() {
        // The page is captured here so that onNext chooses between replacing and appending by the
        // page this call asked for, even if page changes before the response arrives.
        final int requested = page;
        loading = true;
        // The intent extra "id" defaults to 0 when the launching intent did not set it.
        ApiRetrofit.getApiService().get_profit_record(page,size,getIntent().getIntExtra("id",0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ProfitModel>() {
                    @Override
                    public void onNext(ProfitModel bean) {
                        loading = false;
                        dismissLoading();
                        // The paging counters are updated before the code is checked, so a
                        // response with a non-zero code still changes whether more pages can be
                        // requested.
                        current_page=bean.getCurrent_page();
                        total_pages=bean.getTotal_pages();
                        // Clearing here, in the callback, rather than before the request keeps the
                        // old rows on screen until page 0 actually arrives.
                        if (requested == 0) {
                            adapter.clear();

                        }
                        if (bean.getCode()==0){
                            if(bean.getList()!=null){

                                list=bean.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();

                            }
                        }else{
                            // Non-zero codes are handed to LandingoverdueUtil.verification, and no
                            // rows are added.
                            LandingoverdueUtil.verification(bean, ProfitRecordActivity.this, ProfitRecordActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // Stepping page back after a failure makes the next scroll to the bottom
                        // request the same page again instead of skipping it.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }

}
