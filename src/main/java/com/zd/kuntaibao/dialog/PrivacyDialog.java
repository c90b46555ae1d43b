/*
 * A consent dialog that shows the user-agreement and privacy-policy notice with two clickable
 * titles; tapping one opens its link in WebViewActivity. Agreeing stores "1" under the key first
 * through SPUtils and notifies the listener. Refusing finishes the host activity. Both choices
 * then dismiss the dialog.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.view.spannabletext.ITextListener;
import com.zd.kuntaibao.view.spannabletext.SpannableText;

public class PrivacyDialog extends Dialog {

    @BindView(R.id.dialog_txt)
    TextView dialogTxt;
    @BindView(R.id.dialog_haode)
    Button dialogHaode;
    @BindView(R.id.dialog_jujue)
    Button dialogJujue;
    /**
     * The host activity: it starts the web pages, is used for storing the flag and is finished on
     * refusal.
     */
    Activity context;
    private OnSelectedListener listener;

    public PrivacyDialog(Activity context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yisi);
        ButterKnife.bind(this);
        // Neither back nor a tap outside closes it: the user answers with one of the buttons.
        setCancelable(false);
        SpannableText spannableText = new SpannableText(context, new ITextListener() {
            @Override
            public void onClickText(String url) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", url);
                // The title extra is empty, so this dialog passes no page title.
                intent.putExtra("title", "");
                context.startActivity(intent);
            }
        });
        // The two bracketed titles are passed in the same order as Constants.XIEYI and
        // Constants.YINSI, the link targets that SpannableText is given.
        spannableText.setParam("尊敬的用户，感谢您信任并使用本产品及服务。近期我们依据最新的法律法规、监管要求，我们更新了《用户服务协议》和《隐私政策》。\n\n",
                "《用户服务协议》", "《隐私政策》",Constants.XIEYI,Constants.YINSI);
        spannableText.setTextView(dialogTxt);

    }


    public interface OnSelectedListener {
        void getData(String msg);
    }

    @OnClick({R.id.dialog_haode, R.id.dialog_jujue})
    public void onViewClicked(View view) {
        // Returns before dismiss when ClickUtils reports a fast repeat on the same button.
        if (ClickUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.dialog_jujue:
                // Refusal closes the host activity, and the dialog still dismisses after the
                // switch.
                context.finish();
                break;
            case R.id.dialog_haode:
                // The agreement is saved before the listener is called, so the flag is stored
                // whatever the listener then does.
                SPUtils.put(context, "first", "1");
                listener.getData("同意");
                break;
        }
        dismiss();
    }

    /**
     * Replaces the listener given to the constructor; it has to be non-null by the time the agree
     * button is tapped.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }
}
