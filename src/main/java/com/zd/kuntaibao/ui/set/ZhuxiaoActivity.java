/*
 * Shows the activity_zhuxiao screen, whose only behavior is a back arrow that finishes it.
 */
package com.zd.kuntaibao.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

public class ZhuxiaoActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pads the top bar down by the status bar height so its content sits below it.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuxiao;
    }
}
