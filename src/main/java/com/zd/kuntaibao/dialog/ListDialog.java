/*
 * Shows a bottom sheet that loads one of three server lists (muted users, viewers of a live room,
 * or blocked users) and lets the user act on each row. The type string picks both the list fetched
 * in onCreate and what a row's close button does. Each fetch runs on the io scheduler, and its
 * result is handled on the main thread, where rows are added to a shared adapter. Every successful
 * close action clears the adapter, resets page and fetches the same list again. A non-zero
 * response code is passed to LandingoverdueUtil.verification, and a failed request shows a toast.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.ListMode;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Row actions that change a list reload that list. Accepting a mic request also reports back
 * through the listener.
 */
public class ListDialog extends Dialog {
    private Activity activity;
    private Context context;
    /**
     * Called with "1" only after answerapply succeeds.
     */
    OnSelectedListener listener;
    /**
     * Shown as the title and compared against "禁言列表" and "观看列表" in onCreate and in the close
     * handler. Any other value is treated as the block list, and a null value throws in onCreate.
     */
    String type;
    /**
     * Room id. It is the first argument of answerapply, lm_invite and get_live_viewers, and the
     * second argument of live_block.
     */
    int id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String title, describe;
    private CommonRecyclerAdapter<ListMode.ListBean> adapter;
    /**
     * Sent as the paging arguments of the muted and blocked list requests. Each successful row
     * action sets page back to 0 before reloading.
     */
    private int page = 0, size = 20;
    /**
     * Handed to the adapter at construction, then reassigned to each response's list before that
     * list is added to the adapter.
     */
    private List<ListMode.ListBean> list = new ArrayList<>();
    /**
     * When true, taps on a row's lmTxt label are ignored.
     */
    boolean islm;

    @BindView(R.id.typeTxt)
    TextView typeTxt;

    /**
     * The activity supplies the display size and is passed on for response-code verification. The
     * context is used for the adapter and image loading.
     */
    public ListDialog(Context context, Activity activity, String type
            , int id, OnSelectedListener listener, boolean islm) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.id = id;
        this.islm = islm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        // Must follow setContentView so that typeTxt and recyclerView resolve. Both are used just
        // below, in the title text and in init.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();

        // Bottom gravity together with zero decor padding lets the sheet sit flush against the
        // screen edges.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 2000 px tall display gives a height of 1200 and a 1080 px wide display
        // gives a width of 1080. The casts truncate any fraction.
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕1
        // A dim amount of zero leaves the screen behind the sheet undimmed.
        p.dimAmount = 0;
        dialogWindow.setAttributes(p);

