/*
 * Plays two independent queues of live-room effects inside a FrameLayout: gift animations, which
 * are SVGA files or images shown for a set time, and entrance banners for users above grade 20
 * riding a mount. Gifts are appended to list and drained in order by play, with play_num as the
 * cursor. Each item reposts play when it ends, through the SVGA onFinished callback, the image
 * timer or a decode error. Entrances are appended to gradeInfoList and run by two AnimatorSets;
 * animator_num is their cursor, and the end listener of animatorSet1 chains the next entry. All
 * timing goes through one Handler, so stop clears the lists, the cursors and the pending callbacks
 * together.
 */
package com.zd.kuntaibao.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.GiftBean;
import com.zd.kuntaibao.ui.live.model.GradeInfo;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GiftEffectsView extends FrameLayout {

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the view, and every
     * posted step of both queues runs there.
     */
    Handler handler= new Handler();
    /**
     * True while the gift queue is being drained; add_gift only starts play when it is false, and
     * play sets it false once the cursor passes the end.
     */
    boolean isplay = false;
    /**
     * Index into list of the gift to show next; list is not trimmed as gifts play, so both keep
     * growing until stop clears them.
     */
    int play_num = 0;
    boolean isfin = true;

    /**
     * Index into gradeInfoList of the next entrance; 0 means no entrance is running, which is how
     * add_grade decides to start at once. It is incremented in onAnimationStart, so during an
     * animation it already points one past the entry on screen.
     */
    int animator_num = 0;
    Context context;

    List<GiftBean> list = new ArrayList<>();

    List<GradeInfo> gradeInfoList = new ArrayList<>();

    public GiftEffectsView(Context context) {
        this(context, null);
    }

    public GiftEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    private void initView() {
        try {
            // Installs the process-wide HttpURLConnection cache of 1024*1024*128 = 134,217,728
            // bytes under the gift download folder, which lets repeated SVGA downloads by URL be
            // served from disk.
            HttpResponseCache.install(new File(Constants.DOWNLOAD_GIFT_ADDRESS + "/svga/"), 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.gift_effects_view, this, true);
        mSVGAKninghtood = findViewById(R.id.mSVGAKninghtood);
        gifImg = findViewById(R.id.gifImg);
        rideImg = findViewById(R.id.rideImg);   //骑着麋鹿
        bgImg = findViewById(R.id.bgImg);   //气泡背景图
        headImg = findViewById(R.id.headImg);   //骑着麋鹿的人的头像
        nameTxt = findViewById(R.id.nameTxt);   //骑着麋鹿的人的名字
        laileRel = findViewById(R.id.laileRel);   //气泡背景
        // One loop per item, so onFinished fires after each SVGA and moves the gift queue forward.
        mSVGAKninghtood.setLoops(1);
        mSVGAKninghtood.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                LogUtils.v("onPause");
            }

            @Override
            public void onFinished() {
                mSVGAKninghtood.setVisibility(GONE);
                LogUtils.v("onFinished");
                // Advances past the finished SVGA and schedules the next gift one second later.
                play_num++;
                play(1000);
            }

            @Override
            public void onRepeat() {
                LogUtils.v("onRepeat");
            }

            @Override
            public void onStep(int frame, double percentage) {
                LogUtils.v("onStep：" + frame + "   " + percentage);
            }
        });
    }


    //骑着麋鹿不同的坐骑 不同的背景  1、当前等级大于20级   小于30级   2、当前等级大于30级   小于40级     3、当前等级大于40级   小于50级    4、当前等级>50级
    public void add_grade(GradeInfo info,int width, String nickname, String avatar) {
        // Tiers are applied in rising order and each later match overwrites the earlier one. For
        // example, grade 35 first gets zuoqi1/qipao1, then zuoqi2/qipao2, and stops there. Grade
        // 30 stays in tier 1 and grade 31 moves to tier 2. Grade 20 or below returns without
        // queuing anything.
        try {
            //等级不超过20
            if (info.getGrade_num() <= 20) {
                return;
            } else if (info.getGrade_num() > 20) {
                info.setZuoqi(R.drawable.zuoqi1);
                info.setBg(R.drawable.qipao1);
            }
            if (info.getGrade_num() > 30) {
                info.setZuoqi(R.drawable.zuoqi2);
                info.setBg(R.drawable.qipao2);
            }if (info.getGrade_num() > 40) {
                info.setZuoqi(R.drawable.zuoqi3);
                info.setBg(R.drawable.qipao3);
            }if (info.getGrade_num() > 50) {
                info.setZuoqi(R.drawable.zuoqi4);
                info.setBg(R.drawable.qipao4);
            }
            info.setName(nickname);
            info.setAvatar(avatar);
            // The animators copy width when they are built, and the sets are built only once, so
            // only the width passed on the first call sets the start offset.
            this.width = width;
            if (animatorSet1 == null) {
                animatorSet1 = new AnimatorSet();
                // The mount slides in from width to 0 over 1000 ms, waits, then leaves to -1000
                // over 500 ms starting at 2500 ms, so the set ends at 3000 ms.
                animatorSet1.play(createTranslationX(rideImg)).with(createTranslationX4(rideImg));
                animatorSet1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        rideImg.setVisibility(VISIBLE);
                        LogUtils.v("onAnimationStart");
                        animator_num++;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Two seconds after the mount leaves, both views are hidden. If another
                        // entry is waiting, its mount and user are loaded and both sets restart
                        // after 500 ms. Otherwise the cursor and list reset, so the next add_grade
                        // starts immediately.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rideImg.setVisibility(GONE);
                                laileRel.setVisibility(GONE);
                                if(gradeInfoList!=null&&gradeInfoList.size()>animator_num){
                                    ImageUtil.setimg(context,gradeInfoList.get(animator_num).getZuoqi(),rideImg,0);
                                    setuser(gradeInfoList.get(animator_num));
                                    handler.postDelayed(()->{
                                        animatorSet1.start();
                                        animatorSet2.start();
                                    },500);
                                }else {
                                    animator_num=0;
                                    gradeInfoList.clear();
                                }
                            }
                        },2000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
            if (animatorSet2==null) {
                animatorSet2 = new AnimatorSet();
                // The bubble moves from width to 100 in 500 ms, drifts to 0 over the next 2300 ms,
                // and exits to -700 in 200 ms from 2800 ms. It ends at 3000 ms, in step with the
                // mount set.
                animatorSet2.play(createTranslationX1(laileRel))
                        .with(createTranslationX2(laileRel))
                        .with(createTranslationX3(laileRel));
            }
            gradeInfoList.add(info);
            // Only the first entrance is started here; while one is running, new entries just wait
            // in the list for the end listener.
            if(animator_num==0){
                LogUtils.v("11111111111111111111");
                ImageUtil.setimg(context,gradeInfoList.get(animator_num).getZuoqi(),rideImg,0);
                setuser(gradeInfoList.get(animator_num));
                animatorSet1.start();
                animatorSet2.start();
            }
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
    }

    /**
     * Does nothing unless a name is set. The avatar falls back to the app logo when it is null,
     * and the bubble is made visible only after its text and images are in place.
     */
    void setuser(GradeInfo info){
        if(info!=null&&info.getName()!=null){
            nameTxt.setText(info.getName()+"驾临直播间");
            bgImg.setImageResource(info.getBg());
            if(info.getAvatar()!=null){
                ImageUtil.setimg(context,info.getAvatar(),headImg,10000);
            }else {
                ImageUtil.setimg(context,R.mipmap.logo,headImg,10000);
            }
            laileRel.setVisibility(VISIBLE);
        }
    }

    public void add_gift(GiftBean gift) {
        LogUtils.v("add_gift");
        try {
            // Appending always happens; playback is only started when the queue is idle, and
            // play(0) still runs on a later handler turn rather than inline.
            list.add(gift);
            if (!isplay) {
                isplay = true;
                isfin = true;
                play(0);
            }
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
    }


    void play(int delay) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When an earlier run drained the queue, play_num already points at the
                        // newly added gift, because the old entries stay in list.
                        if (isplay && list.size() > play_num) {
                            // The check looks for "svga" anywhere in the resource string. For
                            // example, a URL ending in .svga takes the SVGA path, and any other
                            // resource is shown as an image.
                            if (list.get(play_num).getResource().contains("svga")) {
                                play_svga();
                            } else {
                                play_gif();
                            }
                        } else {
                            isplay = false;
                        }
                    } catch (Exception e) {
                        LogUtils.e("抛异常：" + e.getMessage());
                    }
                }
            }, delay);
        }
    }

    public void play_gif() {
        try {
            LogUtils.v("play_svga");
            // isfin is set to false in stop(), so GIF gifts are not shown after a stop until
            // add_gift starts playback again.
            if(!isfin){
                return;
            }
            mSVGAKninghtood.setVisibility(GONE);
            ImageUtil.setimg(getContext(), list.get(play_num).getResource(), gifImg);
            gifImg.setVisibility(VISIBLE);
            // gif_duration is read in seconds. For example, 2.5 gives a 2500 ms display, after
            // which the image is reset to the logo and the next gift follows one second later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gifImg.setVisibility(GONE);
                    ImageUtil.setimg(getContext(), R.mipmap.logo, gifImg, 0);
                    play_num++;
                    play(1000);
                }
            }, (int) (list.get(play_num).getGif_duration() * 1000));
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
    }

    /**
     * Assigned from the inflated layout in initView; every play and entrance method expects them
     * to be set.
     */
    ImageView gifImg;
    ImageView rideImg;
    ImageView bgImg,headImg;
    TextView nameTxt;
    SVGAImageView mSVGAKninghtood;
    RelativeLayout laileRel;

    public void play_svga() {
        try {
            gifImg.setVisibility(GONE);
            LogUtils.v("play_svga");
            // A new parser is made for each gift. Once decoding completes, playback starts from
            // frame 0, and the view's onFinished callback then moves the queue on.
            SVGAParser parser = new SVGAParser(getContext());
            URL url = new URL(list.get(play_num).getResource());
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (mSVGAKninghtood != null) {
                        mSVGAKninghtood.setVisibility(VISIBLE);
                        mSVGAKninghtood.setVideoItem(videoItem);
                        mSVGAKninghtood.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    // Posted through handler so the cursor change and the next play run on the
                    // handler's thread, like the other queue steps.
                    handler.post(() -> {
                        play_num++;
                        play(1000);
                    });
                }

            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(List<? extends File> list) {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both queues to their idle state, so the next add_gift or add_grade starts fresh from
     * index 0.
     */
    public void stop(){
        try {
            if(list!=null){
                list.clear();
            }
            play_num=0;
            isplay=false;
            isfin=false;
            if(gifImg!=null){
                gifImg.setVisibility(GONE);
            }
            if(mSVGAKninghtood!=null){
                mSVGAKninghtood.setVisibility(GONE);
                mSVGAKninghtood.stopAnimation();
            }
            if(animatorSet1!=null){
                animatorSet1.pause();
            }
            if(animatorSet2!=null){
                animatorSet2.pause();
            }
            animator_num=0;
            gradeInfoList.clear();
            if(rideImg!=null){
                rideImg.setVisibility(GONE);
            }
            if(laileRel!=null){
                laileRel.setVisibility(GONE);
            }
            // Drops every pending play, display timer and entrance restart posted on this handler,
            // so none of them fires after the reset.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            LogUtils.e("抛异常：" + e.getMessage());
        }
    }

    /**
     * Horizontal start offset for the mount and bubble slide-in, taken from add_grade.
     */
    int width;

    /**
     * Created lazily by the first add_grade and reused for every later entrance; animatorSet1
     * carries the listener that chains the queue.
     */
    AnimatorSet animatorSet1,animatorSet2;

    //设置坐骑动画
    private Animator createTranslationX(ImageView imageView) {
        // Slide-in only, from the stored width to the resting position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", width, 0);
        animator.setDuration( 1000);
        return animator;
    }
    private Animator createTranslationX4(ImageView imageView) {
        // The 2500 ms delay keeps the mount on screen after its one-second slide-in before it
        // leaves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0, -1000);
        animator.setDuration( 500);
        animator.setStartDelay(2500);
        return animator;
    }

    //设置用户动画
    private Animator createTranslationX1(RelativeLayout imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", width, 100);
        animator.setDuration( 500);
        animator.setStartDelay(0);
        return animator;
    }
    private Animator createTranslationX2(RelativeLayout imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 100, 0);
        animator.setDuration( 2300);
        animator.setStartDelay(500);
        return animator;
    }
    private Animator createTranslationX3(RelativeLayout imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationX", 0, -700);
        animator.setDuration( 200);
        animator.setStartDelay(2800);
        return animator;
    }
}
