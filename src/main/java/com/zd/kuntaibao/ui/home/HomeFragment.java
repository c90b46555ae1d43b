/*
 * Builds the home screen: a row of top tabs, a horizontal strip of video categories and a
 * viewpager beneath them. initView pads the top for the status bar, requests the categories and
 * builds both tab adapters. The categories reply fills the strip and creates the pages: the
 * business list at 0, the club list at 1, and one video page per category from 2 on. Category taps
 * and some top tabs move the viewpager, while the other top tabs open separate screens. The fields
 * select and top_select hold the highlighted category and top tab, and the adapters read them when
 * rows are redrawn.
 */
package com.zd.kuntaibao.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.ui.consult.ConsultActivity;
import com.zd.kuntaibao.ui.home.activity.CultureActivity;
import com.zd.kuntaibao.ui.love.LoveActivity;
import com.zd.kuntaibao.ui.video.model.VideoCategoriesModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.view.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class HomeFragment extends BaseFragmentLazyLoad {

    /**
     * Horizontal category strip, hidden while the 商家 or 社团 tab is showing.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ViewpagerAdapter adapter;
    private CommonRecyclerAdapter<VideoCategoriesModel.ListBean> cateAdapter;
    private CommonRecyclerAdapter<String> topAdapter;
    private int total_pages;
    private int current_page;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();

    List<VideoCategoriesModel.ListBean> list = new ArrayList<>();
    List<String> top_list = new ArrayList<>();

    private int page = 0;
    private int size = 20;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    /**
     * Nothing loads here; the categories request starts from initView.
     */
    @Override
    protected void lazyLoad() {
    }

    @BindView(R.id.topLin)
    LinearLayout topLin;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    @Override
    protected void initView() {
        //顶部留白
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight1 = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, which leaves
        // the top padding at 0.
        if (id > 0)
            statusBarHeight1 = getResources().getDimensionPixelSize(id);

        topLin.setPadding(0, statusBarHeight1, 0, 0);

        //初始化
        get_video_categories();
        // cateAdapter is created after the request is sent. The reply is delivered through the
        // main-thread scheduler, so onNext runs only after initView has returned and the adapter
        // exists.
        init_adapter();
    }

    /**
     * Position of the highlighted category in the strip; it also decides which video page 众道空间
     * returns to.
     */
    int select = 0; //视频

    /**
     * Position of the highlighted top tab; 0 matches the video page shown first.
     */
    int top_select = 0;

    void init_adapter() {

        cateAdapter = new CommonRecyclerAdapter<VideoCategoriesModel.ListBean>(getContext(), R.layout.item_home_cate2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoCategoriesModel.ListBean item, int position) {

                helper.setText(R.id.infoTxt, item.getCategory());

                // Only the row at select gets white text and the selected background. Every other
                // row must be reset here because RecyclerView reuses row views.
                helper.setTextColor(R.id.infoTxt, Color.parseColor(select == position ? "#ffffff" : "#999999"));

                if (select == position) {
                    helper.setBackgroundRes(R.id.infoTxt, R.drawable.cate_bg_select);
                } else {
                    helper.setBackgroundRes(R.id.infoTxt, R.drawable.cate_bg_noselect);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(cateAdapter);

        cateAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                select = position;
                cateAdapter.notifyDataSetChanged();
                // Category p lives at page p + 2, after the business and club pages, so tapping
                // the first category shows page 2.
                viewpager.setCurrentItem(position + 2, true);
            }
        });

        // The click handler switches on these exact strings, so a renamed label must be changed in
        // both places.
        top_list.add("众道空间");
        top_list.add("商家");
        top_list.add("社团");
        top_list.add("服务商");
        top_list.add("公司文化");
        top_list.add("联系我们");

        topAdapter = new CommonRecyclerAdapter<String >(getContext(), R.layout.item_home_cate, top_list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {

                helper.setText(R.id.infoTxt, item);
                TextView textView = helper.getView(R.id.infoTxt);
                // The highlighted tab shows its underline and 17sp bold text. The other tabs hide
                // the underline, keeping its space, and use 15sp regular text.
                if (top_select == position) {
                    helper.setVisible(R.id.infoLine, View.VISIBLE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    helper.setVisible(R.id.infoLine, View.INVISIBLE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
        };
        topRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topRecyclerView.setAdapter(topAdapter);

        topAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {

                // Tabs that stay on this screen update top_select. 服务商, 公司文化 and 联系我们 open
                // another screen and leave the highlight unchanged.
                switch (topAdapter.getItem(position)) {
                    case "众道空间":
                        recyclerView.setVisibility(View.VISIBLE);
                        top_select = position;
                        topAdapter.notifyDataSetChanged();
                        // Returns to the video page of the last chosen category without animation;
                        // for example, select 3 gives page 5.
                        viewpager.setCurrentItem(select + 2, false);

                        break;
                    case "商家":
                        recyclerView.setVisibility(View.GONE);
                        top_select = position;
                        topAdapter.notifyDataSetChanged();
                        // The business list is page 0 and the club list is page 1; the category
                        // strip is hidden for both.
                        viewpager.setCurrentItem(0, false);

                        break;
                    case "服务商":
                        // Opens LoveActivity with a title and an image url as extras.
                        startActivity(new Intent(getContext(), LoveActivity.class)
                                .putExtra("title","服务商")
                                .putExtra("url","https://cdn.example/static/20241009/b340f327772b4d20977466552406c3c5.jpg")
                        );

                        break;
                    case "公司文化":
                        startActivity(new Intent(getContext(), CultureActivity.class));
                        break;
                    case "联系我们":
                        startActivity(new Intent(getContext(), ConsultActivity.class));
                        break;
                    case "社团":
                        recyclerView.setVisibility(View.GONE);
                        top_select = position;
                        topAdapter.notifyDataSetChanged();
                        viewpager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    public void get_video_categories() {
        ApiRetrofit.getApiService().get_video_categories("On", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoCategoriesModel>() {
                    @Override
                    public void onNext(VideoCategoriesModel baseMode) {

                        if (baseMode.getCode() == 0) {
                            // An empty or missing list leaves the strip empty and creates no
                            // pages.
                            if (baseMode.getList() != null && baseMode.getList() != null && baseMode.getList().size() > 0) {
                                list = baseMode.getList();

                                cateAdapter.addAll(list);
                                cateAdapter.notifyDataSetChanged();


                                //底部fragment
                                fragments.clear();
                                // The two article pages come first, then one HomeVideoInfoFragment
                                // per category, built from its id in the categories' order.
                                fragments.add(HomeBusinessInfoFragment.newInstance());
                                fragments.add(HomeClubInfoFragment.newInstance());

                                for (int i = 0 ; i < list.size(); i ++){
                                    fragments.add(new HomeVideoInfoFragment(list.get(i).getId()));
                                }


                                adapter = new ViewpagerAdapter(getChildFragmentManager(), fragments);
                                viewpager.setAdapter(adapter);
                                // A limit equal to the page count keeps every page alive instead
                                // of destroying those far from the current one, so lists already
                                // loaded are not rebuilt when switching tabs.
                                viewpager.setOffscreenPageLimit(fragments.size());
                                // Page 2 is the first category, which matches select 0 and
                                // top_select 0 at start.
                                viewpager.setCurrentItem(2, false);
                            }
                        } else {
                            // Non-zero codes are passed to LandingoverdueUtil.verification, and
                            // the screen stays without pages.
                            LandingoverdueUtil.verification(baseMode, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show the error message; no pages are built and nothing
                        // retries.
                        showToast(e.getMessage());
                    }
                });
    }

}
