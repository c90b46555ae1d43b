/*
 * Implements ProgressListener so that an uploader can drive it. Each callback turns the byte
 * counts into a whole percentage for both the bar and the label. Touching outside does not close
 * it.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.ProgressListener;

/**
 * Shows how much of a video upload has been sent, as a bar and a percentage.
 */
public class UploadProgressDialog extends Dialog implements ProgressListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.jinduTxt)
    TextView jinduTxt;

    public UploadProgressDialog(Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_progress);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    /** Called on the main thread. */
    @Override
    public void onProgress(long totalSize, long currentSize, boolean done) {
        // The views are bound in onCreate, so callbacks that arrive before then are dropped. A
        // total of zero or less is skipped so that the division below never divides by zero.
        if (progressBar == null || totalSize <= 0) {
            return;
        }
        // The multiply comes before the divide, in long arithmetic. For example, 512 of 2048 bytes
        // gives 51200 / 2048 = 25. The result is truncated, so 99.9% shows as 99.
        int percent = (int) (currentSize * 100 / totalSize);
        progressBar.setProgress(percent);
        jinduTxt.setText(percent + "%");
    }
}
