package com.zd.kuntaibao.ui.video;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

/**
 * The player screen that HomeVideoInfoFragment opens with the extras category_id and i. It is
 * the short-video area's screen (it hosts VideoFragment2); this copy only lets the home tab build
 * until that one lands.
 */
public class VideoPalyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
