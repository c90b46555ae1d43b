/*
 * Shows the company culture screen as a pager with one article-list fragment per category from the
 * categories endpoint. initData sets the title and starts the request. A successful reply rebuilds
 * the fragment list and installs a fresh adapter, a non-zero code hands the model to
 * LandingoverdueUtil.verification, and a failed request shows its message as a toast.
 */
package com.zd.kuntaibao.ui.home.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.ViewpagerAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.home.HomeBusinessInfoFragment;
import com.zd.kuntaibao.ui.home.model.CategoriesModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//公司文化
public class CultureActivity extends BaseHeadActivity {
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
        titleTxt.setText("公司文化");
        get_article_categories();
    }


    /**
     * One page of the pager per article category, each the article list of that category.
     */
    public void get_article_categories() {
        ApiRetrofit.getApiService().get_article_categories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CategoriesModel>() {
                    @Override
                    public void onNext(CategoriesModel model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                // The list is emptied first, so calling this again replaces the
                                // pages instead of adding to them.
                                fragments.clear();
                                for (CategoriesModel.ListBean category : model.getList()) {
                                    HomeBusinessInfoFragment fragment = HomeBusinessInfoFragment.newInstance();
                                    // The category id is written straight into the new fragment's
                                    // field before the pager attaches it.
                                    fragment.category_id = category.getId();
                                    fragments.add(fragment);
                                }
                                // A new adapter is made on each reply, taking this activity's
                                // fragment manager.
                                adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
                                viewpager.setAdapter(adapter);
                            }
                        } else {
                            // Only a non-zero code reaches here; a code of 0 with a null list
                            // leaves the pager empty.
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

}
