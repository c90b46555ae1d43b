/*
 * Hosts a vertical video feed for one category and splices draw-video ads into it. Startup calls
 * init_ad, which seeds the feed from Constants.VideoList through getAd. getAd keeps gathering
 * items via get_findvideo until it holds at least four, then requests ads. The ad callbacks, or
 * the get_advert fallback, merge them into the list after each group of four. The fields list,
 * ole_list and isLoadMoreData carry state between these asynchronous steps, and player
 * pause/resume follows both the fragment lifecycle and lazy-load visibility.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ad.ADSuyiDrawVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiDrawVodAdListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;
import com.zd.kuntaibao.ui.video.video.videolist.AlivcVideoListView;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment2 extends BaseFragmentLazyLoad {


    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;
    @BindView(R.id.mSVGAKninghtood)
    SVGAImageView svgaImageView;
    @BindView(R.id.gifImg)
    ImageView gifImg;
    @BindView(R.id.ybTxt)
    TextView ybTxt;
    @BindView(R.id.gifLin)
    LinearLayout gifLin;

    /**
     * Created in init_ad with one listener for every batch, so list must already hold the current
     * batch whenever loadAd is called.
     */
    ADSuyiDrawVodAd drawVodAd;
    int page = 0;
    int size = 9;
    int select = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to hide the reward
     * banner after a delay.
     */
    Handler handler = new Handler();
    private SVGAParser parser;
    /**
     * True while this page is the visible lazy-loaded page; onResume and onPause only drive the
     * player when it is, so a hidden page's player stays paused when the activity comes back.
     */
    private boolean isHome = true;
    /**
     * Picks appending (true) over replacing (false) when a merged batch goes to the play view;
     * onLoadMore sets it and this class never clears it.
     */
    private boolean isLoadMoreData = false;
    int category_id;
    int position;
    VideoModel.ListBean video;
    /**
     * Batch being merged with ads; getAd sets it just before loadAd, and every ad and fallback
     * callback reads it.
     */
    List<VideoModel.ListBean> list;
    /**
     * Items held back for the next fetch: either a batch smaller than four or the trailing partial
     * group left after splitting; get_findvideo prepends it to the next response and clears it.
     */
    List<VideoModel.ListBean> ole_list;

    public VideoFragment2() {

    }
    /**
     * category_id selects what get_findvideo requests.
     */
    public VideoFragment2(int category_id ,int position) {
        this.category_id = category_id;
        this.position = position;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_video2;
    }

    @Override
    protected void initView() {
        videoPlayView.setFragmentManager(this);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());
        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String vid, int position) {

            }
        });
        videoPlayView.setOnYuanBaoListener(new AlivcVideoPlayView.OnYuanBaoListener() {
            @Override
            public void onYuanBaoClick(int ybNum) {
                LogUtils.v("后得元宝" +ybNum);
                // Zero or negative amounts show nothing.
                if (ybNum > 0) {

                    ybTxt.setText("获得" + ybNum + "元宝");
                    gifLin.setVisibility(View.VISIBLE);
                    gifImg.setVisibility(View.VISIBLE);
                    // The logo goes in first so the view isn't empty or stale while Glide loads
                    // the GIF.
                    ImageUtil.setimg(getContext(), R.mipmap.logo, gifImg,0);
                    loadGifOnce(getContext(), R.drawable.yuanabo, gifImg);

                }
            }
        });

        init_ad();

        init_svga();
    }

    void init_svga() {


        parser = new SVGAParser(getContext());

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.d("SVGA", "动画暂停");
            }

            @Override
            public void onFinished() {
                Log.d("SVGA", "动画播放完成");
            }

            @Override
            public void onRepeat() {
                Log.d("SVGA", "动画重复播放");
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // One loop with FillMode.Forward leaves the last frame on screen once the animation ends.
        svgaImageView.setLoops(1);
        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
    }

    /**
     * Shows the SVGA view and parses the bundled asset. The drawable is built and started only in
     * onComplete, and a failure to open the asset is just printed.
     */
    public void play_svga() {
        svgaImageView.setVisibility(View.VISIBLE);
        try {
            InputStream inputStream = getResources().getAssets().open("财神到.svga");
            parser.parse(inputStream, "财神到.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    Log.d("SVGA", "加载失败");
                }
            }, true);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }






    /**
     * Plays a GIF resource once in imageView. On success, it schedules the reward banner to be
     * hidden afterwards.
     */
    void loadGifOnce(Context context, int drawableId, ImageView imageView) {

        Glide.with(context).asGif().load(drawableId).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                LogUtils.v("11111111111");

                // false lets Glide carry on with its default failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1); // 设置GIF循环次数为1次
                try {
                    // 2500 ms after the GIF is ready, the banner and image are hidden and the logo
                    // is restored. The null checks cover views cleared by unbind during that
                    // delay.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gifImg != null) {

                                gifImg.setVisibility(View.GONE);
                            }
                            if (gifLin != null) {

                                gifLin.setVisibility(View.GONE);
                            }
                            if (gifImg != null) {
                                ImageUtil.setimg(getContext(), R.mipmap.logo, gifImg,0);
                            }
                        }
                    }, 2500);
                } catch (Exception e) {
                }
                // false lets Glide still put the GIF into the target view.
                return false;
            }
        }).into(imageView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 is handled. The text comes from the
        // "content" extra and the flag from "isComment", both passed to the play view.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String comment = data.getStringExtra("content");
            boolean isC = data.getBooleanExtra("isComment", false);
            videoPlayView.sendtxt(comment,isC);
        }

    }

    @Override
    protected void lazyLoad() {
        // Called when the page becomes visible. It resumes playback and marks the page as current
        // so later lifecycle callbacks drive the player.
        videoPlayView.onResume();
        isHome = true;
    }

    @Override
    protected void stopLoad() {
        // The page is leaving view, so playback pauses and isHome stops onResume from restarting
        // it.
        videoPlayView.onPause();
        isHome = false;
        super.stopLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isHome) {
            videoPlayView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHome) {
            videoPlayView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Guarded because the binding may already have cleared the view.
        if (videoPlayView != null) {

            videoPlayView.onDestroy();
        }
        super.onDestroy();
    }




    /**
     * 下拉刷新和加载更多的回调
     */
    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        @Override
        public void onRefresh() {

            // Pull-to-refresh does not refetch; it only calls loadFailure on the play view.
            videoPlayView.loadFailure();

        }

        @Override
        public void onLoadMore() {
            // The flag is set before fetching so the merged result is appended rather than
            // replacing the feed.
            isLoadMoreData = true;
            page++;
            get_findvideo();
        }

    }

    /**
     * Requests videos for category_id and hands a non-empty list, with any leftovers in front, to
     * getAd. An empty list does nothing, and exceptions in handling are swallowed.
     */
    public void get_findvideo() {
        ApiRetrofit.getApiService().get_findvideo(category_id + "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel model) {
                        try {
                            if (model.getCode() == 0) {
                                if (model.getList() != null && !model.getList().isEmpty()) {

                                    List<VideoModel.ListBean> s = model.getList();
                                    if (ole_list != null) {
                                        // Leftovers go first so items held back earlier stay ahead
                                        // of the new ones.
                                        s.addAll(0, ole_list);
                                        ole_list = null;
                                    }
                                    getAd(s);
                                }
                            } else {
                                // A non-zero code is passed to LandingoverdueUtil.verification
                                // instead of being shown.
                                LandingoverdueUtil.verification(model, getContext(), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Messages containing "hostname", or no message, are shown as a generic
                        // network error, and anything else is shown as is.
                        String msg = e.getMessage();
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }

    /**
     * Needs at least four items, one full ad group, before asking for ads. Example: a 2-item batch
     * is parked in ole_list; the next response of 5 gets it prepended, making 7, and that batch
     * then requests ads.
     */
    public void getAd(List<VideoModel.ListBean> s) {
        if (s.size() < 4) {
            ole_list = s;
            get_findvideo();
        } else {
            list = s;

            // Three ads are requested; groups past the ads received reuse the first ad.
            drawVodAd.loadAd("YOUR_DRAW_VOD_AD_ID", 3);
        }
    }

    /**
     * Sizes draw ads to the full screen in pixels and wires the listener that merges them into the
     * feed.
     */
    void init_ad() {
        drawVodAd = new ADSuyiDrawVodAd(VideoFragment2.this);
        //获取屏幕宽高
        int mAdWidth = getResources().getDisplayMetrics().widthPixels;//屏幕宽
        int mAdHeight = getResources().getDisplayMetrics().heightPixels;//屏幕高
        //广告尺寸参数
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(mAdWidth, mAdHeight))
                .build();
        //设置广告尺寸
        drawVodAd.setLocalExtraParams(extraParams);

        //设置广告加载监听
        drawVodAd.setListener(new ADSuyiDrawVodAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiDrawVodAdInfo> list1) {
                LogUtils.v("onAdReceive" + list1.size());

                // Example: 10 videos and 3 ads split into groups of 4, 4 and 2. res becomes four
                // videos, ad 0, four videos, ad 1. The last two videos move to ole_list.
                List<List<VideoModel.ListBean>> groupedList = splitList(list, 4);
                List<VideoModel.ListBean> res = new ArrayList<>();
                for (int i = 0; i < groupedList.size(); i++) {
                    if (groupedList.get(i).size() == 4) {
                        res.addAll(groupedList.get(i));

                        VideoModel.ListBean x = new VideoModel.ListBean();
                        if (i < list1.size()) {
                            x.setAdSuyiDrawVodAdInfo(list1.get(i));
                        } else {

                            x.setAdSuyiDrawVodAdInfo(list1.get(0));
                        }
                        res.add(x);
                    } else {
                        // Only the last group can be short, so this keeps the final remainder.
                        ole_list = groupedList.get(i);
                    }
                }
                // The first load replaces the feed, and load-more appends.
                if (!(isLoadMoreData)) {
                    videoPlayView.refreshVideoList(res);
                } else {


                    videoPlayView.addMoreData(res);
                }

            }

            @Override
            public void onAdExpose(ADSuyiDrawVodAdInfo listAdSuyiBannerAdInfo) {
                LogUtils.v("onAdExpose");

            }

            @Override
            public void onAdClick(ADSuyiDrawVodAdInfo listAdSuyiBannerAdInfo) {
                LogUtils.v("onAdClick");
            }

            @Override
            public void onAdClose(ADSuyiDrawVodAdInfo listAdSuyiBannerAdInfo) {
                LogUtils.v("onAdClose");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                LogUtils.v("onAdFailed" + error.toString());
                // A failed ad load falls back to ads from the app's own server.
                get_advert();
            }

            @Override
            public void onRenderFailed(ADSuyiDrawVodAdInfo s, ADSuyiError error) {
                LogUtils.v("onRenderFailed");
                // The batch is shown without ads.
                if (!(isLoadMoreData)) {
                    videoPlayView.refreshVideoList(list);
                } else {
                    videoPlayView.addMoreData(list);
                }
            }

        });

        // Runs after setListener so the first ad result already has its handler.
        getAd(Constants.VideoList);
    }


    /**
     * Fetches server-side ads and interleaves them after each full group of four, as onAdReceive
     * does. An error, a non-zero code or an empty list shows the batch without ads.
     */
    public void get_advert() {
        ApiRetrofit.getApiService().get_advert()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel model) {
                        if (model.getCode() == 0) {
                            if (model.getList() != null && model.getList().size() > 0) {

                                List<List<VideoModel.ListBean>> groupedList = splitList(list, 4);
                                List<VideoModel.ListBean> res = new ArrayList<>();
                                for (int i = 0; i < groupedList.size(); i++) {
                                    if (groupedList.get(i).size() == 4) {
                                        res.addAll(groupedList.get(i));
                                        if (i < model.getList().size()) {

                                            // The i-th full group gets the i-th server ad; groups
                                            // beyond the ads returned reuse the first.
                                            res.add(model.getList().get(i));
                                        } else {

                                            res.add(model.getList().get(0));
                                        }
                                    } else {
                                        ole_list = groupedList.get(i);
                                    }
                                }
                                if (!(isLoadMoreData)) {
                                    videoPlayView.refreshVideoList(res);
                                } else {
                                    videoPlayView.addMoreData(res);
                                }
                            } else {
                                if (!(isLoadMoreData)) {
                                    videoPlayView.refreshVideoList(list);
                                } else {
                                    videoPlayView.addMoreData(list);
                                }
                            }
                        } else {
                            if (!(isLoadMoreData)) {
                                videoPlayView.refreshVideoList(list);
                            } else {
                                videoPlayView.addMoreData(list);
                            }
                        }
                    }

                    // Network failure still shows the batch, unmixed.
                    @Override
                    public void onError(Throwable e) {
                        if (!(isLoadMoreData)) {
                            videoPlayView.refreshVideoList(list);
                        } else {
                            videoPlayView.addMoreData(list);
                        }
                    }
                });
    }

    /**
     * Cuts list into consecutive groups of groupSize, with only the last group possibly shorter;
     * an empty list gives no groups. Example: 10 items with size 4 give [4, 4, 2].
     */
    public List<List<VideoModel.ListBean>> splitList(List<VideoModel.ListBean> list, int groupSize) {
        List<List<VideoModel.ListBean>> groupedList = new ArrayList<>();

        for (int i = 0; i < list.size(); i += groupSize) {
            int fromIndex = i;
            int toIndex = Math.min(i + groupSize, list.size());
            // Copied into a new ArrayList so each group is independent of the source list's
            // subList view.
            List<VideoModel.ListBean> subList = new ArrayList<>(list.subList(fromIndex, toIndex));
            groupedList.add(subList);
        }

        return groupedList;
    }
}
