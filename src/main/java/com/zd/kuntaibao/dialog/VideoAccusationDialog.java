/*
 * Shows a bottom sheet with two actions: jbTxt opens ReportActivity2 with the id passed in, and
 * qxTxt just closes the sheet. onCreate sets the layout, binds the click handlers and stretches
 * the window across the bottom of the screen.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.report.ReportActivity2;
import com.zd.kuntaibao.util.ClickUtils;

public class VideoAccusationDialog extends Dialog {

    private Activity activity;
    private Context context;
    /**
     * Passed to ReportActivity2 as the int extra "id"; it is the only data the report action
     * carries.
     */
    int id;
    OnSelectedListener listener;
    String describe, title, url;


    public VideoAccusationDialog(Context context, OnSelectedListener listener, int id) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.id = id;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_accusation);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The height wraps the content and the width fills the screen, so the sheet spans edge to
        // edge at the bottom.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        lp.dimAmount = 0;
        window.setAttributes(lp);
    }


    @OnClick({R.id.jbTxt, R.id.qxTxt})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.jbTxt:
                // Started from the dialog's context; the sheet closes right after the activity is
                // launched.
                context.startActivity(new Intent(context, ReportActivity2.class).putExtra("id", id));
                dismiss();
                break;
            case R.id.qxTxt:
                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        void getData(String data);
    }
}
