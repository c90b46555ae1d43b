/*
 * Drives a vertically paged list of live rooms in which only the selected page plays, sharing one
 * player and one SurfaceView that playVideo moves into whichever page is current. onPageSelected
 * resets per-room counters, rebinds mCurrentHolder to the new page and calls isblack. The reply to
 * isblack either shows the blocked screen or builds the audience strip, starts playback or waits
 * for the room password, and loads the anchor profile and viewers. Public methods such as dianmu,
 * liwu, JoinRoom, Focus, Like, redu and Kicking take raw JSON message bodies, parse them and draw
 * into mCurrentHolder, most of them by posting through handler. User actions the adapter does not
 * handle itself go to the host as integer codes through OnSelectedListener.load, and des must be
 * the last call because it releases and nulls the player.
 */
package com.zd.kuntaibao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.AccusationDialog;
import com.zd.kuntaibao.dialog.PersonalInformationDialog;
import com.zd.kuntaibao.dialog.ReportBarrageDialog;
import com.zd.kuntaibao.dialog.WxShareUrlDialog;
import com.zd.kuntaibao.ui.live.model.BulletChatModel;
import com.zd.kuntaibao.ui.live.model.FocusMessModel;
import com.zd.kuntaibao.ui.live.model.GiftBean;
import com.zd.kuntaibao.ui.live.model.GradeInfo;
import com.zd.kuntaibao.ui.live.model.ListMode;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.live.model.MqttReciveModel;
import com.zd.kuntaibao.ui.live.model.StopLiveModel;
import com.zd.kuntaibao.ui.live.model.isBlackModel;
import com.zd.kuntaibao.util.DataFormat;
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
import com.zd.kuntaibao.view.VideoRecyclerView.VideoPlayAdapter;
import com.zd.kuntaibao.view.giftlistview.GiftRootLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LiveAdapter extends VideoPlayAdapter<LiveAdapter.ViewHolder> {
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the adapter, and every handler.post in this class runs there. Message 0x111 scrolls
     * the comment area to the bottom, but only while ishuadong is true. Callers send it 500 ms
     * after adding a line, which gives the new row time to be laid out before the scroll.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x111:
                    if (ishuadong) {
                        mCurrentHolder.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                    break;
            }

        }
    };
    /**
     * Host callback, set through setOnSelectedListener before any page is shown or tapped, because
     * every use calls load without a null check.
     */
    OnSelectedListener listener;
    public static final int COMMENT_GET = 1007;
    /**
     * Id of the live session on the current page, taken from the list item's getId. The focus,
     * comment, like, viewer and lm requests send it, and send_gif filters incoming gifts by it.
     */
    int live_id;
    /**
     * Holds the current item's account id rather than a separate room record id; isblack and
     * lm_apply send it to the server.
     */
    int room_id;
    String guanzhong_id = "";
    /**
     * Backing list of rooms. The constructor stores the caller's list object itself, so
     * addMoreData appends to that same list.
     */
    private List<LiveListModel.ListBean> LiveBroadcastlist = new ArrayList<>();
    Vibrator vibrator;
    private Context mContext;
    private Activity mActivity;
    // 记录当前播放的position
    private int mCurrentPosition;
    // 当前播放的holder，用于在滚动时，更新播放状态...
    private ViewHolder mCurrentHolder;
    /**
     * Shared random source. It picks one of the first 14 like images (index 0 to 13), so
     * Constants.DIANZAN_IMG needs at least 14 entries, and it picks one of three join greetings.
     */
    Random r = new Random();
    /**
     * Taps on the like view since the last successful upload. It is reset to 0 on page change and
     * when live_like succeeds.
     */
    int dianzan;
    /**
     * Read only by the like touch handler, which acts on a tap only when this value is even.
     */
    int dz;
    /**
     * True once a finger has moved on the comment scroll view during the current touch. Combined
     * with an upward scroll, it turns auto-scroll off.
     */
    boolean ischumo=false;
    private boolean isdibu = true;
    /**
     * Whether new comment lines should pull the comment area to the bottom. The handler and the
     * scroll listener share it, and it is mirrored into danmuView.
     */
    private boolean ishuadong = true;

    /**
     * Builds the player at once, so the adapter holds a live AliPlayer from construction until
     * des.
     */
    public LiveAdapter(Context mContext, Activity activity, List<LiveListModel.ListBean> list) {
        this.mContext = mContext;
        mActivity = activity;
        LiveBroadcastlist = list;
        initPlayer();
    }

    /**
     * Single player for all pages. des sets it to null; after that the surface callbacks skip it,
     * and pause_play, start_play, playVideo and re_net must not be called.
     */
    private AliPlayer mAliPlayer;

    /**
     * One surface shared by every page; playVideo reparents it into the current page's flVideo
     * container.
     */
    private SurfaceView textureView;

    /**
     * Wires the surface's lifecycle to the player. When the surface appears, its Surface is handed
     * to the player; size changes are forwarded; on destruction the player is detached from it.
     * The null checks cover callbacks that arrive after des has released the player.
     */
    private void initPlayer() {
        textureView = new SurfaceView(mContext);
        textureView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mAliPlayer != null) {
                    mAliPlayer.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(null);
                }
            }
        });

        // Built from the application context, so the player keeps no reference to the activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(mContext.getApplicationContext());
        PlayerConfig config = mAliPlayer.getConfig();
        //最大缓冲区时长，单位ms
        config.mMaxBufferDuration = 50 * 1000;
        //最大延迟大小，单位ms
        config.mMaxDelayTime = 5 * 1000;
        //高缓冲时长，单位ms
        config.mHighBufferDuration = 3000;
        //起播缓冲区时长，单位ms
        config.mStartBufferDuration = 500;
        //调用设置生效
        mAliPlayer.setConfig(config);
        //设置为自动播放模式
        mAliPlayer.setAutoPlay(true);
        // Fills the container while keeping the aspect ratio, cropping whatever overflows.
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // On a playback error the cover image is hidden, the same as when the stream is prepared;
        // nothing else reacts to the error.
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.v("onError");
                mCurrentHolder.coverImg.setVisibility(View.GONE);
            }
        });
        // 设置buffering回调
        mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // 开始缓冲
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                // 缓冲进度percent和缓冲速率kbps
            }

            @Override
            public void onLoadingEnd() {
                // 缓冲完成
            }
        });

        mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // newState新状态
            }
        });

        // With auto-play on, prepare leads straight into playback, and this hides the cover once
        // the source is prepared. It acts on mCurrentHolder at callback time, which is whatever
        // page is current at that moment.
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mCurrentHolder.coverImg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posted through handler, so it may be called from any thread. It shows the end toast, stops
     * the gift animation and shows the page3 overlay of the current page. Unlike Kicking, it does
     * not pause playback.
     */
    public void stop_live() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("直播结束");
                if (mCurrentHolder.gift_effects != null) {
                    mCurrentHolder.gift_effects.stop();
                }
                mCurrentHolder.page3.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Optional. When it is null, likes still animate but without the 100 ms vibration.
     */
    public void set_vibrator(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    /**
     * Restarts the current room's pull stream from scratch through playVideo. It reuses
     * mCurrentPosition, so a page must already have been selected.
     */
    public void re_net() {
        playVideo(LiveBroadcastlist.get(mCurrentPosition).getPull_address());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pages are inflated against the parent but not attached; playVideo adds the player
        // surface later.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Password of the current room, set only for password rooms. The passEt watcher compares typed
     * text against it exactly.
     */
    String pass;
    /**
     * Audience avatar adapter. Each successful isblack reply for the page being shown replaces it,
     * and it is null until the first such reply.
     */
    private CommonRecyclerAdapter<ListMode.ListBean> adapter;
    /**
     * Viewers shown as avatars, at most three. JoinRoom adds to it while it holds fewer than
     * three, and get_live_viewers replaces it with at most the first three from the server.
     */
    private List<ListMode.ListBean> list = new ArrayList<>();

    /**
     * Binding only sets the cover and listeners; playback, profile data and the password prompt
     * are set up for the selected page in onPageSelected and isblack. Each bind hides page3 and
     * the reason text, so a recycled page does not keep an old end screen.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveListModel.ListBean listBean = LiveBroadcastlist.get(position);
        if (listBean.getRoom_cover() != null) {
            ImageUtil.setimg(mContext, listBean.getRoom_cover(), holder.coverImg, 0);
        }
        holder.page3.setVisibility(View.GONE);
        holder.tv_reason1.setVisibility(View.GONE);

        /*
         * 头像弹窗
         * */
        holder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports a string. "关注" and "取消关注" swap the follow text and the
                // followed icon; any other value opens AccusationDialog for this room's id.
                new PersonalInformationDialog(mContext, mActivity, new PersonalInformationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String s) {
                        if (s.equals("关注")) {
                            holder.guanzhuTxt.setVisibility(View.GONE);
                            holder.guanzhuImg.setVisibility(View.VISIBLE);
                        } else if (s.equals("取消关注")) {
                            holder.guanzhuTxt.setVisibility(View.VISIBLE);
                            holder.guanzhuImg.setVisibility(View.GONE);
                        } else {
                            new AccusationDialog(mContext, mActivity, new AccusationDialog.OnSelectedListener() {
                                @Override
                                public void getData(String s) {
                                }
                            }, listBean.getId()).show();

                        }
                    }
                }, listBean.getAccount_id(), 0, listBean.getId()).show();
            }
        });

        /*
         * 礼物
         * */
        holder.liwuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift button passes only the current live_id to the host, with code 4.
                Map<String, Object> map = new HashMap<>();
                map.put("live_id", live_id);
                listener.load(4, map);

            }
        });

        /*
         * 关注
         * */
        holder.guanzhuTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends this item's account id. focus updates mCurrentHolder with the result,
                // which is this page while it is the selected one.
                focus(listBean.getAccount_id());
            }
        });

        /*
         * 返回（大）
         * */
        holder.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeImg and fanhuiBt both send code 2, whereas retureImg finishes the activity
                // directly.
                listener.load(2, null);
            }
        });
        /*
         * 关闭连麦
         * */
        holder.close_lmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the lm views, restarts the room's own stream and then tells the server,
                // using the signed-in account id; Constants.ACCOUNT must be set at this point.
                close_lm();
                lm_over(Constants.ACCOUNT.getId());
            }
        });
        /*
         * 返回（大）
         * */
        holder.fanhuiBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.load(2, null);
            }
        });

        /*
         * 返回
         * */
        holder.retureImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        //点赞
        holder.xinView.setOnTouchListener((v, event) -> {
            // Acts on finger lift only, and only when dz is even. The heart starts 200 px above
            // and 100 px left of the raw touch point, and start takes y first. For example, a lift
            // at raw (500, 900) starts a heart at y 700, x 400. If piao_zan_zoubiao has stored
            // positive x and y, a second heart also floats from that point on xinView1.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (dz % 2 == 0) {
                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();
                    holder.xinView.start(Y - 200, X - 100, Constants.DIANZAN_IMG[r.nextInt(14)]);
                    if (x > 0) {
                        if (y > 0) {
                            piao_zan(y, x);
                        }
                    }
                    // Counted locally and uploaded in one batch when the host calls dianzan().
                    dianzan++;
                    if (vibrator != null)
                        vibrator.vibrate(100);

                }

            }
            // Consumes every touch event, so the like view receives the whole gesture.
            return true;
        });
        // The field is not focusable, so a tap fires the click listener instead of opening the
        // keyboard here. The click hands the current text to the host with code 3 under "content".
        holder.etComment.setFocusable(false);
        holder.etComment.setFocusableInTouchMode(false); //用户不可触摸
        /*
         * 评论
         * */
        holder.etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = holder.etComment.getText().toString();
                Map<String, Object> map = new HashMap<>();
                map.put("content", comment);
                listener.load(3, map);

            }
        });
        /*
        * 连麦
        * */
        holder.lmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lm_apply();
            }
        });
        // Lets danmuView scroll the comment container itself.
        holder.danmuView.setscrollView(holder.scrollView);
        /*
         * 举报评论
         * */
        holder.danmuView.setOnSelectedListener(new MyDanmuView.OnSelectedListener() {
            @Override
            public void listener(String s) {
                // Tapping a comment opens the profile dialog in mode 1 for the sender id parsed
                // from s, or for 0 when s is not a number. Any result that does not contain "关注"
                // opens the comment report dialog.
                new PersonalInformationDialog(mContext, mActivity, new PersonalInformationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String t) {
                        if (!t.contains("关注")) {
                            new ReportBarrageDialog(mContext).show();

                        }
                    }
                }, StringUtil.getInt(s, 0), 1, live_id).show();
            }
        });
        dmlinearLayoutManager = new LinearLayoutManager(mContext);
        dmlinearLayoutManager.setStackFromEnd(true);
        holder.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 四个参数scrollX, scrollY, oldScrollX, oldScrollY分别为当前滚动位置和之前滚动位置的xy坐标点。
                if (scrollY < oldScrollY) {
                    if (ischumo) {
                        ishuadong = false;
                        holder.danmuView.setishuadong(ishuadong);
                    }
                }
                // The bottom is reached when scrollY equals content height minus viewport height;
                // for example, content 1200 and viewport 400 give 800. At that point the drag flag
                // clears and auto-scroll resumes.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // ScrollView滑动到底部
                    ischumo =false;
                    ishuadong = true;
                    holder.danmuView.setishuadong(ishuadong);
                }
            }

        });

        //scrollview的触摸事件
        holder.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only records whether the current touch has moved. Returning false leaves the
                // scrolling itself to the view.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下
                        ischumo = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ischumo = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 离开
                        break;
                }
                return false; // 可以抽动滑动条
            }
        });

        /**
         *分享
         */
        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 分享
                 * */
                LogUtils.v("WxShareUrlDialog" + GsonUtil.GsonString(listBean));
                // The share URL carries this room's deep link, URL-encoded by urlEncoded, with the
                // room id as its query. The title is the room name, or, when the room name is
                // empty, the anchor name from the current page followed by "正在直播". getRoom_name
                // must not return null here.
                WxShareUrlDialog wxShareUrlDialog = new WxShareUrlDialog(mContext, "https://a.app.qq.com/o/simple.jsp?pkgname=com.zdkj.facelive&android_schema=" + urlEncoded("watchlive://look/live?" + listBean.getId()), mCurrentHolder.tv_zhubo_name.getText().toString(), listBean.getRoom_name().isEmpty() ? mCurrentHolder.tv_zhubo_name.getText().toString() + "正在直播" : listBean.getRoom_name());
                wxShareUrlDialog.show();
            }
        });

    }



    /***
     * URL 编码
     *
     * @param s
     * @return
     */
    public String urlEncoded(String s) {
        // Null or empty input and any encoding failure both return "". getBytes uses the platform
        // default charset, which on Android is UTF-8, so rereading the bytes as UTF-8 leaves the
        // text unchanged. URLEncoder then turns a space into "+" and reserved characters into %XX;
        // for example, "a b?c" becomes "a+b%3Fc".
        if (s == null || s.equals("")) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(new String(s.getBytes(), "UTF-8"));
            return URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    LinearLayoutManager dmlinearLayoutManager;

    @Override
    public int getItemCount() {
        // Size of the room list, which grows through addMoreData.
        return LiveBroadcastlist.size();
    }


    @Override
    public void onPageSelected(int position, View itemView) {
        // Selecting the last page asks the host for more rooms with code 0; addMoreData appends
        // them.
        if (getItemCount() - 1 == position) {
            listener.load(0, null);
        }
        // Per-room state is reset before the new holder is taken, so counts from the previous room
        // do not carry over.
        live_id = LiveBroadcastlist.get(position).getId();
        room_id = LiveBroadcastlist.get(position).getAccount_id();
        dianzan = 0;
        audienceNum = 0;
        mCurrentPosition = position;
        // The page being left gets its cover back and loses its comments and gift animation, so it
        // looks fresh if it is shown again.
        if (mCurrentHolder != null) {
            mCurrentHolder.coverImg.setVisibility(View.VISIBLE);
            mCurrentHolder.danmuView.qingkong();
            mCurrentHolder.gift_effects.stop();
        }
        // A new ViewHolder over the page's view looks up its child views again. All later
        // callbacks use this holder, not the one RecyclerView bound.
        mCurrentHolder = new ViewHolder(itemView);
        // Clears the old audience avatars; isblack rebuilds the adapter itself when it replies.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        if (list != null) {
            list.clear();
        }

        isblack(position);


    }

    /**
     * Asks whether the anchor has blocked the viewer, and drops replies for a page that is no
     * longer selected. On a block, Kicking(1) shows the blocked screen. Otherwise the page is set
     * up in order: audience strip, hidden lm views and join parameters. Then comes either the
     * password prompt, with the player reset and no playback, or an immediate join and play. Both
     * paths then load the hot count, anchor profile, viewers and welcome line, and install a
     * password watcher.
     */
    public void isblack(final int positon) {
        ApiRetrofit.getApiService().isblack(room_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<isBlackModel>() {

            @Override
            public void onNext(isBlackModel baseModel) {
                // The request is asynchronous; comparing against mCurrentPosition keeps a slow
                // reply from drawing into a page the user has already left.
                if (positon != mCurrentPosition) {
                    return;
                }
                if (baseModel.getCode() == 0 && baseModel.isIs_black()) {
                    Kicking(1, "");
                    mCurrentHolder.coverImg.setVisibility(View.GONE);
                } else {
                    adapter = new CommonRecyclerAdapter<ListMode.ListBean>(mContext, R.layout.item_audience, list) {
                        @Override
                        public void onUpdate(BaseAdapterHelper helper, ListMode.ListBean item, int position) {
                            ImageUtil.setimg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.headImg), 1000);
                        }
                    };
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mCurrentHolder.audienceRecyclerView.setLayoutManager(layoutManager);
                    mCurrentHolder.audienceRecyclerView.setAdapter(adapter);
                    mCurrentHolder.distal_push_container.setVisibility(View.GONE);
                    mCurrentHolder.a1Lin.setVisibility(View.GONE);
                    mCurrentHolder.a2Lin.setVisibility(View.GONE);
                    mCurrentHolder.close_lmBt.setVisibility(View.GONE);
                    // Join parameters for code 1. The timestamp is sent as a string, and
                    // account_id is present only when an account is signed in. The password
                    // watcher captures this same map and sends it when the right password is
                    // typed.
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", LiveBroadcastlist.get(positon).getAccount_id());
                    map.put("live_id", live_id);
                    map.put("timestamp", TimeUtil.timestamp() + "");
                    if (Constants.ACCOUNT != null) {
                        map.put("account_id", Constants.ACCOUNT.getId());
                    }
                    //                    判断是否是密码直播
                    if (LiveBroadcastlist.get(positon).getJoin_pass_word() != null && !LiveBroadcastlist.get(positon).getJoin_pass_word().isEmpty()) {
//            密码直播
                        mAliPlayer.reset();
                        pass = LiveBroadcastlist.get(positon).getJoin_pass_word();
                        mCurrentHolder.passLin.setVisibility(View.VISIBLE);
                    } else {

                        listener.load(1, map);
                        mCurrentHolder.passLin.setVisibility(View.GONE);
                        playVideo(LiveBroadcastlist.get(positon).getPull_address());
                    }
                    num = LiveBroadcastlist.get(positon).getHot();
                    mCurrentHolder.tv_hot.setText("本场" + DataFormat.zhuanhuan(num) + "赞");
                    get_live_user(LiveBroadcastlist.get(positon).getAccount_id());

                    get_live_viewers();
                    adddanmu();
                    // The watcher is kept as a tag under R.id.passEt, so reselecting a page
                    // removes the old watcher first. Without this, watchers would pile up on the
                    // reused EditText, and each of them would join and play.
                    Object oldWatcher = mCurrentHolder.passEt.getTag(R.id.passEt);
                    if (oldWatcher instanceof TextWatcher) {
                        mCurrentHolder.passEt.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    TextWatcher passWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs on every edit. Only an exact, case-sensitive match joins with
                            // code 1, hides the prompt and starts the stream.
                            if (s.toString().equals(pass)) {
                                listener.load(1, map);
                                mCurrentHolder.passLin.setVisibility(View.GONE);
                                playVideo(LiveBroadcastlist.get(positon).getPull_address());
                            }
                        }
                    };
                    mCurrentHolder.passEt.addTextChangedListener(passWatcher);
                    mCurrentHolder.passEt.setTag(R.id.passEt, passWatcher);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.show("网络错误");
            }
        });
    }

    /**
     * Requests lm for the current room with type "ApplyGenreVideo" and shows the server's message;
     * failures are ignored.
     */
    public void lm_apply() {
        ApiRetrofit.getApiService().lm_apply(live_id, room_id, "ApplyGenreVideo").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    ToastUtil.show(baseModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * On code 0 the current page shows the followed icon and the id is recorded in
     * Constants.FOCUSMAP. Any other code goes to LandingoverdueUtil.verification.
     */
    public void focus(final int id) {
        ApiRetrofit.getApiService().focus(id, live_id, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                if (baseModel.getCode() == 0) {
                    mCurrentHolder.guanzhuTxt.setVisibility(View.GONE);
                    mCurrentHolder.guanzhuImg.setVisibility(View.VISIBLE);
                    Constants.FOCUSMAP.put(id, true);
                } else {
                    LandingoverdueUtil.verification(baseModel, mContext, mActivity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.show("网络错误");
            }
        });
    }

    /**
     * setDate1 is called before the fixed welcome notice is added in style 1, with colour FFC44A
     * and no sender.
     */
    void adddanmu() {

        mCurrentHolder.danmuView.setDate1();
        mCurrentHolder.danmuView.setData(1, new BulletChatModel("", "欢迎来到直播间！星河严禁未成年人进行直播或打赏，请大家共同遵守、监督。直播间内严禁出现违规违法、低俗色情、吸烟酗酒等内容，若有违规行为强制停止，甚至封号。", "FFC44A", 0, null));
    }

    /**
     * Current hot count, set from the room list on page select and updated by redu.
     */
    int num;

    /**
     * Reset comes first, so the previous source stops before the new one is set. The shared
     * surface is moved only when it is not already in this page's flVideo: it is taken out of its
     * old parent, flVideo is emptied, and the surface is added. prepare, with auto-play on, then
     * starts playback, and onPrepared hides the cover.
     */
    private void playVideo(String address) {
        mAliPlayer.reset();
        if (textureView.getParent() != mCurrentHolder.flVideo) {
            if (textureView.getParent() != null) {
                ((FrameLayout) textureView.getParent()).removeView(textureView);
            }
            //根据需要选择是否移除所有子view
            mCurrentHolder.flVideo.removeAllViews();
            //将surfaceView添加到container中
            mCurrentHolder.flVideo.addView(textureView);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(address);
        if (mAliPlayer != null) {
            mAliPlayer.setDataSource(urlSource);
            mAliPlayer.prepare();

        }
    }

    /**
     * Viewer count, set from the server count in get_live_viewers and raised by one for each new
     * viewer counted by JoinRoom.
     */
    int audienceNum;

    /**
     * Fills the anchor name and avatar into two places each, along with the id label and the
     * follow state. A null name or avatar leaves the old value in place. Exceptions and network
     * errors are swallowed.
     */
    public void get_live_user(final int id) {
        ApiRetrofit.getApiService().get_live_user(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<LiveUserModel>() {

            @Override
            public void onNext(LiveUserModel baseModel) {
                try {
                    if (baseModel.getCode() == 0) {
                        if (baseModel.getUser().getName() != null) {
                            mCurrentHolder.tv_zhubo_name.setText(baseModel.getUser().getName());
                            mCurrentHolder.nameTxt1.setText(baseModel.getUser().getName());
                        }
                        if (baseModel.getUser().getAvatar() != null) {
                            ImageUtil.setimg(mContext, baseModel.getUser().getAvatar(), mCurrentHolder.img_head, 1000);
                            ImageUtil.setimg(mContext, baseModel.getUser().getAvatar(), mCurrentHolder.headImg, 1000);
                        }
                        mCurrentHolder.zhongdaoidTxt.setText("星河号：" + baseModel.getMm_id());
                        if (baseModel.isIs_focus()) {
                            mCurrentHolder.guanzhuTxt.setVisibility(View.GONE);
                            mCurrentHolder.guanzhuImg.setVisibility(View.VISIBLE);
                        } else {
                            mCurrentHolder.guanzhuTxt.setVisibility(View.VISIBLE);
                            mCurrentHolder.guanzhuImg.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Pause and resume the shared player; both are valid only before des.
     */
    public void pause_play() {
        mAliPlayer.pause();
    }

    public void start_play() {
        mAliPlayer.start();
    }

    /**
     * Parses a chat body whose payload is a list, and each entry becomes a style 1 comment. Anchor
     * messages are labelled "主播", and names longer than 8 characters are cut to 8 plus "..", so a
     * 10-character name keeps its first 8. An empty or missing payload adds nothing but still
     * schedules the scroll.
     */
    public void dianmu(String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MqttReciveModel bean = GsonUtil.GsonToBean(body, MqttReciveModel.class);
                List<MqttReciveModel.PayloadBean> list = bean.getPayload();
                if (list != null && list.size() != 0) {
                    for (MqttReciveModel.PayloadBean payloadBean : list) {
                        String name = payloadBean.getAccount_name();
                        if (payloadBean.isIs_anchor()) {
                            name = "主播";
                        }
                        if (name.length() > 8) {
                            name = name.substring(0, 8) + "..";
                        }
                        mCurrentHolder.danmuView.setData(1, new BulletChatModel(name, payloadBean.getMessage(), "", payloadBean.getAccount_id(), payloadBean.getGrade_info()));

                    }
                }
                handler.sendEmptyMessageDelayed(0x111, 500);
            }
        });


    }

    /**
     * Acts only when the lm container is visible, so a second call does nothing. Restoring the
     * room's stream reuses playVideo.
     */
    public void close_lm() {
        if (mCurrentHolder.distal_push_container.getVisibility() == View.VISIBLE) {
            mCurrentHolder.distal_push_container.setVisibility(View.GONE);
            mCurrentHolder.a1Lin.setVisibility(View.GONE);
            mCurrentHolder.a2Lin.setVisibility(View.GONE);
            mCurrentHolder.close_lmBt.setVisibility(View.GONE);
            playVideo(LiveBroadcastlist.get(mCurrentPosition).getPull_address());

        }
    }

    /**
     * Posted on giftRoot, so it runs on that view's thread. The payload is parsed twice: once into
     * GiftBean, and once to read quantity as the group count, which is 0 when missing or not a
     * number. Every gift goes to the gift list, and special ones also get the full effect.
     */
    public void liwu(String body) {
        mCurrentHolder.giftRoot.post(()->{
            GiftBean bean = GsonUtil.GsonToBean(JsonUtil.getjsonitem(body, "payload"), GiftBean.class);
            if (bean != null) {
                bean.setLive_id(live_id);
                bean.setGroup(StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "quantity"), 0));
                mCurrentHolder.giftRoot.loadGift(bean);
                if (bean.isSpecial()) {
                    mCurrentHolder.gift_effects.add_gift(bean);
                }
            }
        });

    }

    /**
     * The hot value is parsed on the calling thread and shown through a post. Because the post
     * reads num when it runs, two quick updates both display the later value. Parse errors are
     * printed and ignored.
     */
    public void redu(String body) {
        try {
            num = StringUtil.getInt(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "hot"));
            mCurrentHolder.tv_hot.post(new Runnable() {
                @Override
                public void run() {
                    mCurrentHolder.tv_hot.setText("本场" + DataFormat.zhuanhuan(num) + "赞");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a viewer joining: a random greeting line in style 0, then a grade entrance effect
     * placed at x + 180. If the new avatar already appears in the JSON of the audience list, the
     * viewer is treated as counted, and the method returns before raising audienceNum or
     * scheduling a scroll. Otherwise the count rises by one. While fewer than three avatars are
     * shown, the viewer is appended and the adapter is refilled from list.
     */
    public void JoinRoom(String body) {
        handler.post(() -> {
            JoinRoom joinRoom = GsonUtil.GsonToBean(JsonUtil.getjsonitem(body, "payload"), JoinRoom.class);
            if (joinRoom == null) {
                return;
            }
            String[] greetings = {"悄悄进入", "来了", "进入直播间"};
            if (mCurrentHolder.danmuView != null)
                mCurrentHolder.danmuView.setData(0, new BulletChatModel(joinRoom.getName(), greetings[r.nextInt(3)], "D8A4F9", joinRoom.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "grade_info"), GradeInfo.class)));
            if (mCurrentHolder.gift_effects != null) {
                mCurrentHolder.gift_effects.add_grade(GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "grade_info"), GradeInfo.class), x + 180, joinRoom.getName(), joinRoom.getAvatar());
            }
            if (joinRoom.getAvatar() != null) {
                if (GsonUtil.GsonString(list).contains(joinRoom.getAvatar())) {
                    return;
                }
            }
            audienceNum++;
            mCurrentHolder.audienceNumTxt.setText(DataFormat.zhuanhuan(audienceNum));
            if (mCurrentHolder.audienceNumTxt.getVisibility() == View.GONE) {
                mCurrentHolder.audienceNumTxt.setVisibility(View.VISIBLE);
            }
            if (list != null && list.size() < 3) {
                list.add(new ListMode.ListBean(joinRoom.getAccount_id(), joinRoom.getName(), "", joinRoom.getAvatar()));
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
            handler.sendEmptyMessageDelayed(0x111, 500);
        });

    }

    /**
     * Adds a style 0 line saying the user followed the anchor, with the name cut to 8 characters
     * plus "..". A body that does not parse adds nothing and schedules no scroll.
     */
    public void Focus(String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FocusMessModel focusMessModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(body, "payload"), FocusMessModel.class);
                if (focusMessModel != null) {
                    String name = focusMessModel.getAccount_name();
                    if (name.length() > 8) {
                        name = name.substring(0, 8) + "..";
                    }
                    mCurrentHolder.danmuView.setData(0, new BulletChatModel(name, "关注了主播", "", focusMessModel.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "grade_info"), GradeInfo.class)));
                    handler.sendEmptyMessageDelayed(0x111, 500);

                }
            }
        });

    }

    /**
     * Works like Focus, but for another viewer's like, with the text "点赞了主播".
     */
    public void Like(String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FocusMessModel focusMessModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(body, "payload"), FocusMessModel.class);
                if (focusMessModel != null) {
                    String name = focusMessModel.getAccount_name();
                    if (name.length() > 8) {
                        name = name.substring(0, 8) + "..";
                    }
                    mCurrentHolder.danmuView.setData(0, new BulletChatModel(name, "点赞了主播", "", focusMessModel.getAccount_id(), GsonUtil.GsonToBean(JsonUtil.getjsonitem(JsonUtil.getjsonitem(body, "payload"), "grade_info"), GradeInfo.class)));
                    handler.sendEmptyMessageDelayed(0x111, 500);
                }
            }
        });

    }

    /**
     * Puts the text in the comment box and sends it only when it is not blank after trimming;
     * sendmessage clears the box on success.
     */
    public void liaotian(String body) {
        mCurrentHolder.etComment.setText(body);
        if (!mCurrentHolder.etComment.getText().toString().trim().equals("")) {
            sendmessage(mCurrentHolder.etComment.getText().toString());
        }
    }

    /**
     * Code 0 clears the comment box, and other codes go to LandingoverdueUtil.verification. A
     * network error shows "网络错误" when its message is null or mentions "hostname", and the raw
     * message otherwise.
     */
    public void sendmessage(String s) {
        ApiRetrofit.getApiService().sendmessage(live_id, s).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel baseModel) {
                if (baseModel.getCode() == 0) {
                    mCurrentHolder.etComment.setText("");
                } else {
                    LandingoverdueUtil.verification(baseModel, mContext, mActivity);

                }
            }

            @Override
            public void onError(Throwable throwable) {
                String msg = throwable.getMessage();
                ToastUtil.show(msg == null || msg.contains("hostname") ? "网络错误" : msg);
            }
        });
    }

    /**
     * Type 1 is the blocked-by-anchor case, with a fixed reason. Any other type reads the reasons
     * and the ban start and end times from the body's payload. Both cases stop gift effects, pause
     * the player and show page3. If the payload does not parse, the reason view is shown without
     * new text.
     */
    public void Kicking(int type, String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCurrentHolder.gift_effects.stop();
                mAliPlayer.pause();
                mCurrentHolder.page3.setVisibility(View.VISIBLE);
                if (type == 1) {
                    mCurrentHolder.tv_reason1.setVisibility(View.VISIBLE);
                    mCurrentHolder.tv_reason1.setText("您已被主播拉黑");
                } else {
                    StopLiveModel stopLiveModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(body, "payload"), StopLiveModel.class);
                    mCurrentHolder.tv_reason1.setVisibility(View.VISIBLE);
                    if (stopLiveModel != null) {
                        mCurrentHolder.tv_reason1.setText(String.format("主播涉嫌违规，后台强制关停直播。\n封禁原因：%s\n封禁时间:%s", stopLiveModel.getReasons(), TimeUtil.stampToDate(stopLiveModel.getBand_time()) + "到" + TimeUtil.stampToDate(stopLiveModel.getBand_expire_time())));
                    }
                }

            }
        });
    }


    /**
     * Floats a random heart on xinView1 at the given point, y first.
     */
    public void piao_zan(int y, int x) {
        if (mCurrentHolder.xinView1 != null) {
            mCurrentHolder.xinView1.start(y, x, Constants.DIANZAN_IMG[r.nextInt(14)]);
        }
    }

    /**
     * Stores the point used by the like handler and JoinRoom. Until this is called both values
     * stay 0, so the extra like heart is skipped.
     */
    public void piao_zan_zoubiao(int yy, int xx) {
        y = yy;
        x = xx;
    }

    int x;
    int y;

    /**
     * Appends the rooms and notifies only the inserted range; for example, 10 rooms plus 5 give
     * start 10 and count 5, so existing pages are not rebound. beanList must not be null.
     */
    public void addMoreData(List<LiveListModel.ListBean> beanList) {
        LiveBroadcastlist.addAll(beanList);
        notifyItemRangeInserted(LiveBroadcastlist.size() - beanList.size(), beanList.size());
    }


    /**
     * Sends the taps counted since the last upload, if there are any. The count resets only on
     * success, so after a failed upload the taps are sent again together with later ones.
     */
    public void dianzan() {
        if (dianzan > 0) {
            live_like(dianzan);
        }
    }

    /**
     * The parameter dz here is the count to upload, not the field of the same name.
     */
    public void live_like(int dz) {
        ApiRetrofit.getApiService().live_like(live_id, dz).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel baseModel) {
                dianzan = 0;

            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Caches each child view of item_live once. tv_reason1 maps to R.id.tv_reason, and
     * audienceNumTxt maps to R.id.audience_numTxt.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private FrameLayout flVideo;
        private LinearLayout a1Lin;
        private LinearLayout a2Lin;
        private FrameLayout distal_push_container;
        private CircleImageView img_head;
        private TextView tv_zhubo_name, tv_hot;
        private TextView nameTxt1;
        private ImageView headImg;
        private TextView zhongdaoidTxt;
        private TextView guanzhuTxt;
        private ImageView guanzhuImg;
        private ImageView liwuImg;
        private MyDianZan xinView;
        private MyXinView xinView1;
        private TextView audienceNumTxt;
        private RecyclerView recyclerView, audienceRecyclerView;
        private NestedScrollView scrollView;
        private MyDanmuView danmuView;
        private GiftRootLayout giftRoot;
        private ImageView closeImg;
        private LinearLayout page3;
        private Button fanhuiBt;
        private TextView tv_reason1;
        private EditText etComment;
        private TextView lmTxt;
        private Button close_lmBt;
        private GiftEffectsView gift_effects;
        private RelativeLayout passLin;
        private EditText passEt;
        private ImageView retureImg;
        private ProgressBar progressBar3;
        private ImageView shareImg;

        ViewHolder(View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.coverImg);
            flVideo = itemView.findViewById(R.id.flVideo);
            a1Lin = itemView.findViewById(R.id.a1Lin);
            a2Lin = itemView.findViewById(R.id.a2Lin);
            distal_push_container = itemView.findViewById(R.id.distal_push_container);
            img_head = itemView.findViewById(R.id.img_head);
            tv_zhubo_name = itemView.findViewById(R.id.tv_zhubo_name);
            tv_hot = itemView.findViewById(R.id.tv_hot);
            nameTxt1 = itemView.findViewById(R.id.nameTxt1);
            headImg = itemView.findViewById(R.id.headImg);
            zhongdaoidTxt = itemView.findViewById(R.id.zhongdaoidTxt);
            guanzhuTxt = itemView.findViewById(R.id.guanzhuTxt);
            guanzhuImg = itemView.findViewById(R.id.guanzhuImg);

            liwuImg = itemView.findViewById(R.id.liwuImg);
            xinView = itemView.findViewById(R.id.xinView);
            xinView1 = itemView.findViewById(R.id.xinView1);
            audienceNumTxt = itemView.findViewById(R.id.audience_numTxt);
            audienceRecyclerView = itemView.findViewById(R.id.audience_recyclerView);
            scrollView = itemView.findViewById(R.id.scrollView);
            danmuView = itemView.findViewById(R.id.danmuView);
            giftRoot = itemView.findViewById(R.id.giftRoot);
            closeImg = itemView.findViewById(R.id.closeImg);
            page3 = itemView.findViewById(R.id.page3);
            fanhuiBt = itemView.findViewById(R.id.fanhuiBt);
            tv_reason1 = itemView.findViewById(R.id.tv_reason);
            etComment = itemView.findViewById(R.id.et_comment);
            lmTxt = itemView.findViewById(R.id.lmTxt);
            close_lmBt = itemView.findViewById(R.id.close_lmBt);
            gift_effects = itemView.findViewById(R.id.gift_effects);
            passLin = itemView.findViewById(R.id.passLin);
            passEt = itemView.findViewById(R.id.passEt);
            retureImg = itemView.findViewById(R.id.retureImg);
            progressBar3 = itemView.findViewById(R.id.progressBar3);
            shareImg = itemView.findViewById(R.id.shareImg);

        }


    }

    String gift_name = "";

    /**
     * Adds a "送主播" line only for a gift whose live_id matches the current room, and schedules the
     * scroll either way. Unlike liwu, it parses the whole body rather than its payload, and it
     * runs on the calling thread.
     */
    public void send_gif(final String body) {
        final GiftBean bean = GsonUtil.GsonToBean(body, GiftBean.class);
        if (bean != null && bean.getLive_id() == live_id) {
            mCurrentHolder.danmuView.setData(0, new BulletChatModel(bean.getAccount_name(), "送主播 " + bean.getGift_name() + "*" + bean.getGroup(), "", bean.getAccount_id(), bean.getGrade_info()));
        }
        handler.sendEmptyMessageDelayed(0x111, 500);

    }

    /**
     * Does nothing until a room is selected, since live_id is 0 before that. On code 0 the count
     * label shows the server count, or is hidden when the count is 0. The avatar list becomes at
     * most the first three entries, and subList keeps a view of the server list. Other codes go to
     * LandingoverdueUtil.verification.
     */
    public void get_live_viewers() {
        if (live_id > 0) {
            ApiRetrofit.getApiService().get_live_viewers(live_id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ListMode>() {
                @Override
                public void onNext(ListMode mode) {
                    try {
                        if (mode.getCode() == 0) {


                            if (mode.getCount() > 0) {
                                if (mCurrentHolder.audienceNumTxt != null) {
                                    audienceNum = mode.getCount();
                                    mCurrentHolder.audienceNumTxt.setText(DataFormat.zhuanhuan(audienceNum));
                                    mCurrentHolder.audienceNumTxt.setVisibility(View.VISIBLE);
                                }
                            } else if (mCurrentHolder.audienceNumTxt != null) {
                                mCurrentHolder.audienceNumTxt.setVisibility(View.GONE);
                            }
                            if (mode.getList() != null) {
                                list = mode.getList();
                                if (list.size() > 3) {
                                    list = list.subList(0, 3);
                                }
                                adapter.clear();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            LandingoverdueUtil.verification(mode, mContext, mActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }


    //销毁，释放资源
    public void des() {
        // Stops effects and tears down the comment view. If a1Lin shows an active lm session, it
        // ends that session on the server before releasing the player. It needs a selected page,
        // because it reads mCurrentHolder. The player is then stopped, detached from the surface,
        // released and set to null, so nothing may play after this.
        if (mCurrentHolder.gift_effects != null) {
            mCurrentHolder.gift_effects.stop();
        }
        if (mCurrentHolder.danmuView != null) {
            mCurrentHolder.danmuView.destory();
        }
        if (mCurrentHolder.a1Lin.getVisibility() == View.VISIBLE) {
            lm_over(Constants.ACCOUNT.getId());
        }
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.setSurface(null);
            //回收播放器资源
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    public void release() {
    }

    //结束连麦
    public void lm_over(int account_id) {
        // A network error shows "网络错误" when its message is missing or mentions "hostname", and the
        // raw text otherwise; success needs no action.
        ApiRetrofit.getApiService().lm_over(live_id, account_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {

            @Override
            public void onNext(BaseModel baseModel) {

            }

            @Override
            public void onError(Throwable throwable) {
                String msg = throwable.getMessage();
                ToastUtil.show(msg == null || msg.contains("hostname") ? "网络错误" : msg);
            }
        });
    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        listener = onSelectedListener;
    }

    /**
     * Codes sent by this adapter: 0 when the last page is reached, 1 to join a room with the join
     * map, 2 for back, 3 for a comment under "content", and 4 for a gift under "live_id". The map
     * argument may be null.
     */
    public interface OnSelectedListener {
        void load(int i, Map map);
    }


}
