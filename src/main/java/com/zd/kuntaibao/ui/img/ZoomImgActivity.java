package com.zd.kuntaibao.ui.img;

import android.widget.ImageView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.util.ImageUtil;

/**
 * Shows one picture (extra "url": an address or a file path) over the whole screen; a tap closes
 * it.
 */
public class ZoomImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_img;
    }

    @Override
    protected void initView() {
        ImageView img = findViewById(R.id.img);
        img.setOnClickListener(v -> finish());
        ImageUtil.setimg(this, getIntent().getStringExtra("url"), img, 0);
    }

    @Override
    protected void initData() {
    }
}
