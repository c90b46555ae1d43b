/*
 * Shows a paged, searchable list of merchants from get_shops with masked phone numbers, and opens
 * a merchant's shop list when an item is tapped. Pull-to-refresh, load-more, the search action and
 * the network callback all share page, search and requested_search. get_shop sends the current
 * page and text and records the text it sent. The response replaces the list when page is 0 and
 * appends to it otherwise. get_shop runs before init_adapter, which works because the response is
 * delivered later on the main thread, after initData has returned.
 */
package com.zd.kuntaibao.ui.merchant;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zd.kuntaibao.ui.merchant.model.MerchantModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MerchantActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    @BindView(R.id.returnLin)
    RelativeLayout returnLin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<MerchantModel.ListBean> adapter;
    /**
     * Backing list given to the adapter; onNext reassigns it to the most recently received page.
     */
    List<MerchantModel.ListBean> list = new ArrayList<>();
    /**
     * The server's page counters from the last response; load-more stops once they are equal.
     */
    private int current_page;
    private int total_pages;
    /**
     * Zero-based page index sent to the server; a response for page 0 clears the adapter before
     * adding items.
     */
    private int page = 0;
    /**
     * Number of items requested per page.
     */
    private int size = 20;
    private int select_cate = 0;
    private int category_id = 0;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        searchEt.setHint("搜索商家");
        ActivityCollectorUtil.addActivity(this, 1);
        // Refresh resets to the first page and empties the list at once, then refetches using the
        // current search text.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            adapter.clear();
            get_shop();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Text typed since the last request starts that query again from page 0.
                if (!search.equals(requested_search)) {
                    page = 0;
                    get_shop();
                    return;
                }
                // For example, with current_page 3 and total_pages 3, no request is made and the
                // load-more spinner is closed.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // The index is advanced before the request; onError steps it back so the same page
                // is fetched again.
                page++;
                get_shop();
            }
        });
        category_id = getIntent().getIntExtra("id", 0);
        get_shop();
        init_adapter();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only stores the text; no request is sent until the search action, a
                // refresh or a load-more.
                search = editable.toString();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 检查搜索按钮的事件
                    // A new search starts again at page 0, so the matches replace the current list
                    // instead of being appended to it.
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    return true; // 表示事件已处理
                }
                return false; // 让系统处理其他事件
            }
        });
    }

    /**
     * Latest text in the search box.
     */
    String search = "";
    /**
     * Text sent with the most recent request. When it differs from search, the list on screen does
     * not match the box, and load-more restarts the search.
     */
    private String requested_search = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @OnClick({R.id.returnLin})
    public void onViewClicked(View view) {
        // Taps repeated quickly on the same view id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnLin:
                finish();
                break;
        }
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MerchantModel.ListBean>(this, R.layout.item_merchant, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MerchantModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getShop_name());
                helper.setText(R.id.product_infoTxt1, hideMiddleFour(item.getShop_phone()));
                helper.setText(R.id.product_infoTxt2, "商品数量：" + item.getCommodity_count());
                helper.setText(R.id.product_infoTxt3, item.getShop_address());
                ImageUtil.setimg(MerchantActivity.this, item.getCover(), helper.getView(R.id.image), 40);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Passes the tapped merchant's id as the "id" extra.
                startActivity(new Intent(MerchantActivity.this, MerchantShopListActivity.class).putExtra("id", adapter.getItem(position).getId()));
            }
        });
    }

    /**
     * Masks digits 4 to 7 of an 11-character number, for example "13812345678" becomes
     * "138****5678"; null and strings of any other length are returned unchanged.
     */
    public String hideMiddleFour(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() != 11) {
            return phoneNumber; // 如果不是标准手机号，返回原始字符串
        }

        // 使用子字符串替换中间4位
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }

    public void get_shop() {
        showLoading(false);
        // Records the text actually sent, so load-more can detect text typed since this request.
        requested_search = search;
        ApiRetrofit.getApiService().get_shops(page, size, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MerchantModel>() {
                    @Override
                    public void onNext(@NonNull MerchantModel entity) {
                        // The views may already be unbound if the activity went away before the
                        // response arrived.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        dismissLoading();
                        current_page = entity.getCurrent_page();
                        total_pages = entity.getTotal_pages();
                        // Checks page at the time the response arrives, so both a refresh and a
                        // new search replace the list.
                        if (page == 0) {
                            adapter.clear();
                        }
                        // Code 0 means success; any other code, with the entity and this activity,
                        // is passed to LandingoverdueUtil.verification.
                        if (entity.getCode() == 0) {
                            if (entity.getList() != null) {
                                list = entity.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(entity, MerchantActivity.this, MerchantActivity.this);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // The failed page is requested again on the next load-more.
                        if (page > 0) {
                            page--;
                        }
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to showToast.
                        showToast(e.getMessage() + "");
                    }
                });
    }
}
