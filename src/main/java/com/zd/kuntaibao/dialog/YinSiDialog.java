/*
 * Presents a bottom, full-width consent dialog whose text links to the user agreement and privacy
 * policy, and reports the user's choice to a listener supplied by the caller. onCreate sizes the
 * window, binds the text view and both buttons, then hands the text to SpannableText, whose link
 * callback starts WebViewActivity with the tapped url. A tap on agree or decline passes a code to
 * the listener and then dismisses.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.view.spannabletext.ITextListener;
import com.zd.kuntaibao.view.spannabletext.SpannableText;

public class YinSiDialog extends Dialog {

    private Context context;
    OnSelectedListener listener;
    @BindView(R.id.yinsiTxt)
    TextView yinsiTxt;
    @BindView(R.id.yesTxt)
    Button yesTxt;
    @BindView(R.id.noTxt)
    TextView noTxt;

    public YinSiDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        ButterKnife.bind(this);
        // Tapping outside also closes the dialog, but that path never calls the listener.
        setCanceledOnTouchOutside(true); //点击空白处是否消失
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 1);
        window.setAttributes(lp);

        // Clicking a linked agreement opens it in the in-app web view
        SpannableText text = new SpannableText(context, new ITextListener() {
            @Override
            public void onClickText(String url) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", url);
                // The page title is passed empty, and the url comes from whichever link was
                // tapped.
                intent.putExtra("title", "");
                context.startActivity(intent);
            }
        });
        // The two link labels are repeated verbatim from the sentence and paired in order with
        // Constants.XIEYI and Constants.YINSI. Bind must run first so that yinsiTxt is set.
        text.setParam("我已阅读并同意《用户服务协议》和《隐私政策》。\n\n",
                "《用户服务协议》", "《隐私政策》", Constants.XIEYI,
                Constants.YINSI);
        text.setTextView(yinsiTxt);
    }

    @OnClick({R.id.yesTxt, R.id.noTxt})
    public void onViewClicked(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.yesTxt:
                // The codes are 1 for yesTxt and 2 for noTxt, and the listener is called before
                // dismiss.
                listener.getData(1);
                break;
            case R.id.noTxt:
                listener.getData(2);
                break;
        }
        dismiss();

    }

    /**
     * Callback that receives that code, 1 or 2.
     */
    public interface OnSelectedListener {
        void getData(int num);
    }
}
