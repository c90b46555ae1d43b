/*
 * Shows a bottom sheet with two share targets and a close button, and reports the chosen target to
 * a listener as an integer code. The constructor takes the listener and an activity whose display
 * width sizes the window; onCreate lays out the window and attaches the click handlers. Picking a
 * target does not dismiss the sheet; only the close image does.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zd.kuntaibao.R;

public class ShareDialog extends Dialog {


    /**
     * Only used to read the default display width when sizing the window.
     */
    private Activity activity;
    private Context context;
    private OnSelectedListener listener;

    public ShareDialog(Context context, Activity activity, OnSelectedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying by 1 keeps the full display width; for example, a 1080-pixel-wide display
        // gives a 1080-pixel-wide dialog.
        lp.width = (int) (1 * display.getWidth());
        window.setAttributes(lp);

        findViewById(R.id.share_qLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share_qLin reports code 1 and share_fLin reports code 0, so the listener tells
                // the targets apart by this value.
                listener.type(1);
            }
        });
        findViewById(R.id.share_fLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.type(0);
            }
        });
        findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the listener given to the constructor; clicks use whichever listener was set last.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void type(int type);

    }
}
