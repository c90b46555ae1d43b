/*
 * Parses the scanned certificate JSON from the "resultData" extra into a UniqueModel. On save, it
 * sends the certificate code and user id together with the typed address, name and phone. The
 * three fields are checked in order, and the first empty one stops the save with a prompt. A zero
 * reply code shows the server message and closes the screen. Otherwise the loading indicator is
 * removed and the form stays open.
 */
package com.zd.kuntaibao.ui.answer;

import android.widget.EditText;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.answer.model.UniqueModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

/**
 * Opened with a scanned certificate ("resultData"): records who claims it and where it goes.
 */
public class InputArchivesActivity extends BaseHeadActivity {

    private EditText nameEt;
    private EditText phoneEt;
    private EditText addressEt;
    /**
     * Set once in initData and read in save().
     */
    private UniqueModel certificate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_archives;
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.nameEt);
        phoneEt = findViewById(R.id.phoneEt);
        addressEt = findViewById(R.id.addressEt);
        findViewById(R.id.saveBt).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        titleTxt.setText("录入档案");
        // The QR payload is the JSON of a whole UniqueModel, so the certificate code and user id
        // come back under the same field names.
        certificate = GsonUtil.GsonToBean(getIntent().getStringExtra("resultData"), UniqueModel.class);
    }

    private void save() {
        // Only emptiness is checked. A field of spaces passes, and the phone number is not checked
        // for format.
        if (nameEt.getText().toString().isEmpty()) {
            showToast("请输入姓名");
        } else if (phoneEt.getText().toString().isEmpty()) {
            showToast("请输入手机号");
        } else if (addressEt.getText().toString().isEmpty()) {
            showToast("请输入地址");
        } else {
            showLoading(false);
            // The arguments follow input_archives' order: certificate, user id, then address
            // before name and phone.
            ApiRetrofit.getApiService().input_archives(certificate.getUnique_certification(), certificate.getUser_id(),
                    addressEt.getText().toString(), nameEt.getText().toString(), phoneEt.getText().toString())
                    .compose(setThread())
                    .subscribe(new SimpleObserver<BaseModel>() {
                        @Override
                        public void onNext(BaseModel model) {
                            dismissLoading();
                            if (model.getCode() == 0) {
                                showToast(model.getMessage());
                                finish();
                            } else {
                                LandingoverdueUtil.verification(model, InputArchivesActivity.this, InputArchivesActivity.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            // The form stays filled, so the user can press save again.
                            LandingoverdueUtil.verification(e);
                        }
                    });
        }
    }
}
