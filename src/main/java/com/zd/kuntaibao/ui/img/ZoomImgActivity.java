package com.zd.kuntaibao.ui.img;

import android.widget.ImageView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.util.ImageUtil;

/**
 * The image at the "url" extra on the whole screen; a tap closes it.
 */
public class ZoomImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_img;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ImageView img = findViewById(R.id.img);
        ImageUtil.setimg(this, getIntent().getStringExtra("url"), img);
        img.setOnClickListener(v -> finish());
    }
}
