package com.zd.kuntaibao.ui.home.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.base.BaseHeadActivity;

import java.util.ArrayList;
import java.util.List;

//公司文化
public class CultureActivity extends BaseHeadActivity {
    /**
     * Bound by CultureActivity_ViewBinding, which throws if activity_culture lacks this id.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ViewpagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // titleTxt is a field of BaseHeadActivity and is not bound in this class.
        titleTxt.setText("公司文化");
        get_article_categories();
    }


    public void get_article_categories() {
    }

}
