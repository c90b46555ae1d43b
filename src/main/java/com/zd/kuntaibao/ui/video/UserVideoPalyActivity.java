package com.zd.kuntaibao.ui.video;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.fragment.VideoFragment4;

/**
 * Plays another user's videos or likes from their profile: hosts VideoFragment4 with the "type"
 * (1 their videos, 2 their likes), start index "i" and "account_id" extras; the loaded videos come
 * in Constants.VideoList.
 */
public class UserVideoPalyActivity extends BaseActivity {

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
        // Another user's videos: no operations on them.
        Constants.ISGENGDUO = false;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new VideoFragment4(getIntent().getIntExtra("type", 0), getIntent().getIntExtra("i", 0), getIntent().getIntExtra("account_id", 0)))
                .commitAllowingStateLoss();
    }
}
