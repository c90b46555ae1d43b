/*
 * Shows one category of articles as a paged list with pull-to-refresh and load-more, fetching 20
 * items per request. lazyLoad triggers the first fetch, and initView wires the refresh and
 * load-more listeners. Both listeners feed get_article_articles, which reads the shared page field
 * for the request and writes current_page and total_pages from each response. Refresh sets page to
 * 0, load-more increments it, and a failed request steps it back. Tapping a row opens
 * HomeInfoActivity for that article.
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
 * 商家资讯
 * */
@SuppressWarnings("all")
public class HomeBusinessInfoFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonRecyclerAdapter<ArticlesModel.ListBean> adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Both start at 0 and are overwritten by each response. Until the first response arrives,
     * load-more sees 0 >= 0 and stops.
     */
    private int total_pages;
    private int current_page;

    public static HomeBusinessInfoFragment newInstance() {
        return new HomeBusinessInfoFragment();
    }

    List<ArticlesModel.ListBean> list = new ArrayList<>();

    /**
     * Page index sent to the server, starting at 0. Refresh resets it, load-more advances it, and
     * onError rolls it back.
     */
    private int page = 0;
    private int size = 20;

    /**
     * Article category sent with every request. HomeClubInfoFragment runs the same code with 9;
     * CultureActivity shows one of these lists per article category.
     */
    public int category_id = 8;

    @Override
    protected int setContentView() {
        return R.layout.fragment_business_info;
    }

    @Override
    protected void lazyLoad() {
        // Fetches only while the list is empty, so becoming visible again does not reload data
        // already shown.
        if (list != null && list.size() == 0)
            get_article_articles();
    }

    @Override
    protected void initView() {
        init_adapter();

        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            adapter.clear();
            get_article_articles();
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This is an at-least check. current_page holds the returned page plus one, so
                // with total_pages 3 loading stops once page 2 has arrived.
                if (current_page >= total_pages) {
                    showToast("没有更多数据了");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    return;
                }

                // page is advanced before the request, and onError undoes this if the request
                // fails.
                page++;
                get_article_articles();
            }
        });
    }

    void init_adapter() {

        adapter = new CommonRecyclerAdapter<ArticlesModel.ListBean>(getContext(), R.layout.item_business_info, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ArticlesModel.ListBean item, int position) {
                // Binds title, introduction and remark into the three text views, and loads the
                // cover URL into coverImg through ImageUtil.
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
                // The adapter's item at the tapped position supplies the id passed to
                // HomeInfoActivity under the key "id".
                ArticlesModel.ListBean listBean = adapter.getItem(position);
                startActivity(new Intent(getContext(), HomeInfoActivity.class)
                        .putExtra("id", listBean.getId())
                );
            }
        });
    }

    public void get_article_articles() {
        // Shows the loading indicator before the request; onNext and onError both dismiss it.
        showLoading(false);
        ApiRetrofit.getApiService().get_article_articles(page, size,category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ArticlesModel>() {
                    @Override
                    public void onNext(ArticlesModel baseMode) {
                        // Both animations are finished whichever gesture started the request.
                        // refreshLayout is set to null when the view binding is unbound, so the
                        // guard covers a response that arrives after that.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();

                        // Page counts are recorded from every reply, before the code check, so a
                        // reply with a non-zero code still changes what load-more sees.
                        current_page = baseMode.getCurrent_page() + 1;
                        total_pages = baseMode.getTotal_pages();
                        // A first-page response replaces the rows already showing; later pages are
                        // appended after them.
                        if (page == 0 ) {
                            adapter.clear();
                        }

                        // Code 0 means success. Any other code hands the whole response to
                        // LandingoverdueUtil.verification and leaves the list alone.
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
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                        }
                        dismissLoading();
                        // Rolls back the increment from load-more so the next attempt requests the
                        // same page. A failed page 3 leaves page at 2, and the next load-more asks
                        // for 3 again. Page 0 is left alone.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }
}
