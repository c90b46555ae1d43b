/*
 * Shows a message with a confirm and a cancel button, and tells a listener when the user confirms.
 * The message text and the confirm label are kept from the constructor and applied in onCreate,
 * once ButterKnife has bound the views to the freshly set layout.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.ClickUtils;

public class TipsDialog extends Dialog {

    Context context;
    private OnSelectedListener listener;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    private String content;
    /**
     * Label text for the confirm button, kept separate from the confirm TextView field.
     */
    String confirm1;


    public TipsDialog(Context context, String content, String confirm, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.confirm1 = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Must follow setContentView, because binding looks the views up in the window's layout;
        // until this call, contentTxt and confirm are null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        contentTxt.setText(content);
        confirm.setText(confirm1);
    }

    @OnClick({R.id.confirm, R.id.quxiao})
    public void onViewClicked(View view) {
        // Repeat taps that ClickUtils flags as too fast for this view id are dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm:
                // Confirming hands the fixed string "1" to the listener before closing; cancelling
                // closes without a callback.
                listener.getData("1");
                dismiss();
                break;
            case R.id.quxiao:
                dismiss();
                break;
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String data);
    }
}
