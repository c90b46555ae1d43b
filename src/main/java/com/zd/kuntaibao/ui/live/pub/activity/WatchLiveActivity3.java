/*
 * Shows a vertically scrolled list of live rooms and keeps the viewer joined to the current room's
 * MQTT channel. initData seeds the list from the "data" extra, fetches one room picked by a
 * deep-link query or an "id" extra, and wires an adapter listener that pages, switches rooms,
 * closes, opens chat and shows the gift dialog. Switching rooms leaves the old room, rebinds
 * MQTTService and joins the new room once the binding connects. Incoming MQTT messages are routed
 * by their "genre" field to adapter methods. A scheduled pool polls the adapter, and onDestroy
 * releases the listeners, receiver, binding, executors and queued handler work.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.WindowManager;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.adapter.LiveAdapter;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ApplyLianmaiDialog;
import com.zd.kuntaibao.dialog.LiWuDialog2;
import com.zd.kuntaibao.dialog.UpGradeDialog;
import com.zd.kuntaibao.service.MQTTService;
import com.zd.kuntaibao.ui.live.model.AuthTokenModel;
import com.zd.kuntaibao.ui.live.model.GradeInfo;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.model.OnlineRoomModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.JsonUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.StringUtil;
import com.zd.kuntaibao.view.VideoRecyclerView.VideoPlayRecyclerView;
import com.zd.kuntaibao.view.editorview.EditorViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 直播观看页面
 */
public class WatchLiveActivity3 extends BaseActivity {
    /**
     * Request code for EditorViewActivity; onActivityResult reads the "content" extra only when
     * the request code matches this and the result is OK.
     */
    public static final int COMMENT_STATE = 1000; //评论返回码。
    @BindView(R.id.rvVideo)
    VideoPlayRecyclerView rvVideo;
    private LiveAdapter adapter;
    /**
     * Backs the adapter. initData replaces it with the list parsed from the "data" extra before
     * building the adapter, and get_onlineroom appends to whatever list it holds when its response
     * arrives.
     */
    private List<LiveListModel.ListBean> LiveBroadcastlist = new ArrayList<>();
    private int page = 0;
    /**
     * Page size sent with every getLiveList request.
     */
    private int size = 10;

    /**
     * Payload for the current room, serialized with GsonUtil and sent on both "live/room/join" and
     * "live/room/leave"; a room switch replaces it with the adapter's map.
     */
    Map room_map = new HashMap<>();


