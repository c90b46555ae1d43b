/*
 * Binds each item of a vertical short-video feed. It fills the item layout with the cover, author,
 * counts and badges, wires the like, follow, comment, share, more and ad buttons, and renders a
 * draw-style video ad when the item carries one. Button taps call the REST service through RxJava
 * on an io thread and apply the result on the main thread. The result updates the item's bean, its
 * views and the static VIDEOMAP and FOCUSMAP caches, and onBindViewHolder reads those caches first
 * so a rebind keeps local changes. One timer field is shared by all items: binding cancels it, an
 * ad's load starts a 30-second countdown, and its finish requests a reward, gated per item by the
 * is_play1 flag.
 */
package com.zd.kuntaibao.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.CommonDialog;
import com.zd.kuntaibao.dialog.VideoAccusationDialog;
import com.zd.kuntaibao.dialog.VideoShareDialog;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.personal.PersonalInformationActivity;
import com.zd.kuntaibao.ui.video.model.ConfigModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.video.video.videolist.BaseVideoListAdapter;
import com.zd.kuntaibao.ui.wallet.model.IngotsModel;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.util.StringUtil;
import com.zd.kuntaibao.util.TimeUtil;
import com.zd.kuntaibao.util.ToastUtil;
import com.zd.kuntaibao.view.CircleImageView;
import com.zd.kuntaibao.view.Music;
import com.zd.kuntaibao.view.Music2;
import com.zd.kuntaibao.view.likebutton.LikeButton;
import com.zd.kuntaibao.view.likebutton.OnLikeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.zd.kuntaibao.constant.Constants.ACCOUNT;
import static com.zd.kuntaibao.constant.Constants.FOCUSMAP;
import static com.zd.kuntaibao.constant.Constants.ISGENGDUO;
import static com.zd.kuntaibao.constant.Constants.IS_LIKE_REFRESH;
import static com.zd.kuntaibao.constant.Constants.TOKEN;
import static com.zd.kuntaibao.constant.Constants.VIDEOMAP;

/**
 * Adapter over VideoModel.ListBean items, with MyHolder supplying the views that the base list
 * adapter needs for playback.
 */
