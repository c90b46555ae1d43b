/*
 * Hosts a three-tab order screen: a ViewPager of order fragments sits under a row of three
 * tappable headers, each with a text label and an underline. The tab to open comes from the
 * launching intent. select keeps headers and pager in step whether the change starts from a header
 * tap, a swipe or that intent. Tabs are numbered 1 to 3 while pager pages are 0 to 2, so every
 * path converts by one.
 */
package com.zd.kuntaibao.ui.order;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOrderActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.typeTxt1)
    TextView typeTxt1;
    @BindView(R.id.typeLine1)
    LinearLayout typeLine1;
    @BindView(R.id.typeLin1)
    LinearLayout typeLin1;
    @BindView(R.id.typeTxt2)
    TextView typeTxt2;
    @BindView(R.id.typeLine2)
    LinearLayout typeLine2;
    @BindView(R.id.typeLin2)
    LinearLayout typeLin2;
    @BindView(R.id.typeTxt3)
    TextView typeTxt3;
    @BindView(R.id.typeLine3)
    LinearLayout typeLine3;
    @BindView(R.id.typeLin3)
    LinearLayout typeLin3;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private ViewpagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);

        // Page order fixes the tab numbering: index 0 is tab 1, and the third tab uses a separate
        // OrderFragment1 instance.
        fragments.add(OrderFragment1.newInstance());
        fragments.add(OrderFragment2.newInstance());
        fragments.add(OrderFragment1.newInstance());
        adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);

        // With three pages, a limit of three keeps every fragment alive, so switching tabs does
        // not recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());

        // Defaults to tab 1 when no extra is given; only the values 1, 2 and 3 highlight a header.
        int type = getIntent().getIntExtra("type", 1);
        select(type);

        // Registered after the initial select so the intent's choice does not pass through this
        // listener; a swipe to page 1 calls select(2).
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                select(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.returnImg, R.id.typeLin1, R.id.typeLin2, R.id.typeLin3})
    public void onViewClicked(View view) {
        // Drops the tap when ClickUtils reports it as a repeat click on the same view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.typeLin1:
                select(1);
                break;
            case R.id.typeLin2:
                select(2);
                break;
            case R.id.typeLin3:
                select(3);
                break;
        }
    }


    /**
     * Takes a tab number from 1 to 3. It shows only that header's underline, colours its label
     * black and the others with the second hex colour, then moves the pager to i - 1.
     */
    void select(int i) {
        typeLine1.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
        typeLine2.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
        typeLine3.setVisibility(i == 3 ? View.VISIBLE : View.INVISIBLE);
        typeTxt1.setTextColor(Color.parseColor(i == 1 ? "#000000" : "#A49D9D"));
        typeTxt2.setTextColor(Color.parseColor(i == 2 ? "#000000" : "#A49D9D"));
        typeTxt3.setTextColor(Color.parseColor(i == 3 ? "#000000" : "#A49D9D"));
        viewpager.setCurrentItem(i - 1);

    }
}