    int progress = 0;
    private ExecutorService mExecutorService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_live3;
    }

    @Override
    protected void initView() {

    }


    /**
     * Default display size in pixels, read in initData; the adapter is given height - 90 and width
     * - 180.
     */
    int height, width;
    /**
     * Created by lunxun and shut down in onDestroy.
     */
    ScheduledExecutorService executorService;
    Vibrator vibrator;
    /**
     * Reset to false on every room switch.
     */
    boolean iscollar_yuanbao = false;

    @Override
    protected void initData() {

        // The whole query string, not a named parameter, goes to StringUtil.getInt with 0 as the
        // fallback.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getHost() != null && uri.getQuery() != null) {
            LogUtils.v("host = " + uri.getHost() + " path = " + uri.getPath() + " query = " + uri.getQuery());
            get_onlineroom(StringUtil.getInt(uri.getQuery(), 0));
        } else {
            // Used only when there is no usable deep link; with neither source, no room is fetched
            // and the list comes only from "data".
            if (getIntent().getStringExtra("id") != null) {
                get_onlineroom(StringUtil.getInt(getIntent().getStringExtra("id"), 0));
            }
        }
        WindowManager windowManager = getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // On a parse failure the exception is logged and the field keeps its previous list, so the
        // adapter still gets a list.
        try {
            LiveBroadcastlist = GsonUtil.jsonToList(getIntent().getStringExtra("data"), LiveListModel.ListBean.class);
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
        adapter = new LiveAdapter(this, this, LiveBroadcastlist);
        adapter.piao_zan_zoubiao(height - 90, width - 180);
        adapter.set_vibrator(vibrator);
        rvVideo.setAdapter(adapter);
        // Adapter events by type: 0 loads the next page, 1 switches room, 2 closes, 3 opens chat,
        // 4 shows the gift dialog. Any exception, such as a missing map key or a failed cast, is
        // swallowed by the empty catch.
        adapter.setOnSelectedListener(new LiveAdapter.OnSelectedListener() {
            @Override
            public void load(int type, Map Map) {
                try {
                    if (type == 0) {
                        getLiveList();
                    } else if (type == 1) {
                        // The leave message uses the old room_map, so it must go out before
                        // room_map is replaced. msgService is nulled after unbinding so that it
                        // cannot be used before the new binding connects.
                        if (conn != null && msgService != null) {
                            if (isServiceRunning(WatchLiveActivity3.this, MQTTService.class.getName())) {
                                msgService.send("live/room/leave", GsonUtil.GsonString(room_map), false, 2);
                                unbindService(conn);
                                msgService = null;
                            }
                        }
                        // room_map must be set before bindService, because onServiceConnected
                        // sends the join with whatever room_map holds at that moment.
                        room_map = Map;
                        Intent intent = new Intent(WatchLiveActivity3.this, MQTTService.class);
                        // Here live_id is read through toString and parsed, so any value type
                        // works. Type 4 below casts it straight to int, which needs an Integer in
                        // the map.
                        intent.putExtra("live_id", StringUtil.getInt(Map.get("live_id").toString()));
                        bindService(intent, conn, Context.BIND_AUTO_CREATE);
                        live_id = StringUtil.getInt(Map.get("live_id").toString());
                        get_ingots();
                        iscollar_yuanbao = false;
                    } else if (type == 2) {
                        finish();
                    } else if (type == 3) {
                        skipCommon(Map.get("content").toString());
                    } else if (type == 4) {
                        // The previous gift dialog is dismissed and torn down first, so only one
                        // instance is held in liWuDialog2.
                        if (liWuDialog2 != null) {
                            liWuDialog2.dismiss();
                            liWuDialog2.onDestroy();
                            liWuDialog2.onDestroyView();
                            liWuDialog2 = null;
                        }
                        liWuDialog2 = new LiWuDialog2((int) Map.get("live_id"));
                        liWuDialog2.show(getSupportFragmentManager(), (int) Map.get("live_id") + "");
                    }
                } catch (Exception e) {

                }

            }
        });
        // Starts the periodic viewer and like polling.
        lunxun();
        //注册广播接受者
        IntentFilter intentFilter = new IntentFilter("name.gift.num");
        // Gift-count broadcasts are forwarded to the adapter; this registration is undone in
        // onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);

    }

    /**
     * Pins the font scale to 1 so the system font-size setting does not change this layout. For
     * example, a user scale of 1.3 is overwritten to 1.0 in the shared configuration whenever
     * resources are requested.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * A code of 0 appends the room and notifies an insertion at the last index. A room already in
     * the "LiveOver" state clears islive and stops the adapter. Any other code shows a toast and
     * closes the screen.
     */
    public void get_onlineroom(int id) {
        ApiRetrofit.getApiService().get_onlineroom(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OnlineRoomModel>() {
                    @Override
                    public void onNext(OnlineRoomModel model) {
                        try {
                            if (model.getCode() == 0) {
                                LiveBroadcastlist.add(model.getLive());
                                adapter.notifyItemInserted(LiveBroadcastlist.size() - 1);
                                if (model.getLive().getLive_state().equals("LiveOver")) {
                                    islive = false;
                                    adapter.stop_live();
                                }
                            } else {
                                showToast("请求直播间失败");
                                finish();
                            }
                        } catch (Exception e) {
                            LogUtils.e("抛异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message, or one that mentions "hostname", is shown as a generic
                        // network error; any other message is shown as is.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    public void get_ingots() {
    }

    public void ingots_take() {
    }

    public void get_ingots_statistics(int id) {
    }

    /**
     * 弹幕聊天
     **/
    private void skipCommon(String content) {
        // Makes onPause keep playback running while the editor is in front; onResume clears the
        // flag again.
        ischat = true;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Intent intent = new Intent(this, EditorViewActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, COMMENT_STATE);
    }

    NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            showToast("网络断开");
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            showToast("网络链接");
            // After reconnecting, the adapter is told to recover through re_net.
            adapter.re_net();
        }
    };

    /**
     * Track hot values from "Hot" messages; see the trace in that case.
     */
    int ole_hot, new_hot;
    /**
     * Created while the activity is built, so it posts to the main thread. The MQTT callback uses
     * it for dialogs and for close_lm.
     */
    Handler handler = new Handler();
    boolean ischat = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled edits are ignored.
        if (resultCode != -1)
            return;
        if (COMMENT_STATE == requestCode) {
            String content = data.getStringExtra("content");
            adapter.liaotian(content);
        }

    }

    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MQTTService.MsgBinder, so this connection only works with that
            // service.
            msgService = ((MQTTService.MsgBinder) service).getService();
            msgService.setOnRefresh(new MQTTService.OnRefresh() {
                @Override
                public void onRefresh(final String progress) {
                    // Messages that arrive after finish() are dropped.
                    if (WatchLiveActivity3.this.isFinishing())
                        return;
                    if (progress == null)
                        return;
                    LogUtils.v("MQTT的数据" + progress);
                    try {

                        // Each message is routed by its "genre" field. Any exception inside the
                        // switch, including one from a null genre, is logged by the outer catch
                        // and that message is dropped.
                        switch (JsonUtil.getjsonitem(progress, "genre")) {
                            case "Message":
                                adapter.dianmu(progress);
                                break;
                            case "Like":
                                adapter.Like(progress);
                                break;
                            case "Focus":
                                adapter.Focus(progress);
                                break;
                            case "Kicking":
                                if (Constants.ACCOUNT != null) {
                                    // The payload is compared as a string with the account id, so
                                    // only the kicked viewer reacts.
                                    if (JsonUtil.getjsonitem(progress, "payload").equals(Constants.ACCOUNT.getId() + "")) {
                                        msgService.send("live/room/leave", GsonUtil.GsonString(room_map), false, 2);
                                        showToast("你以被主播踢出房间");
                                        adapter.Kicking(1, "");
                                    }
                                }
                                break;
                            case "Hot":
                                adapter.redu(progress);
                                // Trace: starting at (ole, new) = (0, 0), hot 50 gives (0, 50) and
                                // hot 70 gives (50, 70). While the two are equal, only new_hot
                                // moves: from (70, 70), hot 90 gives (70, 90).
                                int hot = StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "hot"), 0);
                                if (new_hot == ole_hot) {
                                    new_hot = hot;
                                    break;
                                }
                                ole_hot = new_hot;
                                new_hot = hot;
                                break;
                            case "JoinRoom":
                                adapter.JoinRoom(progress);
                                break;
                            case "StopLive":
                                // Unlike Kicking, this passes code 0 and the full message to
                                // adapter.Kicking.
                                msgService.send("live/room/leave", GsonUtil.GsonString(room_map), false, 2);
                                adapter.Kicking(0, progress);
                                break;
                            case "AnchorOver":
                                adapter.stop_live();
                                break;
                            case "Gift":
                                adapter.liwu(progress);
                                break;
                            case "CONNECT_CLOSED":
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.close_lm();
                                    }
                                });
                                break;
                            case "InviteConnect":
                                // Reacts only when the payload's user_id is this account.
                                // Accepting the dialog answers the invite for the current live_id
                                // and the payload's room_id, then requests an auth token for that
                                // room.
                                if (Constants.ACCOUNT != null) {
                                    if (Constants.ACCOUNT.getId() == StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "user_id"))) {
                                        //弹窗提示
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new ApplyLianmaiDialog(WatchLiveActivity3.this, new ApplyLianmaiDialog.OnSelectedListener() {
                                                    @Override
                                                    public void getData(String str) {
                                                        answerinvite(live_id, StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "room_id")), true);
                                                        get_lm_authtoken(StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "room_id")));
                                                    }
                                                }).show();
                                            }
                                        });

                                    }
                                }
                                break;
                            case "AnswerApplyConnect":
                                if (Constants.ACCOUNT != null) {
                                    // Reacts only when the payload's audience_id is this account;
                                    // it then requests an auth token for the payload's room_id.
                                    if (Constants.ACCOUNT.getId() == StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "audience_id"))) {
                                        get_lm_authtoken(StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "room_id")));
                                    }
                                }
                                break;
                            case "Upgrade":
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            // If LIVEUSERMODEL is set and the payload's account_id
                                            // differs, no dialog is shown. On a match, the grade
                                            // info is stored and the gift dialog refreshed. If
                                            // LIVEUSERMODEL is null, the dialog is still shown
                                            // without an id check.
                                            if (Constants.LIVEUSERMODEL != null) {
                                                if (Constants.LIVEUSERMODEL.getUser().getId() != StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "account_id"), 0))
                                                    return;
                                                Constants.LIVEUSERMODEL.setGrade_info(GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "grade_info"), GradeInfo.class));
                                                if (liWuDialog2 != null)
                                                    liWuDialog2.shuaxin();
                                            }
                                            new UpGradeDialog(WatchLiveActivity3.this, JsonUtil.getjsonitem(JsonUtil.getjsonitem(JsonUtil.getjsonitem(progress, "payload"), "grade_info"), "grade_num")).show();

                                        } catch (Exception e) {
                                            LogUtils.e("抛异常：" + e.getMessage());
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        LogUtils.e("抛异常：" + e.getMessage());
                    }


                }
            });
            // Runs on every connection, so each bind, including a rebind after a room switch,
            // joins the room in room_map.
            if (room_map != null) {
                msgService.send("live/room/join", GsonUtil.GsonString(room_map), false, 2);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {


        }
    };

    int jiange = 250;
    int zongpiaozan;
    int ruleid = 0;

    void lunxun() {
        // Five threads, but only one task is scheduled: it first runs after 2 s and then every 10
        // s on a pool thread, not the main thread. An exception thrown by a run suppresses all
        // later runs.
        executorService = Executors.newScheduledThreadPool(5);

        Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                LogUtils.v("22222222222222222222");
                adapter.get_live_viewers();
                adapter.dianzan();
            }
        };
        executorService.scheduleAtFixedRate(refreshTask, 2000, 10000, TimeUnit.MILLISECONDS);

    }


    LiWuDialog2 liWuDialog2;

    /**
     * AuthToken
     */
    public void get_lm_authtoken(int room_id) {
        ApiRetrofit.getApiService().get_lm_authtoken(room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AuthTokenModel>() {
                    @Override
                    public void onNext(AuthTokenModel model) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    /**
     * 主播邀请处理
     */
    public void answerinvite(int live_id, int invitee_room_id, boolean result) {
        ApiRetrofit.getApiService().answerinvite(live_id, invitee_room_id, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * page is incremented before the request, so the first call asks for page 1, the one after
     * the list this screen opened with. It is rolled back if the request fails.
     */
    public void getLiveList() {
        //直播推荐
        page++;
        ApiRetrofit.getApiService().getlivelist(page, size, "Live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<LiveListModel>() {
                    @Override
                    public void onNext(LiveListModel model) {
                        try {
                            if (model.getCode() == 0) {
                                // Only a code of 0 with a non-null list adds items; the adapter
                                // appends them through addMoreData.
                                if (model.getList() != null)
                                    adapter.addMoreData(model.getList());
                            }
                        } catch (Exception e) {
                            LogUtils.e("抛异常：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        page--;
                    }
                });
    }

    @Override
    protected void onResume() {
        // Playback restarts on every resume, and clearing ischat lets the next onPause pause
        // again. After onStop, onRestart also calls start_play before this runs.
        adapter.start_play();
        ischat = false;
        super.onResume();
    }

    @Override
    protected void onRestart() {
        adapter.start_play();
        super.onRestart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Playback keeps running while the chat editor from skipCommon is open.
        if (!ischat) {
            adapter.pause_play();
        }
        super.onPause();
    }


    /**
     * Cleared when the fetched room reports "LiveOver".
     */
    private boolean islive = true;

    /**
     * Callbacks are unregistered first so they stop reaching the adapter, and the leave message is
     * sent before the service is torn down and unbound. The whole block sits in one try, so the
     * first failure skips the remaining steps, but super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
            unregisterReceiver(broadcastReceiver);
            if (conn != null) {
                if (isServiceRunning(this, MQTTService.class.getName())) {
                    if (msgService != null) {
                        msgService.send("live/room/leave", GsonUtil.GsonString(room_map), false, 2);
                        msgService.des();
                    }
                    unbindService(conn);
                }
            }
            if (mExecutorService != null) {
                mExecutorService.shutdownNow();
            }
            if (executorService != null) {
                executorService.shutdownNow();
            }
            if (adapter != null) {
                adapter.des();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
        super.onDestroy();
    }

    private MQTTService msgService;
    private int live_id;


    /**
     * Scans at most 30 running services and compares class names exactly; an empty list returns
     * false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Passes the broadcast's "data" extra straight to the adapter.
            adapter.send_gif(intent.getStringExtra("data"));

        }

    };
}
