/*
 * Shows an amount-entry dialog for an exchange ratio. The ratio arrives as a string at
 * construction and is parsed in onCreate into bili1 and bili2. These fill the label and the input
 * hint. Confirm hands the raw EditText text to the OnSelectedListener and dismisses the dialog,
 * while quxiao only dismisses it. ButterKnife binds the view fields in onCreate, so they are null
 * before the dialog is first shown.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.ClickUtils;

/**
 * 元宝兑换弹窗
 */
public class IngotsRedeemDialog extends Dialog {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.tips_title)
    TextView tipsTitle;
    @BindView(R.id.numEt)
    EditText numEt;
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.quxiao)
    TextView quxiao;

    Context context;
    private OnSelectedListener listener;
    private String IngotsIntegralRatio;

    /**
     * IngotsIntegralRatio must have the form "a/b" with an integer on each side. It is only parsed
     * in onCreate, so a malformed value throws when the dialog is shown, not here.
     */
    public IngotsRedeemDialog(Context context, String IngotsIntegralRatio, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.IngotsIntegralRatio = IngotsIntegralRatio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ingots_redeem);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);
        // For example "10/1" gives bili1 10 and bili2 1, so the label reads 兑换比例10:1 and the hint
        // asks for a multiple of 10.
        String[] name = IngotsIntegralRatio.split("/");
        bili1 = Integer.parseInt(name[0]);
        bili2 = Integer.parseInt(name[1]);
        contentTxt.setText("兑换比例" + bili1 + ":" + bili2);
        numEt.setHint("请输入" + bili1 + "的倍数");
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().isEmpty();
            }
        });
    }

    /**
     * Parts of the ratio, set in onCreate and zero until then.
     */
    int bili1;
    int bili2;

    @OnClick({R.id.confirm, R.id.quxiao})
    public void onViewClicked(View view) {
        // Returns without acting when ClickUtils.isFastDoubleClick reports true for this view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm:
                // Passes the text exactly as typed, with no check that it is non-empty or a
                // multiple of bili1. Whichever listener was set last receives it.
                listener.getData(numEt.getText().toString());
                dismiss();
                break;
            case R.id.quxiao:
                dismiss();
                break;
        }
    }

    /**
     * Replaces the listener given to the constructor. Confirm calls whichever listener is current
     * at click time.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String str);
    }
}
