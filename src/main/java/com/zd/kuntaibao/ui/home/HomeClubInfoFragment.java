/*
 * Lists club-category articles (category_id 9) in pages of 20 with pull-to-refresh and load-more,
 * using the same layouts as HomeBusinessInfoFragment. The first fetch runs from lazyLoad. Refresh
 * and load-more change the shared page field and call get_article_articles. Its callback records
 * current_page and total_pages, clears the rows for page 0 and appends the rest. A failed request
 * moves page back one step, and tapping an article opens HomeInfoActivity with its id.
 */
package com.zd.kuntaibao.ui.home;

import android.content.Intent;
import android.view.View;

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
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.ui.home.activity.HomeInfoActivity;
import com.zd.kuntaibao.ui.home.model.ArticlesModel;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团动态
 * */
@SuppressWarnings("all")
public class HomeClubInfoFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonRecyclerAdapter<ArticlesModel.ListBean> adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Paging state from the last response; current_page is the server's page number plus one.
     */
    private int total_pages;
    private int current_page;

    public static HomeClubInfoFragment newInstance() {
        return new HomeClubInfoFragment();
    }

    List<ArticlesModel.ListBean> list = new ArrayList<>();

    /**
     * Request page index, starting at 0, shared by refresh, load-more and the error rollback.
     */
    private int page = 0;
    private int size = 20;

    /**
     * Sent with every request to pick the article category shown here.
     */
    int category_id = 9;

    @Override
    protected int setContentView() {
        return R.layout.fragment_business_info;
    }

    @Override
    protected void lazyLoad() {
        // Skips the request when rows were already loaded, so returning to this page keeps its
        // list.
        if (list != null && list.size() == 0)
            get_article_articles();
    }

    @Override
    protected void initView() {
        init_adapter();

        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // page goes back to 0 and the rows are cleared before the request, so the reply is
            // handled as a first page.
            page = 0;
            adapter.clear();
            get_article_articles();
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any response both values are 0, so load-more stops at once. With
                // total_pages 1, the first reply sets current_page to 1, and load-more stops as
                // well.
                if (current_page >= total_pages) {
                    showToast("没有更多数据了");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    return;
                }

                page++;
                get_article_articles();
            }
        });
    }

    void init_adapter() {

        // Each row shows title, introduction, remark and cover image. Clicks are resolved by
        // position through the adapter.
        adapter = new CommonRecyclerAdapter<ArticlesModel.ListBean>(getContext(), R.layout.item_business_info, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ArticlesModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getTitle());
                helper.setText(R.id.addressTxt, item.getIntroduction());
                helper.setText(R.id.phoneTxt, item.getRemark());
                ImageUtil.setimg(getContext(), item.getCover(), helper.getView(R.id.coverImg));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                ArticlesModel.ListBean listBean = adapter.getItem(position);
                startActivity(new Intent(getContext(), HomeInfoActivity.class)
                        .putExtra("id", listBean.getId())
                );
            }
        });
    }

    public void get_article_articles() {
        showLoading(false);
        ApiRetrofit.getApiService().get_article_articles(page, size,category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ArticlesModel>() {
                    @Override
                    public void onNext(ArticlesModel baseMode) {
                        // finishRefresh and finishLoadMore are both called because either gesture
                        // may have started this request. The null check covers a view that has
                        // already been unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();

                        current_page = baseMode.getCurrent_page() + 1;
                        total_pages = baseMode.getTotal_pages();
                        // Clearing on page 0 keeps a refresh from stacking the new first page on
                        // top of old rows.
                        if (page == 0 ) {
                            adapter.clear();
                        }

                        // Rows are added only on code 0 with a non-null list; other codes go to
                        // LandingoverdueUtil.verification.
                        if (baseMode.getCode() == 0) {
                            if (baseMode.getList() != null) {
                                list = baseMode.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(baseMode, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoing the load-more increment means a retry fetches the page that
                        // failed. For example, if page 1 fails, page drops to 0, and the next
                        // load-more requests 1 again.
                        if (page > 0) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                    }
                });
    }
}
