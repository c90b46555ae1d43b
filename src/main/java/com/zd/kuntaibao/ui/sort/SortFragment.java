/*
 * Sets up the sort tab as a fragment that inflates fragment_sort, calls the base
 * getStatusBarHeight during view setup and loads no data lazily.
 */
package com.zd.kuntaibao.ui.sort;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;

public class SortFragment extends BaseFragmentLazyLoad {

    public static SortFragment newInstance() {
        return new SortFragment();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        getStatusBarHeight();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_sort;
    }
}
