/*
 * Runs the anchor side of a live broadcast in three stages: a setup page for title, cover, public
 * or password mode and beauty; a live page once the push SDK reports streaming; and an end page.
 * Pressing publish runs a chain of requests (real-name check, anchor check, optional room-info
 * upload, then open-live). The open-live reply supplies the push address and live_id, binds
 * MQTTService and starts the push. While live, MQTT messages, a gift broadcast and two repeating
 * timers update shared fields (viewer list and count, hot totals, pending likes), which the
 * main-thread handler and the views show as danmaku, gifts and floating hearts. Closing stops the
 * push and passes live_id to EndLiveActivity.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLiveBase;
import com.alivc.live.pusher.AlivcLiveBaseListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.aliyun.common.utils.ThreadUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.LoadingObserver;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.AnchorOperationDialog;
import com.zd.kuntaibao.dialog.ListDialog;
import com.zd.kuntaibao.dialog.OperationTypeDialog;
import com.zd.kuntaibao.dialog.PersonalInformationDialog;
import com.zd.kuntaibao.dialog.QueenBeautyDialog;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.dialog.WxShareUrlDialog;
import com.zd.kuntaibao.service.MQTTService;
import com.zd.kuntaibao.ui.authentication.AnchorRenZhengActivity;
import com.zd.kuntaibao.ui.authentication.SelectRenZhengActivity;
import com.zd.kuntaibao.ui.authentication.ShiMingRenZhengActivity;
import com.zd.kuntaibao.ui.authentication.model.AnchorAuthModel;
import com.zd.kuntaibao.ui.authentication.model.ShiRenRenZhengModel;
import com.zd.kuntaibao.ui.live.model.BulletChatModel;
import com.zd.kuntaibao.ui.live.model.DogRunModel;
import com.zd.kuntaibao.ui.live.model.FocusMessModel;
import com.zd.kuntaibao.ui.live.model.GiftBean;
import com.zd.kuntaibao.ui.live.model.GradeInfo;
import com.zd.kuntaibao.ui.live.model.ListMode;
import com.zd.kuntaibao.ui.live.model.LiveStatModel;
import com.zd.kuntaibao.ui.live.model.MqttReciveModel;
import com.zd.kuntaibao.ui.live.model.MyRoomModel;
import com.zd.kuntaibao.ui.live.model.OpenLiveRequestModel;
import com.zd.kuntaibao.ui.live.model.StopLiveModel;
import com.zd.kuntaibao.ui.live.pub.beauty.BeautyInterface;
import com.zd.kuntaibao.ui.live.pub.beauty.QueenBeautyImpl;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.JsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.StringUtil;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.util.ToastUtil;
import com.zd.kuntaibao.util.mqtt.model.JoinRoom;
import com.zd.kuntaibao.view.CircleImageView;
import com.zd.kuntaibao.view.GiftEffectsView;
import com.zd.kuntaibao.view.MyDanmuView;
import com.zd.kuntaibao.view.MyDianZan;
import com.zd.kuntaibao.view.MyXinView;
import com.zd.kuntaibao.view.editorview.EditorViewActivity;
import com.zd.kuntaibao.view.giftlistview.GiftItemLayout;
import com.zd.kuntaibao.view.giftlistview.GiftRootLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.webrtc.utils.AlivcLog;

import static com.zd.kuntaibao.constant.Constants.ACCOUNT;
import static com.zd.kuntaibao.constant.Constants.ADCODE;
import static com.zd.kuntaibao.constant.Constants.CITY;
import static com.zd.kuntaibao.constant.Constants.DIANZAN_IMG;
import static com.zd.kuntaibao.constant.Constants.IS_PLAYBACK_REFRESH;
import static com.zd.kuntaibao.constant.Constants.LATITUDE;
import static com.zd.kuntaibao.constant.Constants.LIVEUSERMODEL;
import static com.zd.kuntaibao.constant.Constants.LONGITUDE;
import static com.zd.kuntaibao.constant.Constants.USER_LIVE_URL;

/**
 * 直播页
 */
