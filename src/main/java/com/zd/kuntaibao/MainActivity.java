package com.zd.kuntaibao;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.PrivacyDialog;
import com.zd.kuntaibao.ui.car.CarFragment;
import com.zd.kuntaibao.ui.home.HomeFragment;
import com.zd.kuntaibao.ui.live.LiveFragment;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.my.MyFragment;
import com.zd.kuntaibao.ui.photo.PhotoFragment;
import com.zd.kuntaibao.ui.shop.ShopFragment;
import com.zd.kuntaibao.ui.sort.SortFragment;
import com.zd.kuntaibao.util.SPUtils;

/**
 * The start screen and the tab host. On the first start it asks for consent to the agreements;
 * without a saved login it opens LoginActivity, else it shows the tab pages. The order of the
 * pages is fixed: MyFragment asks for the shop by its index "2".
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_VIDEO = 1;
    public static final int TAB_SHOP = 2;
    public static final int TAB_LIVE = 3;
    public static final int TAB_PHOTO = 4;
    public static final int TAB_MY = 5;
    public static final int TAB_CAR = 6;
    public static final int TAB_SORT = 7;
    private static final String[] TITLES = {"首页", "视频", "商城", "直播", "活动", "我的", "汽车", "分类"};

    private final Fragment[] fragments = new Fragment[TITLES.length];
    private final TextView[] tabs = new TextView[TITLES.length];
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        fragments[TAB_HOME] = HomeFragment.newInstance();
        fragments[TAB_PHOTO] = PhotoFragment.newInstance();
        fragments[TAB_SHOP] = ShopFragment.newInstance();
        fragments[TAB_CAR] = CarFragment.newInstance();
        fragments[TAB_SORT] = SortFragment.newInstance();
        fragments[TAB_LIVE] = LiveFragment.newInstance();
        fragments[TAB_MY] = MyFragment.newInstance(data -> select(Integer.parseInt(data)));
    }

    @Override
    protected void initData() {
        if (SPUtils.contains(this, "first")) {
            route();
        } else {
            new PrivacyDialog(this, msg -> route()).show();
        }
    }

    /**
     * Without a saved login the user logs in first; else the tabs show.
     */
    private void route() {
        if (TextUtils.isEmpty(Constants.TOKEN)) {
            toGo(LoginActivity.class);
            finish();
            return;
        }
        LinearLayout tabLin = findViewById(R.id.tabLin);
        for (int i = 0; i < TITLES.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index));
            tabLin.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        findViewById(R.id.publishImg).setVisibility(View.GONE);
        for (int i = 0; i < TITLES.length; i++) {
            if (fragments[i] != null) {
                select(i);
                break;
            }
        }
    }

    /**
     * Shows the page at index, if it is in the app, and tells the pages which one the user sees.
     */
    public void select(int index) {
        if (index < 0 || index >= fragments.length || fragments[index] == null || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            fragments[current].setUserVisibleHint(false);
            tabs[current].setTextColor(ContextCompat.getColor(this, R.color.tab_normal));
        }
        Fragment fragment = fragments[index];
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mainFrame, fragment, TITLES[index]);
        }
        transaction.commitNow();
        fragment.setUserVisibleHint(true);
        tabs[index].setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        current = index;
    }
}
