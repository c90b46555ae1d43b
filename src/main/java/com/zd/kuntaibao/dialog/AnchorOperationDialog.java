/*
 * A sheet pinned to the bottom with four text options. Tapping one closes the dialog and passes
 * that option's displayed text to the listener. Touching outside also closes it.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zd.kuntaibao.R;

/**
 * The anchor's tools in a live room: beauty ("美颜") or one of ListDialog's lists ("观看列表",
 * "禁言列表", "拉黑列表"); the listener gets the chosen label.
 */
public class AnchorOperationDialog extends Dialog {

    public interface OnSelectedListener {
        void getData(String data);
    }

    private final OnSelectedListener listener;

    public AnchorOperationDialog(Context context, Activity activity, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_operation);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same handler is attached to all four option views. The listener gets the label text,
        // not the view id, so the text in the layout is all the listener has to tell the options
        // apart.
        for (int id : new int[]{R.id.beautyTxt, R.id.viewersTxt, R.id.mutedTxt, R.id.blockedTxt}) {
            TextView option = findViewById(id);
            option.setOnClickListener(v -> {
                // Dismiss comes first, so the dialog is already closing when the listener runs.
                dismiss();
                listener.getData(option.getText().toString());
            });
        }
    }
}
