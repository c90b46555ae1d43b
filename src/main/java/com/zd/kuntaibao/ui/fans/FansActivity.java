/*
 * Shows three fragment tabs in a ViewPager under a custom header of three tappable rows.
 * select(position) is the one place that keeps the header and the pager in step. It takes tab
 * numbers 1 to 3, while the pager uses indices 0 to 2. A tab is chosen at start from the "type"
 * intent extra, by tapping a header row, or by swiping, where onPageSelected adds 1. The "focus"
 * and "fans" extras are passed as counts to the second and third fragments.
 */
package com.zd.kuntaibao.ui.fans;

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

public class FansActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private ViewpagerAdapter adapter;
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
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getStatusBarHeight comes from the base class; padding the header by it pushes the header
        // content below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);

        fragments.add(FansInfoFragment1.newInstance(0));
        fragments.add(FansInfoFragment2.newInstance(getIntent().getIntExtra("focus",0)));
        fragments.add(FansInfoFragment3.newInstance(getIntent().getIntExtra("fans",0)));

        adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With a limit equal to the fragment count (3), every page stays alive once created, so
        // switching tabs does not rebuild a fragment.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Runs before the page listener is attached, so this first setCurrentItem cannot call back
        // into select. A missing extra defaults to tab 1.
        select(getIntent().getIntExtra("type", 1));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based pager index to the 1-based tab number; for example, page
                // index 2 gives select(3).
                select(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.typeLin1, R.id.typeLin2, R.id.typeLin3, R.id.returnImg})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick flags for this id are dropped before the switch.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    /**
     * Example: select(2) shows only typeLine2, makes typeTxt2 black and the other two grey, and
     * moves the pager to index 1. For a value outside 1 to 3, no underline is shown and every
     * label is grey.
     */
    void select(int position) {
        typeLine1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        typeLine2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        typeLine3.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);

        // Black marks the selected tab's label and grey marks the others; the underline visibility
        // above follows the same rule.
        typeTxt1.setTextColor(Color.parseColor(position == 1 ? "#000000" : "#A49D9D"));
        typeTxt2.setTextColor(Color.parseColor(position == 2 ? "#000000" : "#A49D9D"));
        typeTxt3.setTextColor(Color.parseColor(position == 3 ? "#000000" : "#A49D9D"));
        viewpager.setCurrentItem(position - 1);
    }
}
