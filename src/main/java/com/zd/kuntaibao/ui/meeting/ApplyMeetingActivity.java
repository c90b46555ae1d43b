/*
 * Collects a meeting's subject, place, headcount, start and end time and process text, checks that
 * each is filled in, and submits them in one API request. Tapping either time field opens a
 * date-time wheel picker that writes a "yyyy-MM-dd HH:mm:00" string back into that field; on save
 * both strings go through TimeUtil.timeToGMT before sending. The request runs on the io scheduler
 * and its result arrives on the main thread, where code 0 shows success and closes the screen, any
 * other code shows the server's message, and an error shows a retry prompt. The view fields and
 * click routing are set up by ApplyMeetingActivity_ViewBinding.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * 活动发起
 * */
public class ApplyMeetingActivity extends BaseHeadActivity {


    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.dataEt1)
    EditText dataEt1;
    @BindView(R.id.dataEt2)
    EditText dataEt2;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.person_numEt)
    EditText personNumEt;
    @BindView(R.id.descriptionEt)
    EditText descriptionEt;
    @BindView(R.id.saveBt)
    Button saveBt;
    @BindView(R.id.modifyBt)
    Button modifyBt;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_meeting;
    }

    @Override
    protected void initData() {
        titleTxt.setText("活动申请");
    }


    /**
     * Handles clicks from both time fields and both buttons; ClickUtils checks repeats per view
     * id, and a repeat returns before any picker opens or any request is sent.
     */
    @OnClick({R.id.saveBt, R.id.modifyBt, R.id.dataEt1, R.id.dataEt2})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.dataEt1:
                onYearMonthDayTime( dataEt1);
                break;
            case R.id.dataEt2:
                onYearMonthDayTime( dataEt2);
                break;
            case R.id.saveBt:
                // Checks run in this order and the first empty field shows its own toast and stops
                // the save. Only an empty string fails, so text made only of spaces passes.
                if (nameEt.getText().toString().isEmpty()) {
                    showToast("请输入主题");
                    return;
                }
                if (addressEt.getText().toString().isEmpty()) {
                    showToast("请输入地点");
                    return;
                }
                if (personNumEt.getText().toString().isEmpty()) {
                    showToast("请输入人数");
                    return;
                }
                if (dataEt1.getText().toString().isEmpty()) {
                    showToast("请输入开始时间");
                    return;
                }
                if (dataEt2.getText().toString().isEmpty()) {
                    showToast("请输入结束时间");
                    return;
                }
                if (descriptionEt.getText().toString().isEmpty()) {
                    showToast("请输入流程");
                    return;
                }
                apply_meeting();
                break;

        }
    }

    public void apply_meeting() {
        // Arguments go in the order name, description, start, end, address, headcount; the
        // headcount text is parsed to an int here.
        ApiRetrofit.getApiService().apply_meeting(nameEt.getText().toString(),
                descriptionEt.getText().toString(), TimeUtil.timeToGMT(dataEt1.getText().toString()),
                TimeUtil.timeToGMT(dataEt2.getText().toString()), addressEt.getText().toString(), Integer.parseInt(personNumEt.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel listBaseModel) {
                        dismissLoading();
                        // Only code 0 counts as success and finishes the activity; otherwise the
                        // screen stays open with the entered values for another try.
                        if (listBaseModel.getCode() == 0) {
                            showToast("申请成功");
                            finish();
                        } else {
                            showToast(listBaseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("申请失败，请重试");
                    }
                });
    }


    /**
     * Builds a fresh picker on each call and writes the chosen value into the given field, so one
     * method serves both the start and end fields.
     */
    public void onYearMonthDayTime(EditText editText) {
        DatimePicker picker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                // Month, day, hour and minute are zero-padded to two digits, and the seconds
                // argument is ignored in favour of a fixed ":00". For example month 3, day 7, hour
                // 9 and minute 5 give "-03-07 09:05:00" after the year.
                String format = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day) + " " + (hour > 9 ? hour : "0" + hour)
                        + ":" + (minute > 9 ? minute : "0" + minute) + ":00";
                editText.setText(format);
            }
        });
        // 年月日，24小时制不含秒
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        // Limits choices to the span from the current moment to DatimeEntity.yearOnFuture(10), so
        // a time earlier than now cannot be picked.
        wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");
        picker.show();
    }
}
