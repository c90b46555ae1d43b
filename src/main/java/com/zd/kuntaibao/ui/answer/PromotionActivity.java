/*
 * A start button requests the quiz paper. When the reply has code zero and at least one question,
 * the whole reply is passed as JSON in the "data" extra to AnswerActivity, and this screen
 * finishes. Every other reply goes to LandingoverdueUtil.verification.
 */
package com.zd.kuntaibao.ui.answer;

import android.content.Intent;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.answer.model.PromotionModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

/**
 * For a user without a certificate: loads the quiz paper and hands it to AnswerActivity.
 */
public class PromotionActivity extends BaseHeadActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initView() {
        findViewById(R.id.startBt).setOnClickListener(v -> get_questions());
    }

    @Override
    protected void initData() {
        titleTxt.setText("答题领取");
    }

    public void get_questions() {
        // The loading indicator is dismissed first in both callbacks, so it never outlives the
        // request.
        showLoading(false);
        ApiRetrofit.getApiService().get_questions()
                .compose(setThread())
                .subscribe(new SimpleObserver<PromotionModel>() {
                    @Override
                    public void onNext(PromotionModel model) {
                        dismissLoading();
                        if (model.getCode() == 0 && model.getQuestions() != null && !model.getQuestions().isEmpty()) {
                            // This screen finishes, so going back from AnswerActivity skips past
                            // it.
                            startActivity(new Intent(PromotionActivity.this, AnswerActivity.class).putExtra("data", GsonUtil.GsonString(model)));
                            finish();
                        } else {
                            // Also reached when the code is zero but the paper has no questions.
                            LandingoverdueUtil.verification(model, PromotionActivity.this, PromotionActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        LandingoverdueUtil.verification(e);
                    }
                });
    }
}
