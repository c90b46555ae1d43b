/*
 * Lists the videos of one category in a two-column staggered grid, filtered by an optional search
 * text, and opens the player at the tapped video. The category id given to the constructor is also
 * stored in the arguments, and initView reads it back from there. Pull-to-refresh and the search
 * button clear the adapter before fetching, load-more fetches without clearing, and lazyLoad
 * fetches only while the list field is empty. Every request asks for the same unpaged list, and
 * each reply is cut down to the ids not already shown before being appended. Each reply or error
 * stops both refresh indicators while the layout is still bound.
 */
package com.zd.kuntaibao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.VideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ImageUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeVideoInfoFragment extends BaseFragmentLazyLoad {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchTxt)
    TextView searchTxt;
    @BindView(R.id.searchLin)
    LinearLayout searchLin;
    private CommonRecyclerAdapter<VideoModel.ListBean> adapter;
    private int current_page;
    private int total_pages;
    /**
     * Handed to the adapter when it is built; each successful reply then replaces this field with
     * the filtered reply list, whose size lazyLoad checks.
     */
    List<VideoModel.ListBean> list=new ArrayList<>();
    private int page=0;
    private int size=20;
    /**
     * Sent with every request; the text watcher keeps it equal to the search box, so a refresh
     * after typing already uses the new text even without pressing search.
     */
    String search="";
    int category_id;
    public  HomeVideoInfoFragment(){
    }
    /**
     * Putting the id into the arguments lets initView recover it when the fragment is recreated
     * through the no-argument constructor, which leaves category_id at 0.
     */
    public  HomeVideoInfoFragment(int id){
        category_id=id;
        Bundle args=new Bundle();
        args.putInt("category_id",id);
        setArguments(args);
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_home_info;
    }

    @Override
    protected void initView() {
        if (getArguments()!=null){
            category_id=getArguments().getInt("category_id");
        }
        init_adapter();
        // Refresh empties the adapter first, so the filter in the reply keeps every returned
        // video.
        refreshLayout.setOnRefreshListener(refreshlayout ->{
            adapter.clear();
            get_article_articles();
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same request as refresh but without clearing, so the videos not yet shown are
                // appended.
                get_article_articles();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                search=editable.toString();
            }
        });
    }

    void init_adapter(){
        adapter = new CommonRecyclerAdapter<VideoModel.ListBean>(getContext(), R.layout.item_video_info, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoModel.ListBean item, int position) {
                helper.setText(R.id.titleTxt,item.getTitle());
                helper.setText(R.id.nameTxt,item.getName());
                // The string concatenation turns a null avatar into the four-letter text null
                // instead of passing a null reference.
                ImageUtil.setimg(getContext(),item.getAvatar()+"",helper.getView(R.id.headImg),1000);
                ImageView ivCover = helper.getView(R.id.coverImg);
                // The tag holds the last loaded URL so recycled views are not reloaded needlessly
                Object tag = ivCover.getTag();
                // Without a cover URL the thumbnail is taken from the video URL; either way the
                // URL is stored as the tag, and a view whose tag already equals it is not
                // reloaded.
                if (item.getCover()==null|| item.getCover().isEmpty()){
                    if (tag == null || (tag != null&&!item.getVideo().equals(tag))) {
                        ImageUtil.set_mp4img(getContext(),item.getVideo()+"",ivCover);
                        ivCover.setTag(item.getVideo());
                    }
                }else {
                    if (tag == null || (tag != null&&!item.getCover().equals(tag))) {
                        ImageUtil.set_img_top_yuan(getContext(),item.getCover()+"",ivCover);
                        ivCover.setTag(item.getCover());
                    }
                }
            }
        };
        // Two columns stacked vertically, where item heights may differ from column to column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
                // The player gets a shared list backed by the adapter's data from the tapped item
                // onward, e.g. tapping position 3 of 10 hands over items 3 to 9, while the i extra
                // still carries the original position.
                Constants.VideoList=adapter.getData().subList(i,adapter.getData().size());
                startActivity(new Intent(getContext(),VideoPalyActivity.class)
                        .putExtra("category_id",category_id)
                        .putExtra("i",i)
                        .putExtra("page",0)
                        .putExtra("size",0));
            }
        });
    }
    public void get_article_articles() {
        ApiRetrofit.getApiService().get_findvideo(category_id+"",search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(@NonNull VideoModel model) {
                        // Any exception raised while handling the reply is caught and dropped,
                        // leaving the grid as it was.
                        try {
                            if (refreshLayout!=null){
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            // A non-zero code or a null list adds nothing.
                            if (model.getCode() == 0) {
                                if (model.getList()!=null){
                                    list=model.getList();
                                    // Load-more sends the same unpaged request, so the videos
                                    // already shown are left out of the reply.
                                    for (Iterator<VideoModel.ListBean> it = list.iterator(); it.hasNext(); ) {
                                        int id = it.next().getId();
                                        // Each reply item is compared against every shown item;
                                        // with ids 1 and 2 shown and a reply of 1, 2, 3, only 3
                                        // survives.
                                        for (VideoModel.ListBean shown : adapter.getData()) {
                                            if (shown.getId() == id) {
                                                it.remove();
                                                break;
                                            }
                                        }
                                    }
                                    adapter.addAll(list);
                                    // The new items sit at the tail: 4 shown plus 3 added gives 7
                                    // items, so the range starts at 4 and spans 3.
                                    adapter.notifyItemRangeChanged(adapter.getItemCount()-list.size(),list.size());
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        try {
                            if (refreshLayout!=null){
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadMore(false);}
                            // A missing message, or one that mentions hostname, shows a fixed
                            // network-error text; any other message is shown as it is.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

                        } catch (Exception e1) {

                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Fetches only while the last reply added nothing (at first, nothing has been loaded), so
        // returning to a filled tab does not request again.
        if (list!=null&&list.size() == 0) {
            get_article_articles();
        }
    }

    @OnClick(R.id.searchTxt)
    public void onViewClicked() {
        // The box is read again here, so the request uses the text as it stands when search is
        // tapped.
        adapter.clear();
        search=searchEt.getText().toString();
        get_article_articles();
    }
}
