/*
 * A dialog that cannot be cancelled, with one text field that the owner rewrites through setNum
 * while a download runs.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

/**
 * Progress of a batch download: "n/m" pictures saved.
 */
public class DownDialog extends Dialog {

    @BindView(R.id.numTxt)
    TextView numTxt;

    public DownDialog(Activity activity) {
        super(activity, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down);
        ButterKnife.bind(this);
        setCancelable(false);
    }

    /**
     * numTxt is bound in onCreate, so call this only after the dialog is shown. The text is shown
     * as given, for example "3/10".
     */
    public void setNum(String num) {
        numTxt.setText(num);
    }
}
