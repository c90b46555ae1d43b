/*
 * Screen that sets its header title to the company contact text and closes when the back image is
 * tapped; the rest comes from the layout and BaseActivity.
 */
package com.zd.kuntaibao.ui.consult;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

public class ConsultActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("公司联系方式");
    }

    @OnClick(R.id.returnImg)
    public void onViewClicked() {
        // Finishing just closes this screen, so the user returns to whatever activity started it.
        finish();
    }
}
