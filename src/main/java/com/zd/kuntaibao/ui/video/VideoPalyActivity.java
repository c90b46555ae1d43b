package com.zd.kuntaibao.ui.video;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.fragment.VideoFragment2;

/**
 * Plays a category's videos from the home grid: hosts VideoFragment2 with the "category_id" and
 * start index "i" extras; the first videos come in Constants.VideoList.
 */
public class VideoPalyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    protected void initView() {
        findViewById(R.id.returnLin).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Other users' videos: no operations on them.
        Constants.ISGENGDUO = false;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new VideoFragment2(getIntent().getIntExtra("category_id", 0), getIntent().getIntExtra("i", 0)))
                .commitAllowingStateLoss();
    }
}
