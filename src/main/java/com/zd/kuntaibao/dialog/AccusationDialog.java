/*
 * Shows report reasons as radio buttons in a sheet pinned to the bottom of the screen. The submit
 * button reads the checked button's text and posts it with the room id through accusation(). A
 * zero reply code shows the server message, hands the reason to the listener and closes the
 * dialog. Any other code goes to LandingoverdueUtil.verification with the dialog's context and the
 * activity passed in. A network error only shows a message and leaves the dialog open for another
 * try.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports a live room: the user picks a reason and the report goes to the server; the listener
 * gets the reason once the server has taken it.
 */
public class AccusationDialog extends Dialog {

    /**
     * Called on the main thread, and only after the server has accepted the report.
     */
    public interface OnSelectedListener {
        void getData(String reason);
    }

    /**
     * Passed to LandingoverdueUtil.verification when the reply code is not zero. It is kept apart
     * from the context given to Dialog.
     */
    private final Activity activity;
    private final OnSelectedListener listener;
    /**
     * The reported room's id. It is sent unchanged as the first argument of the accusation
     * request.
     */
    private final int id;

    public AccusationDialog(Context context, Activity activity, OnSelectedListener listener, int id) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        this.listener = listener;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accusation);
        // The window fills the screen width, takes the height of its content and sits at the
        // bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup reasonGroup = findViewById(R.id.reasonGroup);
        findViewById(R.id.cancelTxt).setOnClickListener(v -> dismiss());
        findViewById(R.id.submitTxt).setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById gives
            // null, so the null test below is the "no reason picked" case.
            RadioButton checked = findViewById(reasonGroup.getCheckedRadioButtonId());
            if (checked == null) {
                ToastUtil.show("请选择举报原因");
                return;
            }
            // The button's visible label is what reaches the server, so editing a label in the
            // layout changes the reason that is sent.
            accusation(checked.getText().toString());
        });
    }

    private void accusation(String reason) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toast, listener and dismiss touch the UI safely.
        ApiRetrofit.getApiService().accusation(id, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            ToastUtil.show(model.getMessage());
                            // The listener runs before dismiss, while the dialog is still showing.
                            listener.getData(reason);
                            dismiss();
                        } else {
                            LandingoverdueUtil.verification(model, getContext(), activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, so toString is the fallback. Any message that
                        // mentions "hostname" is replaced by a generic network-error text.
                        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                        ToastUtil.show(msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }
}