public class AliStartLiveBroadcastActivity extends BaseActivity {
    /**
     * Camera preview surface. mCallback starts the SDK preview on it the first time its surface is
     * created. Its touch listener in initView turns taps into likes, but only once the setup page
     * is hidden.
     */
    @BindView(R.id.push_container)
    SurfaceView mPreviewView;//推流预览View
    @BindView(R.id.danmuView)
    MyDanmuView danmuView;
    @BindView(R.id.gift_effects)
    GiftEffectsView gift_effects;
    @BindView(R.id.giftRoot)
    GiftRootLayout giftRoot;
    /**
     * Set to this activity in initData and used as the context for dialogs, observers, the comment
     * editor intent and LandingoverdueUtil calls.
     */
    private Activity activity;
    /**
     * Horizontal avatar strip over list. get_live_viewers and the JoinRoom message both refill it
     * by clear, addAll and notifyDataSetChanged, so list must hold the full set to show, not just
     * new items.
     */
    private CommonRecyclerAdapter<ListMode.ListBean> adapter;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.audience_numTxt)
    TextView audienceNumTxt;
    @BindView(R.id.audience_recyclerView)
    RecyclerView audienceRecyclerView;
    @BindView(R.id.beautyLin)
    LinearLayout beautyLin;
    @BindView(R.id.dataLin)
    LinearLayout dataLin;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.flipImg)
    ImageView flipImg;
    @BindView(R.id.flipLin)
    LinearLayout flipLin;
    @BindView(R.id.lbImg)
    ImageView lbImg;
    @BindView(R.id.timer1)
    Chronometer timer1;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    /**
     * Setup stage, made visible in init and hidden by onPushStarted. While it is visible, preview
     * taps are not counted as likes and back simply finishes.
     */
    @BindView(R.id.page1)
    RelativeLayout page1;
    /**
     * Live stage, shown by onPushStarted. While it is visible, back asks for confirmation before
     * ending the broadcast.
     */
    @BindView(R.id.page2)
    RelativeLayout page2;
    /**
     * End stage, shown by onPushStopped. Once it is visible, back just finishes.
     */
    @BindView(R.id.page3)
    LinearLayout page3;
    @BindView(R.id.renshuTxt)
    TextView renshuTxt;
    @BindView(R.id.zanshiTxt)
    TextView zanshiTxt;
    @BindView(R.id.idTxt)
    TextView idTxt;
    @BindView(R.id.reduTxt)
    TextView reduTxt;
    @BindView(R.id.reduTxt1)
    TextView reduTxt1;
    @BindView(R.id.nameTxt)
    TextView nameTxt;

    @BindView(R.id.headImg1)
    CircleImageView headImg1;
    @BindView(R.id.headImg2)
    CircleImageView headImg2;
    @BindView(R.id.close1)
    ImageView close1;
    @BindView(R.id.fanhuiBt)
    Button fanhuiBt;
    @BindView(R.id.guankanhuibiBt)
    Button guankanhuibiBt;
    @BindView(R.id.shujuRel)
    RelativeLayout shujuRel;
    @BindView(R.id.tv_introduction)
    EditText tv_introduction;//开播标题
    @BindView(R.id.liveTxt)
    TextView liveTxt;
    @BindView(R.id.circleTxt)
    TextView circleTxt;
    @BindView(R.id.passLin)
    LinearLayout passLin;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.typeLin)
    LinearLayout typeLin;
    @BindView(R.id.tv_reason1)
    TextView tv_reason1;
    @BindView(R.id.zbxyTxt)
    TextView zbxyTxt;
    @BindView(R.id.firstItemLayout)
    GiftItemLayout firstItemLayout;
    @BindView(R.id.lastItemLayout)
    GiftItemLayout lastItemLayout;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.xinView1)
    MyXinView xinView1;//右侧滑出显示的点赞
    @BindView(R.id.xinView)
    MyDianZan xinView;//点击屏幕显示的点赞
    /**
     * Screen size read in initView. Floating hearts start at (height - 90, width - 180), and the
     * JoinRoom grade effect receives width.
     */
    int height;
    int width;
    /**
     * Latest and previous hot totals taken from Hot messages. Their difference decides how many
     * hearts message 39320 floats before it stops.
     */
    int new_hot;
    int ole_hot;
    /**
     * Created lazily by the SDK's detect or filter create callback and released by
     * customFilterDestroy or onDestroy. It can be null when the beauty dialog or a camera flip
     * uses it.
     */
    BeautyInterface mBeautyManager;//美颜管理
    private Context mContext;
    /**
     * Request code for EditorViewActivity. onActivityResult sends the text returned under it as a
     * comment.
     */
    private final int COMMENT_STATE_ZB = 1001;
    private final int ZB_COMMENT_GET = 1005;
    private final int GET_GIFT = 11058;
    /**
     * True while the danmaku should follow new lines. Message 275 scrolls to the bottom only when
     * it is set, and the scroll listener clears it when the user drags upward.
     */
    private boolean ishuadong = true;
    Random random = new Random();
    /**
     * Starts as the intent's url extra. openroom replaces it with the server's push address before
     * startPublish reads it.
     */
    String rtmpUrl;//开播后的推流地址
    String cover = "";
    /**
     * Cover picked in the gallery. sendroom_info uploads it only when it is not null.
     */
    private File imgFile;
    @BindView(R.id.et_send_message)
    EditText et_send_message;
    /**
     * Stays -1 until open-live succeeds. get_live_viewers skips polling while it is not positive.
     * Like, comment, dog-run, stats, share and viewer-list calls all send its current value.
     */
    private int live_id = -1;
    /**
     * Built during construction on the main thread, so its messages, and the runnables posted to
     * it (including the repeating viewer and like jobs), run on the UI thread. onDestroy clears
     * everything queued here, which also ends those jobs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent 500 ms after each new danmaku line so the new line is laid out before the
                // container scrolls to its end.
                case 275://弹幕滚动到底部
                    if (ishuadong)
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    break;
                case 39320://右侧逐个飘出点赞
                    // Floats one heart every 500 ms until zongpiaozan exceeds the hot increase,
                    // then records the current total as seen. Example: ole_hot 10 and new_hot 13
                    // give a limit of 3. Counter values 0, 1, 2 and 3 each float a heart and
                    // reschedule; at 4 > 3, ole_hot becomes 13 and the counter resets, so four
                    // hearts float.
                    if (zongpiaozan > new_hot - ole_hot) {
                        ole_hot = new_hot;
                        zongpiaozan = 0;
                    } else {
                        zongpiaozan++;
                        // Picks one of DIANZAN_IMG's first 14 entries at random, so that array
                        // must hold at least 14 images. The same pick is used for tap hearts.
                        xinView1.start(height - 90, width - 180, DIANZAN_IMG[random.nextInt(14)]);
                        handler.sendEmptyMessageDelayed(39320, 500);
                    }
                    break;
            }
        }
    };
    /**
     * Viewers shown in the avatar strip. get_live_viewers replaces it with at most the server's
     * first three, and JoinRoom appends to it only while it holds fewer than three.
     */
    private List<ListMode.ListBean> list = new ArrayList<>();
    int zongpiaozan = 0;//本轮已飘出的点赞数
    /**
     * Index of the next dog-run rule in listBeans. It advances only when that rule fires, so rules
     * fire one after another in list order.
     */
    int select = 0;
    /**
     * Counts chronometer ticks since the live timer started. It is compared with each rule's
     * duration.
     */
    int run_dog_time = 0;
    int dianzan;//待上传
    int dz;//屏幕点击次数
    /**
     * Viewer count from the last poll, plus one for each JoinRoom whose avatar was not already in
     * list.
     */
    int audienceNum = 0;
    /**
     * Handles the name.gift.num broadcast registered in initView. The data extra is GiftBean JSON
     * and becomes a danmaku line such as 送主播 name*3. The scroll message is sent even when parsing
     * yields null and no line is added.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            GiftBean giftBean = GsonUtil.GsonToBean(data, GiftBean.class);
            if (giftBean != null)
                danmuView.setData(0, new BulletChatModel(giftBean.getAccount_name(), "送主播 " + giftBean.getGift_name() + "*" + giftBean.getGroup(), "", giftBean.getAccount_id(), giftBean.getGrade_info()));
            handler.sendEmptyMessageDelayed(275, 500);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_start_live_broadcast;
    }

    /**
     * Forces fontScale back to 1 whenever the system value differs, so sp-sized text keeps the
     * size the layouts were built for. For example, a system scale of 1.3 is overwritten with 1
     * and the resources are updated before they are returned.
     */
    @Override
    public Resources getResources() {
        //字体不随系统大小变化
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    /**
     * Sets up the status bar, fills default location values and the anchor header, installs the
     * chronometer tick that drives dog-run reports, and fetches the dog-run rules.
     */
    @Override
    protected void initData() {
        mContext = this;
        activity = this;
        //状态栏
        Window window = getWindow();
        // Clears translucent mode and lets the window paint a transparent bar, with the layout
        // drawn beneath it. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flag);


        // Fills the shared location constants with fixed values when they are empty. openroom
        // sends LONGITUDE and LATITUDE to the server as strings, so they must not stay null or
        // blank.
        try {
            if (LONGITUDE == null || LONGITUDE.isEmpty()) {
                LONGITUDE = "118.165964";
            }
            if (LATITUDE == null || LATITUDE.isEmpty()) {
                LATITUDE = "39.695612";
            }
            if (CITY == null || CITY.isEmpty()) {
                CITY = "唐山市";
            }
            if (ADCODE == null || ADCODE.isEmpty()) {
                ADCODE = "130203";
            }
        } catch (Exception e) {
        }

        // Only a starting value; the push address actually used comes from the open-live response.
        rtmpUrl = getIntent().getStringExtra("url");

        // Name and avatar come from LIVEUSERMODEL's review data. If the model, its review or the
        // avatar is missing, both head images fall back to the app logo.
        if (LIVEUSERMODEL != null && LIVEUSERMODEL.getReview() != null) {
            nameTxt.setText(LIVEUSERMODEL.getReview().getName() + "");
            if (LIVEUSERMODEL.getReview().getAvatar() != null) {
                ImageUtil.setimg(mContext, LIVEUSERMODEL.getReview().getAvatar() + "", headImg1, 1000);
                ImageUtil.setimg(mContext, LIVEUSERMODEL.getReview().getAvatar() + "", headImg2, 1000);
            } else {
                ImageUtil.setimg(mContext, R.mipmap.logo, headImg1, 1000);
                ImageUtil.setimg(mContext, R.mipmap.logo, headImg2, 1000);
            }
        } else {
            ImageUtil.setimg(mContext, R.mipmap.logo, headImg1, 1000);
            ImageUtil.setimg(mContext, R.mipmap.logo, headImg2, 1000);
        }

        if (ACCOUNT != null) {
            idTxt.setText("星河号：" + ACCOUNT.getId());
        }
        // Fires while the chronometer runs, which starts only in init_daojishi after the push
        // begins. For public rooms (type empty), the rule at index select fires when its duration
        // equals the tick count. With durations 60 and 120, run_dog is sent at tick 60 with the
        // first dog count and at tick 120 with the second. Password rooms never report.
        timer1.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                run_dog_time++;
                if (type.equals("")) {
                    if (listBeans == null)
                        return;
                    if (select < listBeans.size() &&
                            listBeans.get(select).getDuration() == run_dog_time) {
                        run_dog(listBeans.get(select).getDog_count());
                        select++;
                    }
                }
            }
        });
        // Loads the rules now so listBeans is filled before the first tick.
        get_run_dog();
        // Gives the danmaku view the container it scrolls when new lines arrive.
        danmuView.setscrollView(scrollView);
    }

    /**
     * Sets up the SDK, the pusher and the UI, then starts two repeating jobs: viewer polling every
     * 60 seconds and like upload every 5 seconds.
     */
    @Override
    protected void initView() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        //初始化sdk授权
        AlivcLiveBase.setListener(new AlivcLiveBaseListener() {
            @Override
            public void onLicenceCheck(AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode result, String reason) {
                Log.e(TAG, "onLicenceCheck: " + result + ", " + reason);
            }
        });
        // The listener is set just before registration so the license check result is logged.
        AlivcLiveBase.registerSDK();

        //推流
        init();
        // init shows the setup page and wires the inputs first. initzhibo then builds the pusher
        // and adds the surface callback, so the pusher exists by the time the surface is created.
        initzhibo();


        // Prefills the title and cover from the server's room record.
        getmyroom();
        //礼物数量监听
        IntentFilter filter = new IntentFilter();
        filter.addAction("name.gift.num");
        // Unregistered in onDestroy.
        registerReceiver(broadcastReceiver, filter);

        // Each avatar cell loads the viewer's avatar URL, or the app logo when there is none.
        adapter = new CommonRecyclerAdapter<ListMode.ListBean>(this, R.layout.item_audience, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final ListMode.ListBean item, int position) {
                if (item.getAvatar() != null) {
                    ImageUtil.setimg(AliStartLiveBroadcastActivity.this, item.getAvatar(), (ImageView) helper.getView(R.id.headImg), 1000);
                } else {
                    ImageUtil.setimg(AliStartLiveBroadcastActivity.this, R.mipmap.logo, (ImageView) helper.getView(R.id.headImg), 1000);
                }
            }
        };
        // 设置横向排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        audienceRecyclerView.setLayoutManager(layoutManager);
        audienceRecyclerView.setAdapter(adapter);

        // Each pool runs its Runnable once. The Runnable then re-posts itself on the main-thread
        // handler, so every later run happens on the UI thread and stops when onDestroy clears the
        // handler. The first get_live_viewers call returns early because live_id is still -1.
        mExecutorService = Executors.newScheduledThreadPool(3);
