/*
 * Shows a searchable, paged two-column grid of accounts from the focus-list endpoint for the
 * signed-in account, with a header count and an empty-state panel. initView connects
 * pull-to-refresh, load-more and the keyboard search action to get_fanslist. get_fanslist sends
 * page, size and the search text on an IO thread and handles the reply on the main thread. The
 * shared fields page, current_page and total_pages decide whether a reply replaces or extends the
 * adapter and whether load-more runs. lazyLoad sends the first request while list is still empty.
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

/**
 * 关注
 */
public class FansInfoFragment2 extends BaseFragmentLazyLoad {
    /**
     * Static, so every instance shares it; each newInstance call overwrites it. The header
     * count is read from the fragment arguments.
     */
    public static int sum=0;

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

    private CommonRecyclerAdapter<FansModel.ListBean> adapter;
    List<FansModel.ListBean> list = new ArrayList<>();//列表
    /**
     * Zero-based request page. Refresh and search reset it to 0, load-more raises it, and a failed
     * request steps it back.
     */
    private int page = 0;
    private int size = 20;
    /**
     * current_page holds the server's current page plus one and is compared with total_pages to
     * stop load-more.
     */
    private int total_pages,current_page;
    String search="";

    public static FansInfoFragment2 newInstance(int _sum) {
        sum=_sum;
        FansInfoFragment2 fragment = new FansInfoFragment2();
        Bundle args = new Bundle();
        args.putInt("sum", _sum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        noDataTxt.setText("还没有关注的人");
        init_adapter();
        // Refresh restarts at page 0 and clears the adapter before the request, so the grid
        // empties at once and the reply fills it from scratch.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page=0;
            adapter.clear();
            get_fanslist();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: a reply with current_page 2 and total_pages 3 stores 3, so 3 >= 3 ends
                // paging without a request. Before any reply both are 0, so load-more also stops
                // here.
                if (current_page >= total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                }
                // Raised before the call so get_fanslist asks for the next page; onError steps it
                // back if the call fails.
                page++;
                get_fanslist();
            }
        });
        //搜索框事件
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search. The adapter is cleared in
                // onNext because page is 0, so the results replace the old items only when they
                // arrive. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page=0;
                    search=searchEt.getText().toString();
                    get_fanslist();
                    return true;
                }
                return false;
            }
        });
    }

    //适配器
    void init_adapter() {
        adapter = new CommonRecyclerAdapter<FansModel.ListBean>(getContext(), R.layout.item_fans, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final FansModel.ListBean item, final int position) {
                helper.setText(R.id.nameTxt, item.getName());
                // Concatenating with "" turns a null avatar into the text "null" rather than
                // passing null.
                ImageUtil.setimg(FansInfoFragment2.this.getContext(), "" + item.getAvatar(),(ImageView) helper.getView(R.id.avatarImg),1000);
            }
        };
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
            }
        });
    }


    /**
     *  获得列表
     */
    public void get_fanslist() {
        ApiRetrofit.getApiService().get_focuslist(page, size, Constants.ACCOUNT.getId(),search).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<FansModel>() {
            @Override
            public void onNext(FansModel model) {
                // Any exception raised while updating the views is caught and ignored.
                try {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    // The count is the "sum" argument set by newInstance, or the static sum when
                    // arguments are null; newInstance(5) gives a header ending in (5).
                    sunTxt.setText("我的关注（"+(getArguments()!=null ? getArguments().getInt("sum", sum) : sum)+"）");
                    // Any code other than 0 skips the list update and hands the model to
                    // LandingoverdueUtil.verification.
                    if (model.getCode() == 0) {
                        current_page = model.getCurrent_page()+1;
                        total_pages = model.getTotal_pages();
                        // A page-0 reply (refresh or new search) replaces the grid; later pages
                        // append.
                        if (page==0) adapter.clear();
                        if (model.getList()!=null){
                            noDataLin.setVisibility(View.GONE);
                            list=model.getList();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // Uses the adapter's total count, not this reply, so an empty later page
                        // leaves the panel hidden while earlier items remain.
                        noDataLin.setVisibility(adapter.getItemCount()==0 ? View.VISIBLE : View.GONE);
                    } else {
                        LandingoverdueUtil.verification(model,getContext(),getActivity());
                    }
                }catch (Exception e){ }
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the load-more increment so the next load-more requests the same page
                // again; at page 0 nothing changes.
                if (page > 0) page--;
                // A message containing "hostname" or no message at all is shown as a network error.
                try {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }                    showToast(e.getMessage()==null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                }catch (Exception e1){ }
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // onNext reassigns list to the last non-null page, so a non-empty reply stops later calls
        // from refetching, while a null or empty reply leaves list empty and the next call fetches
        // again.
        if (list!=null&&list.size()==0){
            get_fanslist();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_fans_info;
    }
}
