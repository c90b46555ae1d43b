/*
 * Bottom-anchored, full-width dialog with three actions: cancel, live_block and
 * live_forbiddenspeech. Both requests go through ApiRetrofit with the id given at construction,
 * and live_block also sends live_id. Each subscribes on the io scheduler and handles the reply on
 * the main thread. Code 0 dismisses the dialog and toasts the server message, and any other code
 * goes to LandingoverdueUtil.verification with the stored context and activity. The block tap also
 * notifies the listener at once, without waiting for the reply.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OperationTypeDialog extends Dialog {
    /**
     * Its WindowManager supplies the screen width in onCreate; it also goes to verification on a
     * non-zero reply code.
     */
    private Activity activity;
    private Context context;
    /**
     * Called with no null check on the lhTxt tap, so it must be set.
     */
    OnSelectedListener listener;


    String describe;
    String url;
    String title;
    /**
     * Sent with both requests; live_id only with live_block.
     */
    int id;
    int live_id;

    public OperationTypeDialog(Context context, Activity activity, OnSelectedListener listener,int id,int live_id) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.id=id;
        this.live_id=live_id;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operation_type);
        ButterKnife.bind(this);
        // Touching outside the window cancels the dialog.
        this.setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding plus a width equal to the screen lets the dialog span edge to edge,
        // e.g. 1080 px on a 1080 px wide display; height wraps the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕
        // 0 means nothing behind the dialog is dimmed.
        lp.dimAmount = 0f; // 设置背景黑暗度
        window.setAttributes(lp);

    }

    @OnClick({R.id.qxTxt, R.id.lhTxt, R.id.jyTxt})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within ClickUtils' window are ignored, so one tap sends
        // one request.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.jyTxt:
                live_forbiddenspeech();
                break;
            case R.id.lhTxt:
                // The catch only covers exceptions thrown while the request is built and
                // subscribed; network failures arrive later in onError. The listener is called in
                // both cases.
                try {
                    live_block();

                } catch (Exception e) {
                    LogUtils.e("抛异常："+e.getMessage());
                }
                listener.getData("aaaa");

                break;
            case R.id.qxTxt:
                dismiss();
                break;
        }


    }

    //禁言
    public void live_forbiddenspeech() {
        ApiRetrofit.getApiService().live_forbiddenspeech(
                id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Code 0 is the only value treated as success.
                        if (model.getCode() == 0) {
                            OperationTypeDialog.this.dismiss();

                            ToastUtil.show(model.getMessage());
                        } else {
                            LandingoverdueUtil.verification(model, context, activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing message or one containing "hostname" becomes a generic
                        // network-error text; any other message is shown as is. The dialog stays
                        // open.
                        ToastUtil.show(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    //拉黑
    public void live_block() {
        ApiRetrofit.getApiService().live_block(
                id,
                live_id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            OperationTypeDialog.this.dismiss();
                            ToastUtil.show(model.getMessage());
                        } else {
                            LandingoverdueUtil.verification(model, context, activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }


    /**
     * Lets the caller react when the block action is tapped.
     */
    public interface OnSelectedListener {
        void getData(String txt);
    }
}