//每60秒执行一次
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 1000 * 60);
                get_live_viewers();
            }
        });
        mExecutorService2 = Executors.newScheduledThreadPool(3);
//每5秒执行一次
        mExecutorService2.execute(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 1000 * 5);
                // Uploads only when taps are pending. live_like resets dianzan to 0 when a reply
                // arrives. Example: three liked taps inside one five-second window go out as a
                // single request with count 3.
                if (dianzan > 0)
                    live_like(dianzan);
            }
        });
        // Tapping any avatar opens the full viewer list for live_id.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                new ListDialog(AliStartLiveBroadcastActivity.this, AliStartLiveBroadcastActivity.this, "观看列表", live_id, new ListDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data) {

                    }
                }, false).show();
            }
        });
        // Counts every touch-down in dz, but only every second one becomes a like, and only while
        // live (page1 GONE). Taps 1 to 4 give hearts on taps 2 and 4, raise dianzan by 2 and
        // vibrate for 100 ms each time. Returning false leaves the event to other handlers.
        mPreviewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dz++;
                        if (page1.getVisibility() == View.GONE) {

                            if (dz % 2 == 0) {
                                int x = (int) motionEvent.getRawX();
                                int y = (int) motionEvent.getRawY();
                                // One heart appears near the finger and another floats up from the
                                // lower right, like the Hot animation.
                                xinView.start(y - 200, x - 100, DIANZAN_IMG[random.nextInt(14)]);
                                xinView1.start(height - 90, width - 180, DIANZAN_IMG[random.nextInt(14)]);
                                dianzan++;
                                vibrator.vibrate(100);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("wwwwww", "实时位置：(" + motionEvent.getX() + "," + motionEvent.getY());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sends the pending like count for live_id. dianzan is zeroed on any reply, whatever its code;
     * errors only show a toast.
     */
    public void live_like(int count) {
        ApiRetrofit.getApiService().live_like(live_id, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dianzan = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }

                });
    }

    /**
     * Refreshes the viewer count and the first three avatars for the current live_id.
     */
    public void get_live_viewers() {
        if (live_id <= 0) {
            return;
        }
        ApiRetrofit.getApiService().get_live_viewers(live_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SimpleObserver<ListMode>() {

                    @Override
                    public void onNext(ListMode model) {
                        try {
                            if (model.getCode() == 0) {
                                // A negative count hides the number. Zero or more is stored in
                                // audienceNum and shown formatted by DataFormat.zhuanhuan.
                                if (model.getCount() >= 0) {
                                    if (audienceNumTxt != null) {
                                        audienceNum = model.getCount();
                                        audienceNumTxt.setText(DataFormat.zhuanhuan(audienceNum));
                                        audienceNumTxt.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (audienceNumTxt != null)
                                        audienceNumTxt.setVisibility(View.GONE);
                                }
                                if (model.getList() != null) {
                                    // Trims the server list to three entries, the same limit
                                    // JoinRoom keeps when it adds viewers.
                                    list = model.getList();
                                    if (list.size() > 3)
                                        list = list.subList(0, 3);
                                    adapter.clear();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any non-zero code is passed to LandingoverdueUtil.verification.
                                LandingoverdueUtil.verification(model, AliStartLiveBroadcastActivity.this, AliStartLiveBroadcastActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored; the handler runs the next poll a minute later anyway.
                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    /**
     * 初始化
     */
    void init() {
        // ischumo marks an active finger drag. Because of it, only scrolling by the user, not the
        // scrolls the code starts, can pause auto-follow.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ischumo = false;
                        LogUtils.v("22222222222222");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ischumo = true;
                        LogUtils.v("111111111111111");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling up during a drag stops auto-follow. Reaching the exact bottom offset,
                // content height minus viewport height, turns it back on and clears the drag flag.
                if (scrollY < oldScrollY) {
                    if (ischumo) {
                        ishuadong = false;
                        danmuView.setishuadong(ishuadong);
                    }
                }
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    ishuadong = true;
                    ischumo = false;
                    danmuView.setishuadong(ishuadong);
                }
            }
        });

        //准备开播
        page1.setVisibility(View.VISIBLE);
        page2.setVisibility(View.GONE);
        page3.setVisibility(View.GONE);

        // data is the tapped line's id, parsed with StringUtil.getInt (0 when it is not a number).
        // The profile dialog opens with mode 3. Unless its result contains 关注, an operation dialog
        // for the same id and live_id follows.
        danmuView.setOnSelectedListener(new MyDanmuView.OnSelectedListener() {
            @Override
            public void listener(String data) {
                new PersonalInformationDialog(AliStartLiveBroadcastActivity.this, AliStartLiveBroadcastActivity.this, new PersonalInformationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data1) {
                        if (!data1.contains("关注")) {
                            new OperationTypeDialog(AliStartLiveBroadcastActivity.this, AliStartLiveBroadcastActivity.this, new OperationTypeDialog.OnSelectedListener() {
                                @Override
                                public void getData(String data2) {

                                }
                            }, StringUtil.getInt(data, 0), live_id).show();
                        }
                    }
                }, StringUtil.getInt(data, 0), 3).show();
            }
        });
        // The box never takes focus. A tap opens EditorViewActivity with its current text, and the
        // edited text comes back through onActivityResult.
        et_send_message.setFocusable(false);//禁止点击
        et_send_message.setFocusableInTouchMode(false);//禁止点击
        et_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mesage = et_send_message.getText() + "";
                if (TextUtils.isEmpty(mesage)) {
                    skipCommon("");
                } else {
                    skipCommon(mesage);
                }
            }
        });
    }


    /**
     * Builds the push config and the pusher, adds the surface callback, registers the info and
     * network listeners and installs beauty processing. It must run before the surface is created
     * and before startPublish.
     */
    void initzhibo() {
        // 初始化推流配置类
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        // （必须设置）分辨率540P
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        // （必须设置）帧率 20
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        // 设置是否答应码率控制
        mAlivcLivePushConfig.setEnableBitrateControl(true);
        // 开启自适应分辨率
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        // 设置预览方向
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        // 设置音频规格
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        // 设置预览平铺模式: 裁剪（CROP）
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);

        // 创建推流器：AlivcLivePusher，用mAlivcLivePushConfig初始化config
        mAlivcLivePusher = new AlivcLivePusher();
        // Loaded before init is called on the new pusher.
        System.loadLibrary("all_in_one");//加载第三方库
        mAlivcLivePusher.init(getApplicationContext(), mAlivcLivePushConfig);

        // 配置log保存路径
        getFilePath(getApplicationContext(), "log_path");

        // mCallback starts the preview the first time this surface is created.
        mPreviewView.getHolder().addCallback(mCallback);

        //注册各项监听

        //设置推流监听
        mAlivcLivePusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {
            @Override
            public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
                //预览开始通知，在startPreview成功后回调
                LogUtils.v("预览开始通知");
            }

            @Override
            public void onPreviewStopped(AlivcLivePusher alivcLivePusher) {
                //预览停止通知，在stopPreview成功后回调

            }

            // View changes in this callback are posted with ThreadUtils.runOnUiThread instead of
            // being made directly.
            @Override
            public void onPushStarted(AlivcLivePusher alivcLivePusher) {
                //推流开始通知，在startPush成功后回调
                LogUtils.v("推流开始通知");
                // Moves to the live page, posts the fixed welcome notice in its given color and
                // dismisses the loading dialog left by the publish chain. It then starts the
                // timer, which also starts dog-run ticking.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAlivcLivePusher.setAutoFocus(true);
                        ToastUtil.show("开启成功");
                        page1.setVisibility(View.GONE);
                        page2.setVisibility(View.VISIBLE);
                        page3.setVisibility(View.GONE);
                        danmuView.setData(1, new BulletChatModel("", "欢迎来到直播间！星河严禁未成年人进行直播或打赏，请大家共同遵守、监督。直播间内严禁出现违规违法、低俗色情、吸烟酗酒等内容，若有违规行为强制停止，甚至封号。", "FFC44A", 0, null));
                        first = false;
                        firstTime = 0;
                        dismissLoading();
                        init_daojishi();
                    }
                });
            }

            @Override
            public void onPushPaused(AlivcLivePusher alivcLivePusher) {
                //推流暂停通知，在pause成功后回调

            }

            @Override
            public void onPushResumed(AlivcLivePusher alivcLivePusher) {
                //推流恢复通知，在resume成功后回调

            }

            // Shows the end page at most once: the page3 check stops repeated stop callbacks from
            // stopping the timer again and overwriting timeTxt.
            @Override
            public void onPushStopped(AlivcLivePusher alivcLivePusher) {
                //推流停止通知，在stopPush成功后回调
                LogUtils.v("推流停止通知");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // first is cleared in onPushStarted and guards the switch to the end page.
                        if (!first) {
                            if (page3.getVisibility() == View.GONE) {
                                page1.setVisibility(View.GONE);
                                page2.setVisibility(View.GONE);
                                page3.setVisibility(View.VISIBLE);
                                timer1.stop();
                                timeTxt.setText(timer1.getText().toString());
                            }
                        }
                    }
                });
            }

            @Override
            public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
                //推流重启通知，在restartPush成功后回调
                LogUtils.v("推流重启通知");
            }

            @Override
            public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
                //首帧渲染通知，在startPreview成功后首帧回调
                LogUtils.v("首帧渲染通知");
            }

            @Override
            public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {
                //丢帧通知
                LogUtils.v("丢帧通知");
            }

            @Override
            public void onAdjustBitrate(AlivcLivePusher alivcLivePusher, int i, int i1) {
                //调整码率通知

            }

            @Override
            public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {
                //调整帧率通知
            }

            @Override
            public void onPushStatistics(AlivcLivePusher alivcLivePusher, AlivcLivePushStatsInfo alivcLivePushStatsInfo) {
                //推流统计信息通知
            }

            @Override
            public void onFirstFramePushed(AlivcLivePusher alivcLivePusher) {
                //首帧推送通知，在startPush成功后首帧回调

            }
        });
        //设置推流网络监听
        mAlivcLivePusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            @Override
            public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
                //网络差：上行网络质量为差时会收到此回调
                ToastUtil.show_center("当前网络差");
            }

            @Override
            public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
                //网络恢复时会收到此回调
                ToastUtil.show_center("网络恢复");
            }

            @Override
            public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
                //重连开始：推流连接中断后SDK开始重连时收到此回调
                ToastUtil.show_center("开始重连");
            }

            @Override
            public void onConnectFail(AlivcLivePusher alivcLivePusher) {
                //连接失败时会收到此回调
                ToastUtil.show_center("连接失败");
            }

            @Override
            public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
                //重连成功：SDK内重连直播服务器成功后会收到此回调
                ToastUtil.show_center("重连成功");
            }

            @Override
            public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
                //重连失败时会收到此回调
                ToastUtil.show_center("重连失败");
            }

            @Override
            public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
                //发送数据超时回调：SDK向直播推流服务器发送数据的过程超时
                ToastUtil.show_center("连接超时");
            }

            @Override
            public void onSendMessage(AlivcLivePusher alivcLivePusher) {
            }

            @Override
            public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
                //连接断开：已经推流成功，推流连接中断时会收到此回调
            }

            @Override
            public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
                //推流丢包信息反馈
            }

            @Override
            public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
                //推流地址过期通知，返回null表示不替换推流地址
                return null;
            }
        });
        // 初始化美颜效果
        initBeauty();
    }

    /**
     * Called from both create callbacks. The null check keeps a single instance, whichever
     * callback runs first.
     */
    private void initBeautyManager() {
        if (mBeautyManager == null) {
            mBeautyManager = new QueenBeautyImpl();
        }
    }

    /**
     * Hooks the beauty manager into the pusher's frame pipeline through a detect stage and a
     * filter stage.
     */
    void initBeauty() {


        // 设置美颜处理类
        mAlivcLivePusher.setCustomDetect(new AlivcLivePushCustomDetect() {
            @Override
            public void customDetectCreate() {
                // 创建其他美颜实现类
                initBeautyManager();
            }

            // Passes each frame with the current mCameraId so processing matches the active lens.
            // The return value is always 0, and the texture is not replaced in this stage.
            @Override
            public long customDetectProcess(long textureId, int textureWidth, int textureHeight, int extraInfo, int textureFormat, long extension) {

                // 美颜处理
                if (mBeautyManager != null) {
                    mBeautyManager.onDrawFrame(textureId, 1, textureWidth, textureHeight, 0, mCameraId);
                    Log.d(TAG, "keria: 0");
                }

                return 0;
            }

            @Override
            public void customDetectDestroy() {

            }
        });

        // 设置滤镜处理类
        mAlivcLivePusher.setCustomFilter(new AlivcLivePushCustomFilter() {
            @Override
            public void customFilterCreate() {
                // 创建其他美颜实现类
                initBeautyManager();
            }

            // Returns the manager's output texture, or the input texture unchanged while no
            // manager exists, so frames keep flowing with or without beauty.
            @Override
            public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {

                // 滤镜美颜处理
                if (mBeautyManager != null) {
                    inputTexture = mBeautyManager.onTextureInput(inputTexture, textureWidth, textureHeight);
                }

                return inputTexture;
            }

            // Releases the manager when the filter is torn down. The next create callback builds a
            // fresh one.
            @Override
            public void customFilterDestroy() {
                destroyBeautyManager();
            }
        });
    }

    /**
     * The null check and reset make repeated calls harmless. onDestroy performs the same release.
     */
    private void destroyBeautyManager() {
        if (mBeautyManager != null) {
            mBeautyManager.release();
            mBeautyManager = null;
        }
    }

    /**
     * Returns externalFilesDir/dirName when external storage is mounted, otherwise
     * filesDir/dirName, and creates the directory if it is missing. Example: log_path with no
     * mounted storage gives filesDir + separator + log_path.
     */
    public static String getFilePath(Context context, String dirName) {
        String storagePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 获取SDCard指定目录下
            storagePath = context.getExternalFilesDir(dirName).getAbsolutePath();
        } else {
            // 获取应用内部文件目录
            storagePath = context.getFilesDir() + File.separator + dirName;
        }

        File fileDir = new File(storagePath);
        if (!fileDir.exists())
            fileDir.mkdirs();
        AlivcLog.d("1", "log filePath====>" + storagePath);
        return storagePath;
    }

    /**
     * 开始直播计时
     */
    void init_daojishi() {
        timer1.setBase(SystemClock.elapsedRealtime());//计时器清零
        int hour = (int) ((SystemClock.elapsedRealtime() - timer1.getBase()) / 1000 / 60);
        // The base was set to now just above, so the computed value is 0 and the format becomes
        // 00:%s. After 5 minutes 3 seconds the display reads 00:05:03. The prefix is built once
        // and does not change later.
        timer1.setFormat("0" + String.valueOf(hour) + ":%s");
        timer1.start();
    }

    /**
     * These pools only launch the repeating viewer and like jobs; the repetition itself runs on
     * handler.
     */
    private ExecutorService mExecutorService;
    private ExecutorService mExecutorService2;

    /**
     * Resumes the push and the background music on return to the foreground. State or argument
     * errors from the SDK are only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.resume();
                mAlivcLivePusher.resumeBGM();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses the push and the background music when the activity leaves the foreground. Only
     * IllegalStateException is caught here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAlivcLivePusher != null) {
            if (mAlivcLivePusher != null) {
                try {
                    mAlivcLivePusher.pause();
                    mAlivcLivePusher.pauseBGM();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Tears down in this order: beauty manager, pusher, MQTT binding, gift receiver, timer, queued
     * handler work (which ends the repeating jobs), danmaku and effects. All steps share one try
     * block, so an exception in one step silently skips the steps after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mBeautyManager != null) {
                mBeautyManager.release();
                mBeautyManager = null;
            }
            if (null != mAlivcLivePusher) {
                mAlivcLivePusher.destroy();
            }

            // Unbinds only while MQTTService is listed as running, since unbindService on a
            // connection that was never bound throws.
            if (conn != null && isServiceRunning(this, MQTTService.class.getName())) {
                unbindService(conn);
            }
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
            if (timer1 != null)
                timer1.stop();
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            if (danmuView != null)
                danmuView.destory();
            if (gift_effects != null)
                gift_effects.stop();
        } catch (Exception e) {

        }
    }

    /**
     * 开始推流，正在推流时先停止
     */
    private void startPublish() {
        LogUtils.v("startPublish");
        // Stops any push already running, then pushes to rtmpUrl. Success is reported through
        // onPushStarted, not by this call.
        if (mAlivcLivePusher != null) {
            LogUtils.v("111111111");
            if (mAlivcLivePusher.isPushing()) {
                mAlivcLivePusher.stopPush();
            }
            LogUtils.v("2222222222222");
            mAlivcLivePusher.startPush(rtmpUrl);
            LogUtils.v("33333333333333");
        }
    }

    /**
     * 停止推流，调用stopPush
     */
    private void stopPublish() {
        // An IllegalStateException from the SDK is only logged. The end page appears later,
        // through onPushStopped.
        if (null != mAlivcLivePusher) {
            try {
                mAlivcLivePusher.stopPush();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by a finger drag on scrollView. It is cleared on touch-down and when the view reaches
     * its bottom.
     */
    boolean ischumo = false;//正在触摸滑动中
    boolean ismessage = true;
    /**
     * Log tag shared by the license and beauty logs.
     */
    String TAG = "QueenBeautyImpl   ";
    Vibrator vibrator;
    /**
     * 当前摄像头id
     */
    private int mCameraId = 1;
    /**
     * Only the first UNINITED to CREATED change starts the preview. A surface created again after
     * DESTROYED is only marked RECREATED, and no preview call is made here.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;
    SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            // 如果是从未初始化状态切换到surface创建状态, 那么就走startPreview流程
            if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                mSurfaceStatus = SurfaceStatus.CREATED;
                if (mAlivcLivePusher != null) {
                    try {
                        mAlivcLivePusher.startPreview(mPreviewView);
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (IllegalStateException e) {
                        e.toString();
                    }
                }
                //如果是从销毁状态恢复, 标记为重新创建
            } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                mSurfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceStatus = SurfaceStatus.DESTROYED;
        }
    };
    private boolean isPause = false;//是否已经暂停
    private boolean first = false;
    private boolean sendat = false;
    private long firstTime = 0;
    private long seTime = 0;
    int status = 1;
    /**
     * Set by the mode buttons. Only public rooms run dog-run reports.
     */
    String type = ""; // ""为公开
    /**
     * Set by a cover pick or by any title edit after getmyroom. When true, the room info is
     * uploaded before open-live.
     */
    boolean isxiugai = false;//是否修改过直播标题和封面

    /**
     * Repeated taps on the same id are dropped through ClickUtils.isFastDoubleClick before any
     * action runs.
     */
    @OnClick({R.id.close1, R.id.fanhuiBt, R.id.flipLin, R.id.closeImg, R.id.coverImg,
            R.id.shareImg, R.id.lbImg, R.id.circleTxt, R.id.liveTxt, R.id.zbxyTxt, R.id.flipImg, R.id.publishLin,
            R.id.beautyLin})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.fanhuiBt:
            case R.id.close1:
                finish();
                break;
            // The mode buttons switch the highlight and the password row. openroom later chooses
            // its overload from the row's visibility, not from type.
            case R.id.liveTxt:
                liveTxt.setBackgroundResource(R.drawable.circular_solid_live_type_select);
                circleTxt.setBackgroundResource(0);
                passLin.setVisibility(View.GONE);
                type = "";
                break;
            case R.id.circleTxt:
                circleTxt.setBackgroundResource(R.drawable.circular_solid_live_type_select);
                liveTxt.setBackgroundResource(0);
                passLin.setVisibility(View.VISIBLE);
                type = "加密";
                break;
            // Checks the title and, in password mode, the password, then starts the chain
            // realnameauth, get_anchorauth, optional sendroom_info, openroom and startPublish.
            case R.id.publishLin://开启直播
                if (tv_introduction.getText().toString().isEmpty()) {
                    showToast("请输入开播标题");
                    return;
                }
                if (passLin.getVisibility() == View.VISIBLE) {
                    if (passEt.getText().toString().isEmpty()) {
                        showToast("请输入房间密码");
                        return;
                    }
                }
                realnameauth();
                break;
            // After confirmation, stops the push, copies the frozen timer text into timeTxt and
            // leaves through get_livestat.
            case R.id.closeImg://关闭
                new TipsDialog(this, "您确定要结束直播吗？", "确定", new TipsDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data1) {
                        stopPublish();
                        timer1.stop();
                        timeTxt.setText(timer1.getText().toString());
                        get_livestat();
                    }
                }).show();
                break;
            // Single image, compressed and cropped to a fixed 1:1 square. The result arrives in
            // onActivityResult under CHOOSE_REQUEST.
            case R.id.coverImg://设置封面
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)
                        .setCircleStrokeWidth(3)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(false)
                        .rotateEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // mCameraId toggles between the SDK's front and back ids on each switchCamera call, so
            // the beauty manager is told the new lens both here and for every frame.
            case R.id.flipImg:
            case R.id.flipLin://翻转摄像头
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId();
                } else {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
                }
                mAlivcLivePusher.switchCamera();
                if (mBeautyManager != null) {
                    mBeautyManager.switchCameraId(mCameraId);
                }
                break;
            case R.id.beautyLin:
                Beauty_enable();
                break;
            // Operation menu: 美颜 opens the beauty panel. Any other choice becomes the title of a
            // list dialog for live_id.
            case R.id.lbImg:
                new AnchorOperationDialog(this, this, new AnchorOperationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data1) {
                        if (data1.equals("美颜")) {
                            Beauty_enable();
                        } else {
                            new ListDialog(AliStartLiveBroadcastActivity.this, AliStartLiveBroadcastActivity.this, data1, live_id, new ListDialog.OnSelectedListener() {
                                @Override
                                public void getData(String data2) {

                                }
                            }, true).show();
                        }
                    }
                }).show();
                break;
            // The share dialog gets a download page address whose schema parameter is the
            // URL-encoded watch address with live_id, plus the anchor name and the trimmed title.
            case R.id.shareImg:
                new WxShareUrlDialog(mContext,
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.zdkj.facelive&android_schema=" + urlEncoded("watchlive://look/live?" + live_id),
                        Constants.LIVEUSERMODEL.getReview().getName(),
                        tv_introduction.getText().toString().trim()).show();
                break;
            case R.id.zbxyTxt:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "星河空间主播协议")
                        .putExtra("url", USER_LIVE_URL));
                break;
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it URL-encodes the text as UTF-8;
     * for example, a?b=c d becomes a%3Fb%3Dc+d. If encoding throws, the exception is logged and an
     * empty string is returned.
     */
    public String urlEncoded(String url) {
        String encodedString = "";
        if (url == null || url.equals("")) {
            return encodedString;
        }
        try {
            encodedString = URLEncoder.encode(
                    new String(url.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedString;
    }

    /**
     * 美颜参数
     */
    void Beauty_enable() {
        // Opens the beauty panel on the current manager, which stays null until the SDK's create
        // callback has run.
        new QueenBeautyDialog(this, mBeautyManager).show();
    }

    /**
     * Only RESULT_OK results are handled; cancelled editor or picker results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Comment editor: the returned content is put back into the box and sent only when it
            // is not blank.
            if (requestCode == COMMENT_STATE_ZB) {
                ismessage = true;
                String content = data.getStringExtra("content");
                data.getBooleanExtra("isComment", false);
                et_send_message.setText(content);
                if (!et_send_message.getText().toString().trim().equals(""))
                    sendmessage(et_send_message.getText().toString());
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // With single selection the loop runs once. If more items arrive, the last item's
                // compressed file becomes both the preview and the upload.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Bitmap bitmap = null;
                for (LocalMedia localMedia : selectList) {
                    imgFile = new File(localMedia.getCompressPath());
                    bitmap = BitmapFactory.decodeFile(localMedia.getCompressPath());
                }
                ImageUtil.setimg(this, bitmap, coverImg, 8);
                isxiugai = true;
            }
        }
    }

    /**
     * 开启直播
     */
    public void openroom() {
        // With the password row visible, the password overload handles everything. Otherwise the
        // server opens a public room at the stored coordinates. On code 0 with a push address,
        // rtmpUrl and live_id are stored, MQTTService is bound for that live_id and the push
        // starts. Every outcome dismisses the loading dialog.
        if (passLin.getVisibility() == View.VISIBLE) {
            openroom(passEt.getText().toString());
            return;
        }
        ApiRetrofit.getApiService().openlive(LONGITUDE + "", LATITUDE + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new LoadingObserver<OpenLiveRequestModel>(activity) {
                    @Override
                    public void onSuccess(OpenLiveRequestModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            // Only this public path sets IS_PLAYBACK_REFRESH.
                            IS_PLAYBACK_REFRESH = true;
                            if (!TextUtils.isEmpty(model.getPush_address())) {
                                rtmpUrl = model.getPush_address();
                                live_id = model.getLive_id();
                                try {
                                    // Binding is posted to the UI thread. conn then receives the
                                    // service and starts routing its messages.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, MQTTService.class);
                                            intent.putExtra("live_id", live_id);
                                            bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(rtmpUrl)) {
                                    Toast.makeText(getApplicationContext(), "地址不能为空！", Toast.LENGTH_SHORT).show();
                                }
                                startPublish();
                            } else {
                                ToastUtil.show("直播地址出现问题，请咨询客服");
                            }
                        } else {
                            LandingoverdueUtil.verification(model, mContext, AliStartLiveBroadcastActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * 开启直播
     */
    public void openroom(String password) {
        // Same flow as openroom(), with the room password sent as a third argument. This path does
        // not set IS_PLAYBACK_REFRESH.
        ApiRetrofit.getApiService().openlive(LONGITUDE + "", LATITUDE + "", password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new LoadingObserver<OpenLiveRequestModel>(activity) {
                    @Override
                    public void onSuccess(OpenLiveRequestModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            if (!TextUtils.isEmpty(model.getPush_address())) {
                                rtmpUrl = model.getPush_address();
                                live_id = model.getLive_id();
                                try {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, MQTTService.class);
                                            intent.putExtra("live_id", live_id);
                                            bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(rtmpUrl)) {
                                    Toast.makeText(getApplicationContext(), "地址不能为空！", Toast.LENGTH_SHORT).show();
                                }
                                startPublish();
                            } else {
                                ToastUtil.show("直播地址出现问题，请咨询客服");
                            }
                        } else {
                            LandingoverdueUtil.verification(model, mContext, AliStartLiveBroadcastActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Fills the title and cover from the saved room. The isFinishing check skips the update once
     * the page is closing.
     */
    public void getmyroom() {
        ApiRetrofit.getApiService().getmyroom().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<MyRoomModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyRoomModel model) {
                        try {
                            if (isFinishing()) return;
                            if (model.getCode() == 0) {
                                // Code 0 fills the saved title (when not empty) and the cover URL.
                                // Any other code builds a default title from the anchor name plus
                                // 开播了. Exceptions here, for example from a missing room object,
                                // are swallowed.
                                if (!model.getRoom().getReview_name().equals(""))
                                    tv_introduction.setText(model.getRoom().getReview_name());
                                if (model.getRoom().getReview_cover() != null) {
                                    cover = model.getRoom().getReview_cover();
                                    ImageUtil.setimg(mContext, model.getRoom().getReview_cover(), coverImg, 8);
                                }
                            } else if (model.getCode() == 1) {
                                String name = "";
                                if (LIVEUSERMODEL != null)
                                    name = Constants.LIVEUSERMODEL.getReview().getName();
                                tv_introduction.setText(name + "开播了");
                            } else {
                                String name = "";
                                if (LIVEUSERMODEL != null)
                                    name = Constants.LIVEUSERMODEL.getReview().getName();
                                tv_introduction.setText(name + "开播了");
                            }
                            // Added after the title is filled, so the programmatic fill does not
                            // count as an edit. Any later change sets isxiugai, which makes
                            // publishing upload the room info first.
                            tv_introduction.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    isxiugai = true;
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Dog-run rules from get_run_dog, sorted by the element type's own ordering. The tick listener
     * walks them through select.
     */
    List<DogRunModel.ListBean> listBeans = new ArrayList<>();
    String gift_name = "";

    /**
     * 跑狗上报
     */
    public void run_dog(int dog_count) {
        // Reports the dog count for this live_id. The reply is ignored; only failures show a
        // toast.
        ApiRetrofit.getApiService().run_dog(live_id, dog_count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel baseModel) {

            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 跑狗规则信息
     */
    public void get_run_dog() {
        // Requested once from initData with the argument true.
        ApiRetrofit.getApiService().get_run_dog(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DogRunModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DogRunModel baseModel) {
                if (baseModel.getCode() == 0) {
                    if (baseModel.getList() != null && baseModel.getList().size() > 0) {
                        listBeans = baseModel.getList();
                        // Only a non-empty code 0 reply replaces listBeans, so the initial empty
                        // list stays otherwise and the tick listener does nothing.
                        Collections.sort(listBeans);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传修改的直播标题和封面
     */
    public void sendroom_info() {
        // Uploads the edited title and cover as a multipart form and opens the room on success.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (imgFile != null) {
            MediaType fileType = null;
            // Chooses the MIME type from the last three letters of the file name: cover.png gives
            // image/png, while cover.jpg or cover.jpeg gives image/jpeg.
            if (imgFile.getName().substring(imgFile.getName().length() - 3).equals("png")) {
                fileType = MediaType.parse("image/png");
            } else {
                fileType = MediaType.parse("image/jpeg");
            }
            builder.addFormDataPart("cover", imgFile.getName(), RequestBody.create(fileType, imgFile));
        }
        // The title text is sent both as name and as introduction.
        builder.addFormDataPart("name", tv_introduction.getText().toString().trim());
        builder.addFormDataPart("introduction", tv_introduction.getText().toString().trim());
        MultipartBody build = builder.build();
        ApiRetrofit.getApiService().sendroominfo(build).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel model) {
                if (isFinishing()) return;
                if (model.getCode() == 0) {
                    openroom();
                } else {
                    // A failed reply ends the publish chain here, so the loading dialog from
                    // realnameauth is dismissed.
                    dismissLoading();
                    LandingoverdueUtil.verification(model, mContext, AliStartLiveBroadcastActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * ismessage is false while the editor is open and is set back to true in onActivityResult.
     */
    private void skipCommon(String content) {
        ismessage = false;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Intent intent = new Intent(activity, EditorViewActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, COMMENT_STATE_ZB);
    }

    /**
     * 判断一个服务是否正在运行
     *
     * @param mContext
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks through up to 30 running services for an exact class-name match. An empty list
        // returns false straight away.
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

    /**
     * 直播评论内容提交
     */
    public void sendmessage(String message) {
        // Posts a comment for live_id. On code 0 the server's message is shown as a toast and the
        // box is cleared.
        ApiRetrofit.getApiService().sendmessage(live_id, message).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                if (isFinishing())
                    return;
                if (model.getCode() == 0) {
                    ToastUtil.show(model.getMessage());
                    et_send_message.setText("");
                } else {
                    LandingoverdueUtil.verification(model, activity, activity);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }
        });
    }

    /**
     * 查询认证结果
     */
    public void realnameauth() {
        // First step of the publish chain. The loading dialog shown here stays up until a branch
        // ends the chain or openroom gets a reply. Account id 0 is sent when ACCOUNT is null.
        showLoading(false);
        ApiRetrofit.getApiService().realnameauth(ACCOUNT != null ? ACCOUNT.getId() : 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ShiRenRenZhengModel>() {
            @Override
            public void onNext(ShiRenRenZhengModel model) {
                if (isFinishing())
                    return;
                if (model.getCode() == 0) {//实名认证
                    // Only a real-name user goes on to the anchor check. Others fill in the
                    // real-name form, or, with a record sent before, take the face check again.
                    if (model.getFinancial_real_name_auth().getAuth_status() != null &&
                            model.getFinancial_real_name_auth().getAuth_status().equals("AuthSuccess")) {
                        get_anchorauth();
                    } else {
                        dismissLoading();
                        toGo(model.getFinancial_real_name_auth().getId() == 0 ? ShiMingRenZhengActivity.class : SelectRenZhengActivity.class);
                    }
                } else {
                    dismissLoading();
                    LandingoverdueUtil.verification(model, activity, activity);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }
        });
    }

    /**
     * 主播认证信息
     */
    public void get_anchorauth() {
        // UN_AUTH opens AnchorRenZhengActivity. SUCCESS goes on to sendroom_info or openroom,
        // depending on isxiugai. SUBMIT shows that the review is pending. FAIL shows the remark
        // with a button to apply again.
        ApiRetrofit.getApiService().get_anchorauth().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<AnchorAuthModel>() {
            @Override
            public void onNext(AnchorAuthModel model) {
                if (isFinishing())
                    return;
                if (model.getCode() == 0) {//主播认证
                    if (model.getState().equals("UN_AUTH")) {//未认证
                        toGo(AnchorRenZhengActivity.class);
                        dismissLoading();
                    } else if (model.getState().equals("SUCCESS")) {//认证成功
                        if (isxiugai) {
                            sendroom_info();
                        } else {
                            openroom();
                        }
                    } else if (model.getState().equals("SUBMIT")) {//认证提交
                        showToast("主播认证中");
                        dismissLoading();
                    } else if (model.getState().equals("FAIL")) {//认证失败
                        new TipsDialog(AliStartLiveBroadcastActivity.this, "主播认证失败,原因：" + model.getRemark(), "重新认证", new TipsDialog.OnSelectedListener() {
                            @Override
                            public void getData(String data) {
                                toGo(AnchorRenZhengActivity.class);
                            }
                        }).show();
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                    LandingoverdueUtil.verification(model, activity, activity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still goes on to open the room, exactly as SUCCESS does, and
                // then shows the error.
                if (isxiugai) {
                    sendroom_info();
                } else {
                    openroom();
                }
                dismissLoading();
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }
        });
    }

    /**
     * Back depends on the stage. On the end or setup page it finishes at once. On the live page it
     * asks for confirmation and then ends the broadcast the same way as the close button.
     */
    @Override
    public void onBackPressed() {
        if (page3.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        if (page2.getVisibility() == View.VISIBLE) {
            new TipsDialog(AliStartLiveBroadcastActivity.this, "您确定要结束直播吗？", "确定", new TipsDialog.OnSelectedListener() {
                @Override
                public void getData(String data1) {
                    stopPublish();
                    timer1.stop();
                    timeTxt.setText(timer1.getText().toString());
                    get_livestat();
                }
            }).show();
        }
        if (page1.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    /**
     * 查询本场直播统计
     */
    public void get_livestat() {
        // Requests the totals for live_id.
        ApiRetrofit.getApiService().get_livestat(live_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<LiveStatModel>() {
            @Override
            public void onNext(LiveStatModel model) {
                if (isFinishing())
                    return;
                if (model.getCode() == 0) {
                    renshuTxt.setText(model.getTotal_watch() + "");
                    zanshiTxt.setText(model.getGifts() + "");
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }
        });
        // Opens EndLiveActivity with live_id and finishes at once, without waiting for the stats
        // reply.
        startActivity(new Intent(this, EndLiveActivity.class).putExtra("live_id", live_id));
        finish();
    }

    private void addSubView(View view) {

    }

    /**
     * Built in initzhibo and read when the pusher is created.
     */
    AlivcLivePushConfig mAlivcLivePushConfig;

    /**
     * Created in initzhibo. The lifecycle methods check it for null before use.
     */
    AlivcLivePusher mAlivcLivePusher;

    /**
     * Passed to bindService in openroom and unbound in onDestroy.
     */
    public ServiceConnection conn = new ServiceConnection(){

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // Registers the message callback. Each message's genre field selects a branch, and the
        // view work is posted to handler or to a view so it runs on the UI thread.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            msgService =((MQTTService.MsgBinder)service).getService();//得到service对象
            msgService.setOnRefresh(new MQTTService.OnRefresh() {
                @Override
                public void onRefresh(String jsonTextFilter) {//接收数据回调
                    if (jsonTextFilter == null)
                        return;

                    LogUtils.v("MQTT的数据" + jsonTextFilter);
                    switch (JsonUtil.getjsonitem(jsonTextFilter, "genre")) {
                        case "Message"://弹幕
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MqttReciveModel mqttReciveModel = GsonUtil.GsonToBean(jsonTextFilter, MqttReciveModel.class);
                                    List<MqttReciveModel.PayloadBean> payload = mqttReciveModel.getPayload();
                                    if (payload != null && payload.size() != 0) {
                                        for (MqttReciveModel.PayloadBean payloadBean : payload) {
                                            String account_name = payloadBean.getAccount_name();
                                            // The anchor's own lines show as 主播. Names over 8
                                            // characters are cut to 8 and get .. appended; a
                                            // 10-character name keeps only its first 8.
                                            if (payloadBean.isIs_anchor()) {
                                                account_name = "主播";
                                            }
                                            if (account_name.length() > 8)
                                                account_name = account_name.substring(0, 8) + "..";
                                            danmuView.setData(1, new BulletChatModel(account_name, payloadBean.getMessage(), "", payloadBean.getAccount_id(), payloadBean.getGrade_info()));
                                        }
                                    }
                                    handler.sendEmptyMessageDelayed(275, 500);
                                }
                            });
                            break;
                        case "Gift"://礼物
                            // quantity from the payload becomes group, defaulting to 0. giftRoot
                            // shows every gift, and special gifts also go to gift_effects.
                            giftRoot.post(() -> {
                                GiftBean giftBean = GsonUtil.GsonToBean(JsonUtil.getjsonitem(jsonTextFilter, "payload"), GiftBean.class);
                                if (giftBean == null) return;
                                giftBean.setGroup(StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "quantity"), 0));
                                giftRoot.loadGift(giftBean);
                                if (giftBean.isSpecial())
                                    gift_effects.add_gift(giftBean);
                            });
                            break;
                        case "Like"://点赞
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Like and Focus build their danmaku line from the payload's
                                    // account fields and its grade_info object.
                                    FocusMessModel focusMessModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(jsonTextFilter, "payload"), FocusMessModel.class);
                                    if (focusMessModel == null) return;
                                    String account_name = focusMessModel.getAccount_name();
                                    if (account_name.length() > 8)
                                        account_name = account_name.substring(0, 8) + "..";
                                    danmuView.setData(0, new BulletChatModel(account_name, "点赞了主播", "", focusMessModel.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "grade_info"), GradeInfo.class)));
                                    handler.sendEmptyMessageDelayed(275, 500);
                                }
                            });
                            break;
                        case "Focus"://关注
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FocusMessModel focusMessModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(jsonTextFilter, "payload"), FocusMessModel.class);
                                    if (focusMessModel == null) return;
                                    String account_name = focusMessModel.getAccount_name();
                                    // A name longer than 8 characters keeps only its first 6 and
                                    // gets .. appended.
                                    if (account_name.length() > 8)
                                        account_name = account_name.substring(0, 6) + "..";
                                    danmuView.setData(0, new BulletChatModel(account_name, "关注了主播", "", focusMessModel.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "grade_info"), GradeInfo.class)));
                                    handler.sendEmptyMessageDelayed(275, 500);
                                }
                            });
                            break;
                        case "JoinRoom"://进入房间
                            handler.post(() -> {
                                JoinRoom joinRoom = GsonUtil.GsonToBean(JsonUtil.getjsonitem(jsonTextFilter, "payload"), JoinRoom.class);
                                // One of three join phrases is picked at random. The grade effect
                                // plays for every join, but the count and the strip change only
                                // for viewers whose avatar is not already in list.
                                String[] txt = new String[]{"悄悄进入", "来了", "进入直播间"};
                                if (joinRoom == null) return;
                                danmuView.setData(0, new BulletChatModel(joinRoom.getName(), txt[random.nextInt(3)], "D8A4F9", joinRoom.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "grade_info"), GradeInfo.class)));
                                gift_effects.add_grade(GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "grade_info"), GradeInfo.class), width, joinRoom.getName(), joinRoom.getAvatar());
                                if(joinRoom.getAvatar() != null && GsonUtil.GsonString(list).contains(joinRoom.getAvatar()))//防止刷新账户和加入账号重复
                                    return;
                                if (audienceNumTxt != null) {
                                    audienceNum = audienceNum + 1;
                                    audienceNumTxt.setText(DataFormat.zhuanhuan(audienceNum));
                                    if (audienceNumTxt.getVisibility() == View.GONE) {
                                        audienceNumTxt.setVisibility(View.VISIBLE);
                                    }
                                }
                                // New viewers fill the strip only up to three entries.
                                if (list != null && list.size() < 3) {
                                    list.add(new ListMode.ListBean(joinRoom.getAccount_id(), joinRoom.getName(), "", joinRoom.getAvatar()));
                                    adapter.clear();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                handler.sendEmptyMessageDelayed(275, 500);
                            });
                            break;
                        case "Hot"://热度
                            try {
                                reduTxt.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A missing or non-numeric hot value gives 0, and both
                                            // labels show the total. The old total moves to
                                            // ole_hot unless the two were equal, and message 39320
                                            // restarts at once. Example: ole_hot = new_hot = 10
                                            // and hot 15 leave ole_hot at 10 and new_hot at 15.
                                            int hot = StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(jsonTextFilter, "payload"), "hot"), 0);
                                            reduTxt.setText("本场" + DataFormat.zhuanhuan(hot) + "赞");
                                            reduTxt1.setText("本场" + DataFormat.zhuanhuan(hot) + "赞");
                                            if (new_hot == ole_hot) {
                                                new_hot = hot;
                                            } else {
                                                ole_hot = new_hot;
                                                new_hot = hot;
                                            }
                                            handler.removeMessages(39320);
                                            handler.sendEmptyMessage(39320);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "StopLive"://直播封禁
                            // Ban notice: shows the reason and the ban period from band_time to
                            // band_expire_time, formatted by TimeUtil.stampToDate. It hides the
                            // data panel and the button, then stops the push, which brings up the
                            // end page through onPushStopped.
                            StopLiveModel stopLiveModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(jsonTextFilter, "payload"), StopLiveModel.class);
                            tv_reason1.setVisibility(View.VISIBLE);
                            tv_reason1.setText(String.format("您的直播涉嫌违规，后台强制关停直播。\n封禁原因：%s\n封禁时间:%s", stopLiveModel.getReasons(), TimeUtil.stampToDate(stopLiveModel.getBand_time()) + "到" + TimeUtil.stampToDate(stopLiveModel.getBand_expire_time())));
                            shujuRel.setVisibility(View.GONE);
                            guankanhuibiBt.setVisibility(View.GONE);
                            stopPublish();
                            break;
                    }
                }
            });
        }
    };
    /**
     * Service instance taken from the binder in onServiceConnected.
     */
    private MQTTService msgService;
}
