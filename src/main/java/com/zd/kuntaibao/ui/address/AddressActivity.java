/*
 * Shows the user's saved addresses in a RecyclerView, loaded in pages of 20. Each row has a delete
 * button guarded by a confirmation dialog, and the add button opens AddAddressActivity. When the
 * screen is started with a "data" string extra, tapping a row returns that address as JSON under
 * "data_return" with RESULT_OK. The scroll listener, get_address, delete_address and onResume
 * share the fields page, current_page, total_pages and loading. Any reload with page 0 clears the
 * adapter before adding the new rows. Because onResume resets to page 0 and reloads, coming back
 * from the add screen refreshes the list.
 */
package com.zd.kuntaibao.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.address.model.AddressModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addBt)
    Button addBt;

    /**
     * The adapter keeps its own copy of the rows through addAll; reassigning the list field later
     * does not change what is shown.
     */
    private CommonRecyclerAdapter<AddressModel.ListBean> adapter;
    List<AddressModel.ListBean> list = new ArrayList<>();

    /**
     * Zero-based page index used for the next request; size is the page length, sent to the server
     * and used to detect the last page.
     */
    private int page = 0;
    private int size = 20;

    /**
     * current_page is the last page loaded. total_pages is estimated from that page: a short page
     * means no more pages, and a full page means one more may exist.
     */
    private int current_page;
    private int total_pages;
    /**
     * Stays true while a request is in flight, so the scroll listener does not fire a second
     * next-page request.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("地址信息");
        init_adapter();
        get_address();
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<AddressModel.ListBean>(this, R.layout.item_address, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, AddressModel.ListBean item, int position) {
                // The address parts are concatenated with no separator after a fixed prefix.
                helper.setText(R.id.addressTxt, "收货地址：" + item.getProvince() + item.getCity() + item.getArea() + item.getAddress());

                helper.setText(R.id.nameTxt, "" + item.getName());
                helper.setText(R.id.phoneTxt, "" + item.getPhone());
                helper.setOnClickListener(R.id.deleteBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The confirmation lambda deletes by the row's id; a successful delete
                        // reloads from page 0.
                        new TipsDialog(AddressActivity.this, "确定要删除地址吗？", "确定", (text) -> {
                                delete_address(item.getId());
                        }

                        ).show();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        downscroller();
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Selection mode only: without a "data" extra, a row tap does nothing.
                if (getIntent().getStringExtra("data")!=null){
                    Intent intent = new Intent();
                    intent.putExtra("data_return", GsonUtil.GsonString(adapter.getItem(position)));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    //滑到底部时加载下一页
    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated by onScrolled: true when the last scroll delta moved the content toward the
            // end of the list.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
                    // Equal values mean the last response was a short page, so a toast is shown
                    // and no request is made.
                    if (current_page == total_pages) {
                        showToast("没有更多数据了");
                        return;
                    }
                    if (loading) {
                        return;
                    }
                    // Incremented before the request; onError decrements it back so the same page
                    // can be retried.
                    page++;
                    get_address();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {//大于0表示向上滑动
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    public void get_address() {
        // Captured because page can be reset by onResume or delete before this response arrives.
        // The clear, current_page and total_pages logic all use the page that was actually
        // requested.
        final int requested = page;
        loading = true;
        ApiRetrofit.getApiService().get_address(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AddressModel>() {
                    @Override
                    public void onNext(AddressModel model) {
                        loading = false;
                        dismissLoading();
                        // A first-page response replaces the shown rows, and later pages append.
                        if (requested == 0) {
                            adapter.clear();
                        }
                        if (model.getCode() == 0) {
                            // A null list leaves the paging fields unchanged after any clear
                            // above.
                            if (model.getList() != null) {
                                list = model.getList();
                                current_page = requested;
                                // With size 20, page 0 returning 20 rows gives total_pages 1
                                // against current_page 0, so scrolling may load page 1. If page 1
                                // then returns 7 rows, total_pages is 1 and equals current_page,
                                // which stops further loads.
                                total_pages = list.size() < size ? requested : requested + 1;
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model, AddressActivity.this, AddressActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // Undoes the scroll listener's increment; page 0 is never taken below
                        // zero.
                        if (page > 0) {
                            page--;
                        }
                        // Messages containing "hostname", such as host-resolution failures, are
                        // replaced by a generic network-error text, and other messages are shown
                        // as they are.
                        ToastUtil.show(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    public void delete_address(int address_id) {
        // The body is the JSON object {"id": address_id}, sent as application/json.
        Map<String, Object> params = new HashMap<>();
        params.put("id", address_id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        ApiRetrofit.getApiService().delete_address(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // The server's message is toasted whatever the code is.
                        ToastUtil.show(model.getMessage());
                        if (model.getCode() == 0) {
                            // Reloads from the first page so the deleted row disappears and paging
                            // restarts.
                            page = 0;
                            get_address();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage() != null && e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        // Resetting to page 0 makes get_address clear and reload the whole list on every resume.
        page = 0;
        get_address();
        super.onResume();
    }

    @OnClick({R.id.returnImg, R.id.addBt})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.addBt:
                toGo(AddAddressActivity.class);
                break;
        }
    }
}
