/*
 * Lists articles from two categories, with tab switching and paged loading on scroll. initData
 * styles the first tab, builds the adapter and scroll listener, then fetches the categories. The
 * category reply resolves tj_id and sy_id by exact name and loads page 0 of the first category. A
 * tab click resets page to 0 and loads the other category. Scrolling down to the last fully
 * visible item loads the next page. The fields page, loading, current_page, total_pages and the
 * static category_id tie these paths together.
 */
package com.zd.kuntaibao.ui.love;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.home.activity.HomeInfoActivity;
import com.zd.kuntaibao.ui.home.model.ArticlesModel;
import com.zd.kuntaibao.ui.home.model.CategoriesModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoveActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tjTxt)
    TextView tjTxt;
    @BindView(R.id.tjLine)
    LinearLayout tjLine;
    @BindView(R.id.tjLin)
    LinearLayout tjLin;
    @BindView(R.id.syTxt)
    TextView syTxt;
    @BindView(R.id.syLine)
    LinearLayout syLine;
    @BindView(R.id.syLin)
    LinearLayout syLin;

    /**
     * Copied from every articles reply. Both start at 0, so a scroll to the end before any reply
     * sees them equal and shows the no-more-data toast.
     */
    private int current_page, total_pages;
    /**
     * Category ids found by name match; each stays 0 if its name is absent from the reply.
     */
    private int tj_id, sy_id;
    /**
     * Passed to the adapter at construction. Each reply then reassigns it to that reply's page
     * only, not to all loaded items.
     */
    List<ArticlesModel.ListBean> list = new ArrayList<>();
    /**
     * page is the zero-based index sent with each request; size asks for 20 items per page.
     */
    private int page = 0, size = 20;
    /**
     * True from the start of an articles request until its reply or error. The scroll path checks
     * it to avoid requesting pages twice.
     */
    private boolean loading;
    private CommonRecyclerAdapter<ArticlesModel.ListBean> adapter;
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    static int category_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        // The initial tab styling matches the category chosen later, when category_id is set to
        // tj_id.
        tjLine.setVisibility(View.VISIBLE);
        tjTxt.setTextColor(Color.parseColor("#000000"));
        syLine.setVisibility(View.INVISIBLE);
        syTxt.setTextColor(Color.parseColor("#A49D9D"));
        init_adapter();
        get_article_categories();
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ArticlesModel.ListBean>(LoveActivity.this, R.layout.item_love, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ArticlesModel.ListBean bean, int position) {
                helper.setText(R.id.titleTxt, "服务商：" + bean.getTitle());
                helper.setText(R.id.jsTxt, bean.getIntroduction());
                ImageUtil.set_img_left_yuan(LoveActivity.this, "" + bean.getCover(), (ImageView) helper.getView(R.id.headImg));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(LoveActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // Opens the article detail, passing the tapped item's id under the "id" extra.
                startActivity(new Intent(LoveActivity.this, HomeInfoActivity.class).putExtra("id", adapter.getItem(position).getId()));
            }
        });
        // Adds the scroll listener here, so each call to init_adapter adds one more listener.
        downscroller();
    }

    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll delta was downward, so reaching the end by
            // scrolling up triggers no load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // Example: with 20 items loaded, the last fully visible index 19 equals 20 -
                    // 1. If the last scroll was downward, a next page is considered.
                    if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingToLast) {
                        // Checked before the loading flag. Example: current_page 3 and total_pages
                        // 3 show the toast and stop.
                        if (current_page == total_pages) {
                            showToast("没有更多数据了");
                            return;
                        }
                        if (loading) {
                            return;
                        }
                        // page is advanced before the request; onError steps it back so a later
                        // scroll retries the same page.
                        page++;
                        get_article_articles();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    public void get_article_categories() {
        showLoading(false);
        ApiRetrofit.getApiService().get_article_categories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CategoriesModel>() {
                               @Override
                               public void onNext(CategoriesModel model) {
                                   dismissLoading();
                                   if (model.getCode() == 0) {
                                       if (model.getList() != null && model.getList().size() > 0) {
                                           for (int i = 0; i < model.getList().size(); i++) {
                                               // Exact name match; if a name appears more than
                                               // once, the last match wins.
                                               if (model.getList().get(i).getCategory().equals("爱心大使推荐")) {
                                                   tj_id = model.getList().get(i).getId();
                                               } else if (model.getList().get(i).getCategory().equals("爱心大使所有")) {
                                                   sy_id = model.getList().get(i).getId();
                                               }
                                           }
                                           // The first tab is the default. page is still 0 here,
                                           // so the reply clears the adapter before filling it.
                                           category_id = tj_id;
                                           get_article_articles();
                                       }
                                   } else {
                                       // A nonzero code is handed to
                                       // LandingoverdueUtil.verification with this activity, and
                                       // no articles are requested.
                                       LandingoverdueUtil.verification(model, LoveActivity.this, LoveActivity.this);
                                   }

                               }

                               @Override
                               public void onError(Throwable e) {
                                   dismissLoading();
                               }
                           }
                );
    }

    public void get_article_articles() {
        showLoading(false);
        loading = true;
        ApiRetrofit.getApiService().get_article_articles(page, size, category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ArticlesModel>() {
                               @Override
                               public void onNext(ArticlesModel model) {
                                   dismissLoading();
                                   loading = false;
                                   // The paging counters are updated before the code is checked,
                                   // so a non-zero reply also overwrites them.
                                   current_page = model.getCurrent_page();
                                   total_pages = model.getTotal_pages();
                                   // page 0 marks a fresh load (first load or a tab switch), so
                                   // old items are cleared; later pages are appended.
                                   if (page == 0) {
                                       adapter.clear();
                                   }
                                   if (model.getCode() == 0) {
                                       if (model.getList() != null) {
                                           list = model.getList();
                                           adapter.addAll(list);
                                           adapter.notifyDataSetChanged();
                                       }
                                   } else {
                                       LandingoverdueUtil.verification(model, LoveActivity.this, LoveActivity.this);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   dismissLoading();
                                   loading = false;
                                   // Rolls back the increment made by the scroll path so the
                                   // failed page is requested again; page 0 stays at 0.
                                   if (page > 0) {
                                       page--;
                                   }
                                   showToast("加载失败，请稍后重试");
                               }
                           }
                );
    }

    @OnClick({R.id.returnImg, R.id.tjLin, R.id.syLin})
    public void onViewClicked(View view) {
        // Ignores rapid repeated taps on the same view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.tjLin:
                tjLine.setVisibility(View.VISIBLE);
                tjTxt.setTextColor(Color.parseColor("#000000"));
                syLine.setVisibility(View.INVISIBLE);
                syTxt.setTextColor(Color.parseColor("#A49D9D"));
                // Resets to page 0 so the reply replaces the list. Unlike the scroll path, this
                // does not check the loading flag.
                page = 0;
                category_id = tj_id;
                get_article_articles();
                break;
            case R.id.syLin:
                syLine.setVisibility(View.VISIBLE);
                syTxt.setTextColor(Color.parseColor("#000000"));
                tjLine.setVisibility(View.INVISIBLE);
                tjTxt.setTextColor(Color.parseColor("#A49D9D"));
                page = 0;
                category_id = sy_id;
                get_article_articles();
                break;
        }
    }
}
