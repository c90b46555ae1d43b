/*
 * Shows a message's plain-text content, passed in the intent extra "data" by MessageActivity,
 * under the header title 消息.
 */
package com.zd.kuntaibao.ui.message;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity;

public class MessageDelActivity extends BaseHeadActivity {

    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected int getLayoutId() {
         return R.layout.activity_message_del;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleTxt.setText("消息");
        // A missing extra gives null, which leaves the text view empty.
        contentTxt.setText(getIntent().getStringExtra("data"));
    }
}
