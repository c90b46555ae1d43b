/*
 * Shows a popup with a single line of text, the lv string passed to the constructor. onCreate
 * writes it into lvTxt once it has set the layout and bound the view.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;

public class UpGradeDialog extends Dialog {

    private Context context;
    @BindView(R.id.lvTxt)
    TextView lvTxt;
    String lv;

    public UpGradeDialog(Context context,String lv) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.lv = lv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // lvTxt is non-null only after the bind call above.
        lvTxt.setText(lv);
    }
}
