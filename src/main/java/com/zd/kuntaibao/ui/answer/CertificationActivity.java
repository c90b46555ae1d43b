/*
 * Fetches the user's certificate once, when the screen loads. It writes the certificate code into
 * numTxt and renders the whole reply, serialized as JSON, as a QR code. On a non-zero code, the
 * server message takes the code's place and the reply goes to LandingoverdueUtil.verification.
 */
package com.zd.kuntaibao.ui.answer;

import android.widget.ImageView;
import android.widget.TextView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.ui.answer.model.UniqueModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.QRCodeUtil;

/**
 * The user's claim certificate, shown as a QR code of the server's reply for a shop to scan.
 */
public class CertificationActivity extends BaseHeadActivity {

    private ImageView codeImg;
    private TextView numTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        codeImg = findViewById(R.id.codeImg);
        numTxt = findViewById(R.id.numTxt);
    }

    @Override
    protected void initData() {
        titleTxt.setText("领取资格");
        ApiRetrofit.getApiService().get_unique_certification()
                .compose(setThread())
                .subscribe(new SimpleObserver<UniqueModel>() {
                    @Override
                    public void onNext(UniqueModel model) {
                        if (model.getCode() == 0) {
                            numTxt.setText(model.getUnique_certification());
                            // The whole model is serialized, including code and message, not only
                            // the certificate. InputArchivesActivity parses this same JSON back
                            // into UniqueModel, so the field names on both sides must stay in
                            // step.
                            codeImg.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(GsonUtil.GsonString(model), null));
                        } else {
                            numTxt.setText(model.getMessage());
                            LandingoverdueUtil.verification(model, CertificationActivity.this, CertificationActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the image stays empty and numTxt keeps its layout
                        // text.
                        LandingoverdueUtil.verification(e);
                    }
                });
    }
}
