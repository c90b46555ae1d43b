/*
 * Shows one VIP profile that arrives as a JSON string in the "data" intent extra. initData parses
 * that string into VipModel.ListBean and writes each field, with a Chinese label, into its text
 * view. It also loads the avatar into headImg. onCreate binds the annotated view fields with
 * ButterKnife right after the base class runs.
 */
package com.zd.kuntaibao.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.vip.model.VipModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;

public class VipActivity extends BaseHeadActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.ageTxt)
    TextView ageTxt;
    @BindView(R.id.idTxt)
    TextView idTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.volunteer_hoursTxt)
    TextView volunteerHoursTxt;
    @BindView(R.id.skillsTxt)
    TextView skillsTxt;
    @BindView(R.id.honorTxt)
    TextView honorTxt;
    @BindView(R.id.headImg)
    ImageView headImg;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra must hold JSON that maps to ListBean. Each field below is read from the parsed
        // object without a null check.
        VipModel.ListBean model = GsonUtil.GsonToBean(
                intent.getStringExtra("data"), VipModel.ListBean.class);
        //姓名
        nameTxt.setText("姓名：" + model.getName());
        //年龄
        ageTxt.setText("年龄：" + model.getAge());
        //ID
        idTxt.setText("ID：" + model.getId());
        //城市
        cityTxt.setText("城市：" + model.getCity());
        // The hours value is wrapped between a label and an hours-unit suffix, for example
        // "公益时长：12小时".
        volunteerHoursTxt.setText("公益时长：" + model.getVolunteer_hours() + "小时");
        skillsTxt.setText("点亮技能：" + model.getSkills());
        honorTxt.setText("我的荣誉：" + model.getHonor());
        // The avatar value from the model is handed to ImageUtil together with the target view.
        ImageUtil.setimg(this, model.getAvatar(), headImg, 10000);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the fields are populated only once the base class's
        // setup has finished.
        ButterKnife.bind(this);
    }
}
