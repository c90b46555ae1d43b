/*
 * Shows the given text in an alert-styled dialog that closes itself two seconds after onCreate, or
 * earlier on an outside tap. The text is kept from the constructor until onCreate binds jifenTxt,
 * and the delayed close runs through the handler field.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

public class GetJfDialog extends Dialog {


    Handler handler = new Handler();

    @BindView(R.id.jifenTxt)
    TextView jifenTxt;
    String text;

    public GetJfDialog(Context context, String text) {
        super(context, R.style.alert_dialog);
        this.text=text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_jf);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        jifenTxt.setText(text);

        // The timer is cancelled when the dialog's window is detached.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },2000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Passing null removes every callback and message queued on this handler, so the delayed
        // dismiss cannot run after detachment.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }



}