        typeTxt.setText(type);
        // The adapter must exist before any fetch starts, because each onNext calls
        // adapter.addAll.
        init();
        if (type.equals("禁言列表")) {
            get_live_forbiddenspeechs();
        } else if (type.equals("观看列表")) {
            get_live_viewers();
        } else {
            get_live_blocks();
        }
    }

    /**
     * Builds the row binding and attaches it to recyclerView with a vertical LinearLayoutManager.
     */
    void init() {
        adapter = new CommonRecyclerAdapter<ListMode.ListBean>(context, R.layout.item_dialog_list, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ListMode.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getName());

                ImageUtil.setimg(context, item.getAvatar(), (ImageView) helper.getView(R.id.headImg), 1000);
                TextView lmTxt = (TextView) helper.getView(R.id.lmTxt);
                // The lmTxt label depends on apply_state. "3" shows 同意, "1" shows 连麦中, "2" shows
                // 已邀请, and any other non-null value shows 邀请. A null apply_state hides the label.
                if (item.getApply_state() != null) {
                    lmTxt.setVisibility(View.VISIBLE);
                    if (item.getApply_state().equals("3")) {
                        lmTxt.setText("同意");
                    } else if (item.getApply_state().equals("1")) {
                        lmTxt.setText("连麦中");
                    } else if (item.getApply_state().equals("2")) {
                        lmTxt.setText("已邀请");
                    } else {
                        lmTxt.setText("邀请");
                    }
                } else {
                    lmTxt.setVisibility(View.GONE);
                }

                // The icon and level text are written when a grade icon is present, and cleared otherwise.
                if (item.getGrade_icon() != null && !item.getGrade_icon().isEmpty()) {
                    ImageUtil.setimg(context, item.getGrade_icon(), (ImageView) helper.getView(R.id.iconImg), 0, false);
                    helper.setText(R.id.lvTxt, item.getGrade_num() + "");
                } else {
                    ((ImageView) helper.getView(R.id.iconImg)).setImageDrawable(null);
                    helper.setText(R.id.lvTxt, "");
                }
                // Picks the same three branches as onCreate. Each success clears and refetches the
                // list that matches the branch taken.
                helper.setOnClickListener(R.id.closeImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows of every list are released or blocked by account id.
                        if (type.equals("禁言列表")) {
                            live_unforbiddenspeech(item.getAccount_id());
                        } else if (type.equals("观看列表")) {
                            live_block(item.getAccount_id());
                        } else {

                            live_unblock(item.getAccount_id());
                        }
                    }
                });
                helper.setOnClickListener(R.id.lmTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (islm) {
                            return;
                        }
                        // Acts on the label text currently shown. Only 同意, which accepts the
                        // request, and 邀请, which sends an invite, trigger requests. Taps on 连麦中 or
                        // 已邀请 do nothing.
                        if (lmTxt.getText().toString().equals("同意")) {
                            answerapply(item.getAccount_id());
                        } else if (lmTxt.getText().toString().equals("邀请")) {
                            lm_invite(item.getAccount_id());
                        }
                    }
                });


            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the muted list with the current page and size. A response with code 0 and a null
     * list changes nothing.
     */
    public void get_live_forbiddenspeechs() {
        ApiRetrofit.getApiService().get_live_forbiddenspeechs(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ListMode>() {
                    @Override
                    public void onNext(ListMode model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                // After a close action has cleared the adapter, the adapter holds
                                // only this fresh list.
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model, context, activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Missing messages and messages that mention a hostname are shown as a generic
                        // network error. Any other message is shown as it is.
                        ToastUtil.show(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    /**
     * Sends the room id, the current account's id, the row's account id and true.
     * Constants.ACCOUNT must be set before this call.
     */
    public void answerapply(int id1) {
        ApiRetrofit.getApiService().answerapply(id, Constants.ACCOUNT.getId(), id1, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            listener.getData("1");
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
     * Sends the room id, the row's account id and the fixed genre "ApplyGenreVideo". A successful
     * invite has no local effect, so the row label stays as it was.
     */
    public void lm_invite(int id1) {
        ApiRetrofit.getApiService().lm_invite(id, id1, "ApplyGenreVideo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() != 0) {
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
     * Fetches the viewers of room id in a single request, without page or size.
     */
    public void get_live_viewers() {
        ApiRetrofit.getApiService().get_live_viewers(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ListMode>() {
                    @Override
                    public void onNext(ListMode model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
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
     * Fetches the blocked list with the current page and size. Results are handled the same way as
     * the muted list.
     */
    public void get_live_blocks() {
        ApiRetrofit.getApiService().get_live_blocks(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ListMode>() {
                    @Override
                    public void onNext(ListMode model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null) {
                                list = model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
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
     * On success, shows the server's message, then rebuilds the muted list so the released user no
     * longer appears.
     */
    public void live_unforbiddenspeech(int id1) {
        ApiRetrofit.getApiService().live_unforbiddenspeech(id1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            ToastUtil.show(model.getMessage());
                            page = 0;
                            // Clearing before the refetch stops the reloaded rows from being
                            // appended after the old ones.
                            adapter.clear();
                            get_live_forbiddenspeechs();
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
     * On success, shows the server's message, clears the adapter and fetches the blocked list
     * again.
     */
    public void live_unblock(int id1) {
        ApiRetrofit.getApiService().live_unblock(id1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            ToastUtil.show(model.getMessage());
                            page = 0;
                            adapter.clear();
                            get_live_blocks();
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
     * Blocks the row's account in room id. On success, the viewer list is cleared and refetched,
     * and the toast appears once that request has been started.
     */
    public void live_block(int id1) {
        ApiRetrofit.getApiService().live_block(id1, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getCode() == 0) {
                            page = 0;
                            adapter.clear();
                            get_live_viewers();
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
     * Lets the owner learn that a mic request was accepted. The only value passed in the shown
     * code is "1".
     */
    public interface OnSelectedListener {
        void getData(String data);
    }
}
