/*
 * Shows a paged, searchable list of shop products for one category, and opens a product's detail
 * screen when a row is tapped. Pull-to-refresh, load-more and the keyboard search action each set
 * the page and call get_shop. get_shop records the search text it sends, fetches one page on the
 * io scheduler and, back on the main thread, appends the results to the adapter, clearing it first
 * when page is 0. The fields page, search, requested_search, current_page and total_pages are
 * shared by these callbacks and decide whether load-more restarts, stops or advances.
 */
package com.zd.kuntaibao.ui.shop;

import android.content.Intent;
import android.graphics.Paint;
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
import com.zd.kuntaibao.ui.home.model.ShopModel;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity {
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
    /**
     * Row adapter over list. Refreshes and page-0 responses clear it, and every successful page is
     * appended to it.
     */
    private CommonRecyclerAdapter<ShopModel.ListBean> adapter;
    List<ShopModel.ListBean> list = new ArrayList<>();
    /**
     * Page index sent to the server. It starts at 0, is reset to 0 by a refresh or a new search,
     * and goes up by one for each load-more.
     */
    private int page = 0;
    /**
     * Number of products requested per page.
     */
    private int size = 20;


    private int select_cate = 0;
    /**
     * Category sent with every request, taken from the launching intent's "id" extra, or 0 when
     * the extra is absent.
     */
    private int category_id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initData() {
        ActivityCollectorUtil.addActivity(this, 1);
        // A refresh clears the adapter at once, so the fetched first page replaces the list
        // instead of being added to the old rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            adapter.clear();
            get_shop();
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Text typed since the last request starts that query again from page 0.
                if (!search.equals(requested_search)) {
                    page = 0;
                    get_shop();
                    return;
                }
                // Stops when the last response reported its current page equal to its total page
                // count, for example current_page 3 and total_pages 3. finishLoadMore ends the
                // spinner and a toast is shown instead of sending a request.
                if (current_page == total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // Moves to the next page. If that request fails, onError steps page back, so the
                // next load-more asks for the same page again.
                page++;
                get_shop();

            }
        });
        category_id = getIntent().getIntExtra("id", 0);
        // The response is delivered on the main thread after initData returns, so init_adapter on
        // the next line has built the adapter before onNext uses it.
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
                // Only stores the typed text and does not fetch. The text is sent later by the
                // search action or by load-more, which compares it with requested_search.
                search = editable.toString();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action starts a new query from page 0 and consumes
                // the event. Any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    search = searchEt.getText().toString();
                    get_shop();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Builds the adapter over list with the item_shop row layout and a linear layout manager, and
     * opens ShopDeActivity for a tapped row.
     */
    void init_adapter() {


        adapter = new CommonRecyclerAdapter<ShopModel.ListBean>(this, R.layout.item_shop, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ShopModel.ListBean item, int position) {


                helper.setText(R.id.nameTxt, item.getProduct_name());
                helper.setText(R.id.product_infoTxt1, item.getProduct_info1());
                helper.setText(R.id.product_infoTxt2, item.getProduct_info2());
                helper.setText(R.id.product_infoTxt3, item.getProduct_info3());
                // A multi-SKU product with at least one SKU shows its first SKU's price. Every
                // other product shows the product-level price. In both cases a positive integral
                // is appended after a label.
                if (item.getSku_genre() != null && item.getSku_genre().equals("MultipleSku") && item.getSkus() != null && item.getSkus().size() > 0) {
                    if (item.getSkus().get(0).getIntegral() > 0) {
                        helper.setText(R.id.product_priceTxt1, DataFormat.toDecimal("" + item.getSkus().get(0).getPrice()) + "+贝壳" + item.getSkus().get(0).getIntegral());
                    } else {
                        helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getSkus().get(0).getPrice()));
                    }
                } else {
                    if (item.getIntegral() > 0) {
                        helper.setText(R.id.product_priceTxt1, DataFormat.toDecimal("" + item.getProduct_price()) + "+贝壳" + item.getIntegral());
                    } else {
                        helper.setText(R.id.product_priceTxt1, "" + DataFormat.toDecimal("" + item.getProduct_price()));
                    }

                }


                // The line price is shown only when it is positive and is hidden otherwise.
                if (item.getLine_price() > 0) {
                    helper.setVisible(R.id.product_priceTxt2, View.VISIBLE);
                    helper.setText(R.id.product_priceTxt2, "￥" + DataFormat.toDecimal("" + item.getLine_price()));
                } else {
                    helper.setVisible(R.id.product_priceTxt2, View.GONE);
                }

                TextView line_price = helper.getView(R.id.product_priceTxt2);
                // The flag is ORed into the existing paint flags, so binding a recycled row again
                // keeps the strike-through without removing other flags.
                line_price.setPaintFlags(line_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // A positive ingot count overwrites the price text set above and hides fuhaoTxt.
                // This step must stay after the price branches, or the price would replace the
                // ingot text.
                if (item.getIngots() > 0) {
                    helper.setVisible(R.id.fuhaoTxt, View.GONE);
                    helper.setText(R.id.product_priceTxt1, "  元宝 " + item.getIngots());
                } else {
                    helper.setVisible(R.id.fuhaoTxt, View.VISIBLE);
                }

                ImageUtil.setimg(ShopListActivity.this, item.getCover(), helper.getView(R.id.image), 40);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // The detail screen receives the row's product id as the "id" extra.
                startActivity(new Intent(ShopListActivity.this, ShopDeActivity.class).putExtra("id", adapter.getItem(position).getProduct_id()));
            }
        });
    }

    /**
     * Page position and page count from the last successful response, read by the load-more
     * listener to decide whether to stop.
     */
    private int current_page;
    private int total_pages;
    String search = "";
    /**
     * The search text actually sent by the latest get_shop call. Load-more compares it with search
     * to detect text edited since that request.
     */
    private String requested_search = "";

    /**
     * Requests page, size, search and category_id, then updates the list and the refresh layout's
     * spinners from the result. On failure it rolls page back and shows the error message.
     */
    public void get_shop() {


        showLoading(false);
        // Taken before the request goes out, so an edit typed while the request is in flight still
        // counts as a changed query.
        requested_search = search;
        ApiRetrofit.getApiService().get_shop_list(page, size, search, category_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ShopModel>() {
            @Override
            public void onNext(ShopModel value) {
                // refreshLayout can be null here if the view bindings were cleared before the
                // response arrived.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
                dismissLoading();
                dismissLoading();

                current_page = value.getCurrent_page();
                total_pages = value.getTotal_pages();
                // A page-0 response replaces the rows. Later pages are appended.
                if (page == 0) {
                    adapter.clear();
                }
                // Code 0 is the success path. Any other code passes the response and this activity
                // to LandingoverdueUtil.verification. current_page and total_pages are already
                // updated either way.
                if (value.getCode() == 0) {

                    if (value.getList() != null) {

                        list = value.getList();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    LandingoverdueUtil.verification(value, ShopListActivity.this, ShopListActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made by load-more. Page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
                dismissLoading();
                showToast("" + e.getMessage());
            }
        });


    }


    @OnClick({R.id.returnLin})
    public void onViewClicked(View view) {
        // A second click on the same view arriving too soon after the first is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.returnLin) {
            finish();
        }
    }
}
