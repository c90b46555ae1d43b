/*
 * Detail screen for one activity record. It rebuilds the record from the JSON "data" extra sent by
 * DoingsActivity and fills read-only text views with the topic, formatted start and end times,
 * sponsor, address and contact, then hands the we_chat_code value to ImageUtil for the image view.
 */
package com.zd.kuntaibao.ui.doings;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.photo.model.ActivityModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.TimeUtil;

public class DoingsDelActivity extends BaseHeadActivity {


    @BindView(R.id.topicEt)
    TextView topicEt;
    @BindView(R.id.start_timeEt)
    TextView startTimeEt;
    @BindView(R.id.end_timeEt)
    TextView endTimeEt;
    @BindView(R.id.sponsorEt)
    TextView sponsorEt;
    @BindView(R.id.addressEt)
    TextView addressEt;
    @BindView(R.id.contact_informationEt)
    TextView contactInformationEt;
    @BindView(R.id.img)
    ImageView img;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doings_del;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("活动详情");

        // The record comes only from the "data" extra, so this screen must be started with that
        // extra holding a serialized ListBean.
        ActivityModel.ListBean bean= GsonUtil.GsonToBean(getIntent().getStringExtra("data"), ActivityModel.ListBean.class);

        // Concatenating with "" turns each value into a string, so a null field is shown as the
        // text "null".
        topicEt.setText(""+bean.getTopic());
        // Times are formatted only when present; when a time is null, that view keeps its text
        // from the layout.
        if (bean.getStart_time()!=null){
            startTimeEt.setText(""+ TimeUtil.stampToDate(bean.getStart_time()));
        }

        if (bean.getEnd_time()!=null){
            endTimeEt.setText(""+TimeUtil.stampToDate(bean.getEnd_time()));

        }
        sponsorEt.setText(""+bean.getSponsor());
        addressEt.setText(""+bean.getAddress());
        contactInformationEt.setText(""+bean.getContact_information());
        ImageUtil.setimg(this,bean.getWe_chat_code(),img);

    }
}