public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, VideoModel.ListBean> {
    public static final String TAG = LittleVideoListAdapter.class.getSimpleName();
    /**
     * Receives the tapped item as a JSON string; it is called without a null check, so it must be
     * set through setItemBtnClick before any more button is tapped.
     */
    private OnItemBtnClick mItemBtnClick;
    /**
     * Holds the comment dialog only while it is open: it is created on a comment tap and set back
     * to null on dismiss, and sendtxt forwards through it.
     */
    CommonDialog commonDialog;
    /**
     * Optional listener for a positive reward amount from video_ingots; a null listener just skips
     * the callback.
     */
    private OnYuanBaoClick onYuanBaoClick;
    Context context;
    /**
     * Passed into CommonDialog as its host fragment; set through setFragmentManager.
     */
    Fragment activity;
    /**
     * The single countdown shared by every item, so at most one ad countdown runs at a time; each
     * bind and each new ad load cancels the previous one.
     */
    CountDownTimer timer;
    public LittleVideoListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager,
                parent, false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {
        // The base adapter binds first, and the rest of this method adds the item-specific views
        // and listeners on top.
        super.onBindViewHolder(myHolder, position);
        final VideoModel.ListBean video = list.get(position);
        // Cancelling here stops an ad countdown that belongs to a previously bound item before
        // this item starts its own.
        if(timer!=null){
            timer.cancel();
        }
        if(video.getAdSuyiDrawVodAdInfo()!=null){
            myHolder.fragment_ad.setVisibility(View.VISIBLE);
            // The ad is rendered 500 ms later, and only if the holder still shows the same
            // position, because a fast scroll can rebind the holder to another item in the
            // meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(myHolder.getAdapterPosition()==position){
                        setad(video.getAdSuyiDrawVodAdInfo(),myHolder.fragment_ad,video);
                    }
                }
            },500);

        }else{
            myHolder.fragment_ad.setVisibility(View.GONE);
        }
        // A long press on the player opens VideoAccusationDialog for this video id; returning
        // false leaves the event unconsumed.
        myHolder.playerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new VideoAccusationDialog(context,  new VideoAccusationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String value) {


                    }
                },video.getId()).show();

                return false;
            }
        });
        // Without a cover URL the thumbnail is taken from the video file itself through
        // set_mp4img.
        if(video.getCover()!=null){
            ImageUtil.setimg(context,video.getCover(),myHolder.thumb,0);
        }else{
            ImageUtil.set_mp4img(context,video.getVideo(),myHolder.thumb,0);
        }
        // Both head images show the author avatar, and fall back to the app logo when the avatar
        // is null.
        if(video.getAvatar()!=null){
            ImageUtil.setimg(context,video.getAvatar(),myHolder.headImg,0);
            ImageUtil.setimg(context,video.getAvatar(),myHolder.headImg1,0);
        }else{
            ImageUtil.setimg(context, R.mipmap.logo,myHolder.headImg,0);
            ImageUtil.setimg(context, R.mipmap.logo,myHolder.headImg1,0);
        }

        // ISGENGDUO is a global switch that shows or hides the more and permission rows for every
        // item together.
        if(ISGENGDUO){
            myHolder.moreLin.setVisibility(View.VISIBLE);
            myHolder.quanxianLin.setVisibility(View.VISIBLE);
        }else{
            myHolder.moreLin.setVisibility(View.GONE);
            myHolder.quanxianLin.setVisibility(View.GONE);
        }
        myHolder.nameTxt.setText("@"+video.getName());
        myHolder.timeTxt.setText(TimeUtil.stampToDate(video.getRelease_time()));
        myHolder.view_countTxt.setText(video.getView_count()+"浏览");
        myHolder.contentTxt.setText(video.getTitle());
        // praise_countTxt shows the collect count, and video_collect later adjusts it by one.
        myHolder.praise_countTxt.setText(video.getCollect_count()+"");
        myHolder.comment_countTxt.setText(DataFormat.zhuanhuan(video.getComment_count()));
        // A VIDEOMAP entry written by video_like takes priority over the server bean, so a like
        // made earlier in this session survives a rebind even when the list data is stale.
        if(VIDEOMAP.get(video.getId())!=null){
            if(VIDEOMAP.get(video.getId()).isIs_like()){
                myHolder.likeButton.setLiked(true);
            }else{
                myHolder.likeButton.setLiked(false);
            }

        }else{
            if(video.isIs_like()){
                myHolder.likeButton.setLiked(true);
            }else{
                myHolder.likeButton.setLiked(false);
            }
        }
        myHolder.zan_numTxt.setText(DataFormat.zhuanhuan(video.getLike_count()));

        // FOCUSMAP works the same way for follows, keyed by account id. For example, after
        // following account 7 from one video, every other video by account 7 binds with the follow
        // icon hidden.
        if(FOCUSMAP.get(video.getAccount_id())!=null){
            if(FOCUSMAP.get(video.getAccount_id())){
                myHolder.followImg.setVisibility(View.INVISIBLE);
            }else{
                myHolder.followImg.setVisibility(View.VISIBLE);
            }


        }else{
            if(video.isIs_focus_user()){
                myHolder.followImg.setVisibility(View.INVISIBLE);
            }else{

                myHolder.followImg.setVisibility(View.VISIBLE);
            }
        }
        // The follow icon is always hidden on the logged-in user's own videos; this check runs
        // last so it overrides both branches above.
        if(ACCOUNT!=null) {
            if (video.getAccount_id() == ACCOUNT.getId()) {
                myHolder.followImg.setVisibility(View.INVISIBLE);
            }
        }
        if(video.isIs_collect()){
            myHolder.star_button.setLiked(true);
        }else{
            myHolder.star_button.setLiked(false);
        }
        myHolder.commentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog reports the new comment count as a string; the count is parsed
                    // with StringUtil.getInt and written to both the bean and the label.
                    commonDialog = new CommonDialog(context,video.getId(),video.getComment_count(), new CommonDialog.OnSelectedListener() {
                        @Override
                        public void getData(String type) {
                            list.get(position).setComment_count(StringUtil.getInt(type));
                            myHolder.comment_countTxt.setText(DataFormat.zhuanhuan(StringUtil.getInt(type)));
                        }
                    },activity);
                    if(commonDialog!=null) {
                        // The dismiss listener clears the field, so sendtxt cannot reach a dialog
                        // that has already closed.
                        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (commonDialog != null) {
                                    commonDialog.cancel();
                                }
                                commonDialog = null;
                            }
                        });
                    }
                    if(commonDialog!=null) {
                        commonDialog.show();
                    }

                }catch (Exception e){
                    ToastUtil.show("评论打开失败");
                }

            }
        });
        myHolder.shareLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoShareDialog(context,video.getVideo(),video.getName(),video.getTitle()).show();
            }
        });
        myHolder.moreLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole bean is serialized with Gson so the host receives every field of the
                // tapped video.
                mItemBtnClick.onClick(GsonUtil.GsonString(video));
            }
        });
        myHolder.followImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only while the icon is visible, that is, while the author is not yet
                // followed; an invisible view can still receive a tap.
                if(myHolder.followImg.getVisibility()==View.VISIBLE){
                    focus(video.getAccount_id(),myHolder,position,video.getId());
                }

            }
        });
        myHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen opens only for non-advert videos with a known type; a null
                // type or "advert" does nothing.
                if(video.getVideo_type()!=null){
                    if(video.getVideo_type().equals("advert")){

                    }else{

                        context.startActivity(new Intent(context, PersonalInformationActivity.class).putExtra("account_id",video.getAccount_id()).putExtra("live_state",video.getLive_state()).putExtra("is_focus_user",video.isIs_focus_user()));
                    }


                }
            }
        });
        // The argument after the holder is the state to restore on failure. A tap that turns the
        // button on passes false, so a failed request sets it back to unliked, and a tap that
        // turns it off passes true.
        myHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                    video_like(video.getId(),myHolder,false,position);


            }

            @Override
            public void unLiked(LikeButton likeButton) {
                    video_like(video.getId(),myHolder,true,position);

            }
        });
        myHolder.star_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });
        // One full turn every 4 seconds around the view's centre, at constant speed, repeating
        // forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(4000);//设置动画持续周期
        rotateAnimation .setRepeatCount(Animation.INFINITE);//设置重复次数
        myHolder.cdRel.setAnimation(rotateAnimation);
        myHolder.permissionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myHolder.zanTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The ad badge image is shown for advert videos. The integral check below also shows it
        // when a reward is attached, and it hides the badge only for non-advert items. For
        // example, an advert with integral 0 keeps the badge, and a normal video with integral 5
        // shows it.
        if(video.getVideo_type()!=null){
            if(video.getVideo_type().equals("advert")){
                myHolder.videoadImg.setVisibility(View.VISIBLE);
            }else{
                myHolder.videoadImg.setVisibility(View.GONE);
            }
        }else{
            myHolder.videoadImg.setVisibility(View.GONE);
        }
        if(video.getIntegral()>0){
            myHolder.videoadImg.setVisibility(View.VISIBLE);
        }else if(!"advert".equals(video.getVideo_type())){
            myHolder.videoadImg.setVisibility(View.GONE);
        }
        if(video.isHot()){
            myHolder.hotImg.setVisibility(View.VISIBLE);
        }else{
            myHolder.hotImg.setVisibility(View.GONE);
        }
        // The details button needs both the advert type and a non-empty URL.
        if(video.getVideo_type()!=null){
            if(video.getVideo_type().equals("advert") &&video.getUrl()!=null&&!video.getUrl().isEmpty()){
                myHolder.ad_detailsBt.setVisibility(View.VISIBLE);

            }else{

                myHolder.ad_detailsBt.setVisibility(View.GONE);
            }
        }else{
            myHolder.ad_detailsBt.setVisibility(View.GONE);
        }
        // The shop row appears only for videos with a commodity and shows its title.
        if(video.isIs_commodity()){
            myHolder.shop_nameTxt.setText(video.getCommodity_title());
            myHolder.shopLin.setVisibility(View.VISIBLE);
        }else{
            myHolder.shopLin.setVisibility(View.GONE);
        }

        myHolder.ad_detailsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A URL equal to the fixed marker string opens nothing. Any other URL opens in
                // WebViewActivity with the session TOKEN and the video id appended as query
                // parameters.
                if(!video.getUrl().equals("社区")){
                  context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", video.getTitle()).putExtra("url", video.getUrl() + "?token=" + TOKEN + "&video_id=" + video.getId()));
                }
            }
        });
        myHolder.shopLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.v(video.getCommodity_link());
            }
        });


    }
    /**
     * Attaches the ad's media view to the item's container, renders it, and ties a reward
     * countdown to its playback events. It does nothing if the library reports the ad info as
     * already released.
     */
    void setad(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo, RelativeLayout mContainerView, VideoModel.ListBean video){
        LogUtils.v("setad"+adSuyiDrawVodAdInfo.isReleased());
        if (ADSuyiAdUtil.adInfoIsRelease(adSuyiDrawVodAdInfo)) return;
        // A one-element array lets the anonymous listener record which timer this ad started, so
        // later callbacks can tell it apart from a timer started by another item.
        final CountDownTimer[] adTimer = new CountDownTimer[1];
        adSuyiDrawVodAdInfo.setVideoListener(new ADSuyiDrawVodVideoListener() {
            @Override
            public void onVideoStart(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo) {
                // ISZHUANQUAN is a global flag that is true while this ad plays and false after it
                // pauses.
                Constants.ISZHUANQUAN=true;
                LogUtils.v("onVideoStart");
                int accountId=ACCOUNT!=null?ACCOUNT.getId():0;
                statistic(accountId,"VideoStreamingAdvertShow");
            }

            @Override
            public void onVideoPause(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo) {
                LogUtils.v("onVideoPause");
                Constants.ISZHUANQUAN=false;
            }

            @Override
            public void onVideoError(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo, ADSuyiError adSuyiError) {
                LogUtils.v("onVideoError");
            }

            @Override
            public void onVideoComplete(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo) {
                LogUtils.v("onVideoComplete"+video.isIs_play1());

                // Completion fires the reward early, and only when the shared timer is still the
                // one this ad started. Otherwise a completing ad could trigger a countdown that
                // belongs to a different item.
                if(timer!=null && timer==adTimer[0]) {
                    timer.onFinish();
                    timer.cancel();
                }
            }
            @Override
            public void onVideoLoad(ADSuyiDrawVodAdInfo adSuyiDrawVodAdInfo) {
                LogUtils.v("onVideoLoad");
                // A fresh load replaces any running countdown, so only the newest ad can count
                // toward a reward.
                if(timer!=null){
                    timer.cancel();
                }
                // 30000 ms in total, ticking every 1000 ms: about 30 ticks before onFinish.
                timer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtils.v(""+millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.v("onFinish"+video.isIs_play1());
                        // is_play1 gates the reward, and video_ingots clears it on success, so
                        // each item is rewarded once per successful claim.
                        if(video.isIs_play1()){
                            video_ingots(video);
                        }
                    }
                };
                timer.start();
                adTimer[0]=timer;
            }
         });
        ADSuyiViewUtil.addAdViewToAdContainer(mContainerView, adSuyiDrawVodAdInfo.getMediaView(mContainerView));
        adSuyiDrawVodAdInfo.render(mContainerView);
    }
    public void statistic(int account_id,String action){


    }
    /**
     * Reports the reward amount to the server. On code 0 it clears is_play1 so the item cannot
     * claim again, and it shows the amount in a centred toast.
     */
    public void watchingadvertisements(final VideoModel.ListBean video,final int integral){
        ApiRetrofit.getApiService().integraladvert(integral)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(@NonNull BaseModel model) {
                        if(model.getCode()==0){
                            video.setIs_play1(false);
                            ToastUtil.show_center("获得贝壳"+integral);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {}
                });
    }
    /**
     * Loads the server config, parses its integral-advert value as an int and passes it to
     * watchingadvertisements; a null value stops the chain.
     */
    public void get_config(final VideoModel.ListBean video){
        ApiRetrofit.getApiService().get_config()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ConfigModel>() {
                    @Override
                    public void onNext(@NonNull ConfigModel model) {
                        if(model.getCode()==0){
                            if(model.getList().getIntegralAdvert()!=null){
                                watchingadvertisements(video,Integer.parseInt(model.getList().getIntegralAdvert()));
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }
    /**
     * Claims the reward for watching an ad. On code 0 it passes a positive amount to
     * onYuanBaoClick and clears is_play1 whatever the amount; any other code shows the server
     * message.
     */
    public void video_ingots(final VideoModel.ListBean video){
        ApiRetrofit.getApiService().video_ingots()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IngotsModel>() {
                    @Override
                    public void onNext(@NonNull IngotsModel model) {
                        if(model.getCode()==0){
                            if(model.getAmount()>0&&onYuanBaoClick!=null){
                                onYuanBaoClick.onClick(model.getAmount());
                            }
                            video.setIs_play1(false);
                        }else{
                            ToastUtil.show_center(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The exception message is shown unless it is null or mentions "hostname",
                        // in which case a generic network-error text is shown instead.
                        ToastUtil.show(e.getMessage()!=null&&!e.getMessage().contains("hostname") ? e.getMessage() : "网络错误");
                    }
                });
    }

    public void setItemBtnClick(OnItemBtnClick mItemBtnClick) {
        this.mItemBtnClick = mItemBtnClick;
    }
    public void setYuanBaoClick(OnYuanBaoClick mYuanBaoClick) {
        this.onYuanBaoClick = mYuanBaoClick;
    }
    public interface OnYuanBaoClick {
        void onClick(int yuanbao);
    }

    public interface OnItemBtnClick {
        void onClick(String string);
    }
    /**
     * Forwards text to the open comment dialog, so it applies only between a comment tap and that
     * dialog's dismissal.
     */
    public void sendtxt(String txt,boolean islvpai){
        commonDialog.sendTxt(txt,islvpai);

    }
    /**
     * Follows the video's author. On success it hides the icon, marks the bean as followed and
     * records the account in FOCUSMAP so that other items by the same author bind as followed.
     */
    public void focus(int account_id,final MyHolder myHolder,final int position,int video_id) {
        ApiRetrofit.getApiService().focus(account_id,video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(@NonNull BaseModel model) {

                        if(model.getCode()==0){
                            myHolder.followImg.setVisibility(View.INVISIBLE);
                            list.get(position).setIs_focus_user(true);
                            FOCUSMAP.put(account_id,list.get(position).isIs_focus_user());
                        }else{
                            ToastUtil.show(model.getMessage());
                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.show(e.getMessage()==null||e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }
    /**
     * Sends a like toggle for the video. The server's message decides whether it was a like or an
     * unlike, and the label is adjusted from its current text, not from the bean.
     */
    public void video_like(int video_id,final MyHolder myHolder,final boolean issstart,final int position) {

        ApiRetrofit.getApiService().video_like(video_id)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(@NonNull BaseModel model) {
               try{
                   if(model.getCode()==0){
                       // IS_LIKE_REFRESH is a global flag that tells other screens their like data
                       // changed.
                       IS_LIKE_REFRESH=true;
                       if(model.getMessage().equals("点赞成功")){
                           // Counts whose text contains "w" are not parsed back to a number, so
                           // they stay unchanged. Plain counts move by one: "12" becomes 13 on a
                           // like, and "0" is never decremented below zero.
                           if(!myHolder.zan_numTxt.getText().toString().contains("w")){
                               myHolder.zan_numTxt.setText(DataFormat.zhuanhuan(StringUtil.getInt(myHolder.zan_numTxt.getText().toString(),0)+1));

                           }
                           list.get(position).setIs_like(true);


                       }else{
                           if(!myHolder.zan_numTxt.getText().toString().contains("w")&&!myHolder.zan_numTxt.getText().toString().equals("0")){
                               myHolder.zan_numTxt.setText(DataFormat.zhuanhuan(StringUtil.getInt(myHolder.zan_numTxt.getText().toString(),0)-1));

                           }
                           list.get(position).setIs_like(false);


                       }
                       // The bean's like_count is synced from the label only while the label holds
                       // a plain number, and the bean is then cached in VIDEOMAP for later binds.
                       if(!myHolder.zan_numTxt.getText().toString().contains("w")){
                           list.get(position).setLike_count(StringUtil.getInt(myHolder.zan_numTxt.getText().toString()));

                       }
                       VIDEOMAP.put(video_id,list.get(position));

                   }else{
                       // Code -20 means the session has ended: stored preferences are cleared,
                       // every activity is finished and the login screen opens.
                       if(model.getCode()==-20){
                           ToastUtil.show("登录过期");
                           SPUtils.remove(context, "token");
                           SPUtils.clear(context);
                           SPUtils.put(context, "111", "11");
                           ActivityCollectorUtil.finishAllActivity();
                           context.startActivity(new Intent(context, LoginActivity.class));
                       }else{
                           // Any other failure, a thrown exception or a network error puts the
                           // button back to its pre-tap state.
                           myHolder.likeButton.setLiked(issstart);
                           ToastUtil.show(model.getMessage());
                       }

                   }
               }catch (Exception e){
                   LogUtils.v("video_like "+e);
                   myHolder.likeButton.setLiked(issstart);
               }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        myHolder.likeButton.setLiked(issstart);
                        ToastUtil.show(e.getMessage()==null||e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }
    /**
     * Same pattern as video_like for the star button. The success message picks plus or minus one
     * on praise_countTxt, and failures restore the button state or send the user to login on code
     * -20.
     */
    public void video_collect(int video_id,final MyHolder myHolder,final boolean issstart,final int position){
        ApiRetrofit.getApiService().video_collect(video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(@NonNull BaseModel model) {

                        if(model.getCode()==0){
                            if(model.getMessage().equals("收藏成功")){
                                
                                myHolder.praise_countTxt.setText(""+(StringUtil.getInt(myHolder.praise_countTxt.getText().toString())+1));
                            }else{

                                myHolder.praise_countTxt.setText(""+(StringUtil.getInt(myHolder.praise_countTxt.getText().toString())-1));
                            }

                        }else{
                            if(model.getCode()==-20){
                                ToastUtil.show("登录过期");
                                SPUtils.remove(context, "token");
                                SPUtils.clear(context);
                                ActivityCollectorUtil.finishAllActivity();
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else{
                                myHolder.star_button.setLiked(issstart);
                                ToastUtil.show(model.getMessage());

                            }

                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        myHolder.star_button.setLiked(issstart);
                        ToastUtil.show(e.getMessage()==null||e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }
    public void setFragmentManager(Fragment activity){
        this.activity=activity;
    }
    /**
     * Caches the item's child views once per inflated layout and exposes some of them to the base
     * adapter through BaseHolder's getters.
     */
    public  final class MyHolder extends BaseVideoListAdapter.BaseHolder {
        private ImageView thumb;
        private ViewGroup mRootView;
        private CircleImageView headImg;
        private TextView nameTxt;
        private TextView contentTxt;
        private TextView comment_countTxt;
        private TextView praise_countTxt;
        private TextView zan_numTxt;
        private TextView timeTxt;
        private TextView view_countTxt;
        private TextView permissionTxt;
        private TextView zanTxt;
        private ImageView followImg;
        public FrameLayout playerView;
        private SeekBar progressBar;
        private LikeButton likeButton;
        private LikeButton star_button;
        public RelativeLayout cdRel;
        private Music music;
        private Music2 music2;
        private ImageView commentImg;
        private ImageView videoadImg;
        private ImageView hotImg;
        private CircleImageView headImg1;
        private LinearLayout zanLinear;
        private LinearLayout commentLinear;
        private LinearLayout starLinear;
        private LinearLayout quanxianLin;
        private LinearLayout shareLin;
        private LinearLayout moreLin;
        private LinearLayout shopLin;
        private TextView shop_nameTxt;

        private Button ad_detailsBt;
        private ImageView mPlayIconImageView;
        public RelativeLayout fragment_ad;
        /**
         * Looks up every child view by id; all ids must exist in item_view_pager or the matching
         * field stays null.
         */
        MyHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.img_thumb);
            hotImg = view.findViewById(R.id.hotImg);
            videoadImg = view.findViewById(R.id.videoadImg);
            playerView = view.findViewById(R.id.player_view);
            mRootView = view.findViewById(R.id.root_view);
            mPlayIconImageView = view.findViewById(R.id.iv_play_icon);
            zanLinear = view.findViewById(R.id.zanLinear);
            shopLin = view.findViewById(R.id.shopLin);
            shop_nameTxt = view.findViewById(R.id.shop_nameTxt);
            commentLinear = view.findViewById(R.id.commentLinear);
            starLinear = view.findViewById(R.id.starLinear);
            shareLin= view.findViewById(R.id.shareLin);
            contentTxt= view.findViewById(R.id.contentTxt);
            nameTxt= view.findViewById(R.id.nameTxt);
            zan_numTxt= view.findViewById(R.id.zan_numTxt);
            comment_countTxt= view.findViewById(R.id.comment_countTxt);
            praise_countTxt= view.findViewById(R.id.praise_countTxt);
            headImg = view.findViewById(R.id.headImg);
            moreLin= view.findViewById(R.id.moreLin);
            likeButton= view.findViewById(R.id.likeButton);
            star_button= view.findViewById(R.id.star_button);
            commentImg= view.findViewById(R.id.commentImg);
            headImg1 = view.findViewById(R.id.headImg1);
            cdRel = view.findViewById(R.id.cdRel);
            music=view.findViewById(R.id.music);
            music2=view.findViewById(R.id.music2);
            quanxianLin=view.findViewById(R.id.quanxianLin);
            view_countTxt=view.findViewById(R.id.view_countTxt);
            permissionTxt=view.findViewById(R.id.permissionTxt);
            zanTxt=view.findViewById(R.id.zanTxt);
            followImg=view.findViewById(R.id.followImg);
            ad_detailsBt=view.findViewById(R.id.ad_detailsBt);
            fragment_ad=view.findViewById(R.id.fragment_ad);
            timeTxt=view.findViewById(R.id.timeTxt);
            progressBar=view.findViewById(R.id.progressBar);

        }
        /**
         * These overrides give the base adapter the cover, container, play icon and the other
         * views it controls during playback.
         */
        @Override
        public ImageView getCoverView() {
            return thumb;
        }
        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }
        @Override
        public ImageView getPlayIcon() {
            return mPlayIconImageView;
        }

        @Override
        public ImageView getfollowImg() {
            return followImg;
        }

        @Override
        public RelativeLayout getcdRel() {
            return cdRel;
        }

        @Override
        public Music2 getmusic2() {
            return music2;
        }

        @Override
        public Music getmusic() {
            return music;
        }

        @Override
        public LikeButton getlikeButton() {
            return likeButton;
        }

        @Override
        public TextView getzan_numTxt() {
            return zan_numTxt;
        }

        @Override
        public RelativeLayout getfragment_ad() {
            return fragment_ad;
        }

        @Override
        public SeekBar getProgressBar() {
            return progressBar;
        }

        @Override
        public TextView get_timeTxt() {
            return timeTxt;
        }
    }
}
