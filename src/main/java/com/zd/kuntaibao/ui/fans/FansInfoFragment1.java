/*
 * Shows a paged, searchable two-column grid of users fetched from the API. The fields page, size
 * and search make up the request. get_fanslist sends it off the main thread. On success it stores
 * current_page (made 1-based) and total_pages, clears the adapter when page is 0, and appends the
 * returned rows. Pull-to-refresh and the search action both restart at page 0. Load-more raises
 * page unless the last page has been reached, and onError undoes that increase. lazyLoad fetches
 * only while list is still empty.
 */
package com.zd.kuntaibao.ui.fans;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.fans.model.FansModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FansInfoFragment1 extends BaseFragmentLazyLoad {
    /**
     * Reassigned to each response's rows, so after a success it holds only the last fetched page;
     * the adapter keeps the accumulated items.
     */
    List<FansModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<FansModel.ListBean> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    @BindView(R.id.sunTxt)
    TextView sunTxt;
    @BindView(R.id.noDataTxt)
    TextView noDataTxt;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    /**
     * Zero-based index of the page to request; it is changed only in refresh, load-more, search
     * and the error rollback.
     */
    private int page = 0;
    private int total_pages;
    private int current_page;
    /**
     * Rows requested per page.
     */
    private int size = 20;
    /**
     * Sent with every request. It changes only on the search action, so pull-to-refresh keeps the
     * last search term.
     */
    String search = "";
    /**
     * Static, so it is shared by every instance and overwritten by each newInstance call. The
     * header count is read from the fragment arguments.
     */
    public static int sum;

    @Override
    protected int setContentView() {
        return R.layout.fragment_fans_info;
    }

    public static FansInfoFragment1 newInstance(int fans) {
        sum = fans;
        FansInfoFragment1 fragment = new FansInfoFragment1();
        Bundle args = new Bundle();
        args.putInt("sum", fans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        noDataTxt.setText("还没有相互关注的好友");
        // Uses the "sum" argument when arguments exist, and falls back to the static field only
        // when they are absent.
        sunTxt.setText("我的互关（" + (getArguments() != null ? getArguments().getInt("sum", sum) : sum) + "）");

        init_adapter();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The adapter is cleared at once, so the grid is empty until the page-0 response
            // arrives.
            page = 0;
            adapter.clear();
            get_fanslist();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // current_page is stored 1-based, so at total_pages the last page is loaded.
                // Example: server page 2 of 3 gives current_page 3, which equals total_pages 3.
                // Before any response both are 0, so load-more stops at once.
                if (current_page >= total_pages) {
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // page is raised before the request; if the request fails, onError lowers it again
                // so the next load-more asks for the same page.
                page++;
                get_fanslist();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 0;
                    // Resets to page 0 but does not clear the adapter here; old rows stay until
                    // onNext handles the page-0 response.
                    search = searchEt.getText().toString().toString();
                    get_fanslist();
                    flag = true;
                }
                // true consumes only the search action; every other editor action goes on to
                // default handling.
                return flag;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Fetches only while list is empty, so coming back to a tab that already has data does not
        // reload it.
        if (list != null && list.size() == 0) {
            get_fanslist();
        }
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<FansModel.ListBean>(getContext(), R.layout.item_fans, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, FansModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getName());
                ImageUtil.setimg(FansInfoFragment1.this.getContext(), "" + item.getAvatar(), (ImageView) helper.getView(R.id.avatarImg), 1000);
            }
        };
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

            }

        });
    }

    public void get_fanslist() {
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the views are touched.
        ApiRetrofit.getApiService().get_fanslist(page, size, Constants.ACCOUNT.getId(), search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FansModel>() {
                    @Override
                    public void onNext(FansModel t) {
                        try {
                            // Null when the view binding was cleared before the response arrived,
                            // for example after the fragment's view was destroyed.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            // Code 0 means success; any other code is passed to
                            // LandingoverdueUtil.verification with this fragment's context and
                            // activity.
                            if (t.getCode() == 0) {
                                current_page = t.getCurrent_page() + 1;
                                total_pages = t.getTotal_pages();
                                // For refresh and search (page 0), the results replace the current
                                // rows; for later pages they are appended.
                                if (page == 0) {
                                    adapter.clear();
                                }
                                if (t.getList() != null) {
                                    list = t.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                // Checked against the adapter's total count, so an empty later
                                // page does not bring the empty view back.
                                noDataLin.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                LandingoverdueUtil.verification(t, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);
                            }
                            // Only a failed load-more rolls back; page 0 stays at 0. Example: a
                            // failed request for page 2 leaves page at 1, and the next load-more
                            // asks for page 2 again.
                            if (page > 0) {
                                page--;
                            }
                            // Messages containing "hostname", or no message, are shown as a network
                            // error.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception m) {
                        }
                    }
                });
    }
}
