/*
 * A bottom-anchored dialog that shows another user's profile (name, avatar, fan count, following
 * count), fetched by user id, and lets the viewer follow or unfollow that user or tap the action
 * label at the top. onCreate sizes the window and then calls get_live_user, whose reply sets the
 * follow label; onViewClicked later reads that label to choose between focus and cancelfocus. A
 * successful follow or unfollow updates the label, the Constants.FOCUSMAP entry for the id,
 * is_focus_user and the listener. Every request is observed on the main thread, so these view
 * updates run there.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalInformationDialog extends Dialog {

    private Context context;
    private Activity activity;
    @BindView(R.id.op_typeTxt)
    TextView opTypeTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.fensi_numTxt)
    TextView fensiNumTxt;
    @BindView(R.id.guanzhu_numTxt)
    TextView guanzhuNumTxt;
    @BindView(R.id.gztypeTxt)
    TextView gztypeTxt;
    @BindView(R.id.djgzTxt)
    TextView djgzTxt;

    /**
     * Gets the action label's text when that label is tapped, and "关注" or "取消关注" after a
     * successful follow or unfollow.
     */
    OnSelectedListener listener;
    /**
     * id is the profiled user's id and goes into every request; type picks how onCreate shows the
     * action label; live_id stays 0 with the five-argument constructor, which makes focus use its
     * one-argument request.
     */
    int id,type,live_id;
    String title,url,describe;
    /**
     * Holds the follow state from the last successful profile, follow or unfollow reply.
     */
    boolean is_focus_user;

    /**
     * Leaves live_id at 0, so a follow from this dialog is sent without a live id.
     */
    public PersonalInformationDialog(Context context, Activity activity, OnSelectedListener listener,
                                    int id,int type) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.id=id;
        this.type=type;
    }
    /**
     * Any live_id above 0 routes focus through the three-argument request.
     */
    public PersonalInformationDialog(Context context, Activity activity, OnSelectedListener listener,
                                     int id,int type,int live_id) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.id=id;
        this.type=type;
        this.live_id=live_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_personal_information);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();
        // A factor of 1 gives the window the full display width, and dimAmount 0 leaves the screen
        // behind it undimmed.
        p.width = (int) (d.getWidth() * 1);
        p.dimAmount = 0.0f;
        window.setAttributes(p);
        // Type 0 shows the report label at 16sp; type 1 makes it INVISIBLE, which keeps its space
        // but stops it taking taps; any other value keeps the layout's text and visibility.
        if(type==0){
           opTypeTxt.setText("举报");
           opTypeTxt.setTextSize(16);
        }else if(type==1){
            opTypeTxt.setVisibility(View.INVISIBLE);
        }

        // The fetch runs after ButterKnife.bind because its reply writes into the bound views.
        get_live_user();
    }

    /**
     * Loads the profile on an IO thread. Code 0 fills the views and sets the follow label; any
     * other code passes the model to LandingoverdueUtil.verification and leaves the views
     * unchanged.
     */
    public void get_live_user() {

        ApiRetrofit.getApiService().get_live_user(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiveUserModel>() {
                    @Override
                    public void onNext(LiveUserModel model) {
                        if (model.getCode() == 0) {
                            nameTxt.setText(model.getUser().getName());
                            ImageUtil.setimg(context, model.getUser().getAvatar(), headImg, 1000);
                            fensiNumTxt.setText(model.getFans_count()+"");
                            guanzhuNumTxt.setText(model.getFocus_count()+"");
                            is_focus_user=model.isIs_focus();
                            // onViewClicked tests the follow label's text, so the two strings set
                            // here decide whether the next tap on the follow row follows or
                            // unfollows.
                            if(model.isIs_focus()){
                                gztypeTxt.setText("已关注");
                                djgzTxt.setVisibility(View.GONE);
                            }else {
                                gztypeTxt.setText("关注");
                                djgzTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LandingoverdueUtil.verification(model, context, activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = e.getMessage();
                        // A null message, or one containing "hostname", is replaced by the generic
                        // network-error text before the toast; any other message is shown as it
                        // is.
                        if (error == null || error.contains("hostname")) {

                            error = "网络错误";
                        }
                        ToastUtil.show(error);
                    }
                });
    }

    @OnClick({R.id.op_typeTxt, R.id.gzLin,R.id.headImg})
    public void onViewClicked(View view) {

        // Ignores a click that ClickUtils reports as a fast repeat for the same view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.headImg:
                dismiss();
                break;
            case R.id.op_typeTxt:
                // The dialog dismisses first and then passes the label text on, for example the
                // report text when type is 0.
                dismiss();
                listener.getData(opTypeTxt.getText().toString());
                break;
            case R.id.gzLin:
                // Chooses by the label, not by is_focus_user: only the exact text 关注 leads to
                // focus, and any other text, including whatever shows before the profile reply
                // arrives, leads to cancelfocus.
                if(gztypeTxt.getText().equals("关注")){
                    focus(id);
                }else {
                    cancelfocus(id);
                }
                break;
        }
    }

    /**
     * One callback serves both the action label and follow changes; msg is either the label text
     * or a follow-change string.
     */
    public interface OnSelectedListener {
        void getData(String msg);
    }


    /**
     * Follows the user. When live_id is above 0, the request also carries the live id and a third
     * argument of 0; otherwise it sends only the user id. Both success paths make the same
     * updates.
     */
    public void focus(int id) {
        if(live_id>0){
            ApiRetrofit.getApiService().focus(id,live_id,0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<BaseModel>() {
                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getCode() == 0) {
                                ToastUtil.show(model.getMessage());
                                gztypeTxt.setText("已关注");
                                djgzTxt.setVisibility(View.GONE);
                                // Stores the new state in the static map in Constants, keyed by
                                // user id, so the state outlives this dialog.
                                Constants.FOCUSMAP.put(id,true);
                                is_focus_user=true;
                                listener.getData("关注");
                            } else {
                                LandingoverdueUtil.verification(model, context, activity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            String error = e.getMessage();
                            if (error == null || error.contains("hostname")) {

                                error = "网络错误";
                            }
                            ToastUtil.show(error);
                        }
                    });
        }else {
            ApiRetrofit.getApiService().focus(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<BaseModel>() {
                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getCode() == 0) {
                                ToastUtil.show(model.getMessage());
                                gztypeTxt.setText("已关注");
                                djgzTxt.setVisibility(View.GONE);
                                Constants.FOCUSMAP.put(id,true);
                                is_focus_user=true;
                                listener.getData("关注");
                            } else {
                                LandingoverdueUtil.verification(model, context, activity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            String error = e.getMessage();
                            if (error == null || error.contains("hostname")) {

                                error = "网络错误";
                            }
                            ToastUtil.show(error);
                        }
                    });
        }

    }

    /**
     * Unfollows and never sends live_id. On success it restores the follow label, shows djgzTxt
     * again and stores false in Constants.FOCUSMAP. It notifies the listener before it clears
     * is_focus_user.
     */
    public void cancelfocus(int id) {

        ApiRetrofit.getApiService().cancelfocus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            ToastUtil.show(model.getMessage());
                            gztypeTxt.setText("关注");
                            djgzTxt.setVisibility(View.VISIBLE);
                            Constants.FOCUSMAP.put(id,false);
                            listener.getData("取消关注");
                            is_focus_user=false;
                        } else {
                            LandingoverdueUtil.verification(model, context, activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = e.getMessage();
                        if (error == null || error.contains("hostname")) {

                            error = "网络错误";
                        }
                        ToastUtil.show(error);
                    }
                });

    }
}
