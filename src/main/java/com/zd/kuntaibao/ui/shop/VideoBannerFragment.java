/*
 * Plays one video from a URL on a SurfaceView with the Aliyun player, and pauses and resumes it as
 * the lazy-load base class calls stopLoad and lazyLoad. initView reads the URL from the arguments,
 * then builds, wires and prepares the player with auto-play on. Taps on the video or the start
 * image switch between pausePlay and resumePlay. isPause tracks that switch, and isCompletion
 * marks that playback reached the end, so resuming prepares the source again instead of calling
 * start. onDestroyView stops and releases the player.
 */
package com.zd.kuntaibao.ui.shop;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.util.LogUtils;

public class VideoBannerFragment extends BaseFragmentLazyLoad {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    AliPlayer aliyunVodPlayer;
    @BindView(R.id.startImg)
    ImageView startImg;

    String url;
    boolean isCompletion = false;
    boolean isPause = false;

    public VideoBannerFragment() {
    }

    /**
     * The URL is also stored in the arguments, so a fragment recreated through the no-argument
     * constructor gets it back in initView.
     */
    public VideoBannerFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_banner;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        showvideo();
    }


    void showvideo() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // With auto-play on, playback begins as soon as preparation finishes, without a call to
        // start.
        aliyunVodPlayer.setAutoPlay(true);
        // The end of the video sets isCompletion and pauses, which shows the start image so a tap
        // can replay.
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.v("onCompletion");
                isCompletion = true;
                pausePlay();
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                infoBean.getCode().toString().equals("CurrentPosition");
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                long duration = aliyunVodPlayer.getDuration() / 1000;
            }
        });

        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                LogUtils.v("11111111111111111");
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                LogUtils.v("22222222222222");
            }
        });
        // The player draws only while the surface exists. The display is attached when the surface
        // is created and detached when it is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                //选择显示画面surfaceview
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                //surface 发生改变的时候，如：横竖屏切换
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //surface销毁的时候调用
                aliyunVodPlayer.setDisplay(null);
            }
        });


        // 设置播放源。
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        aliyunVodPlayer.setDataSource(urlSource);


        // 通过播放源启动播放。
        aliyunVodPlayer.prepare();
    }


    @Override
    protected void lazyLoad() {
        LogUtils.v("lazyLoad");
        resumePlay();
    }

    @Override
    protected void stopLoad() {
        LogUtils.v("stopLoad");
        pausePlay();
        // Playback is paused before the base class handles the stop.
        super.stopLoad();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Shows the start image and pauses. isPause makes the next tap resume.
     */
    private void pausePlay() {
        isPause = true;
        startImg.setVisibility(View.VISIBLE);
        aliyunVodPlayer.pause();
    }

    /**
     * Example: after the video ends, onCompletion sets isCompletion and pauses. The next tap sees
     * isPause true and lands here; prepare reloads the source, auto-play starts it from the
     * beginning and the flag is cleared. Without a completed video, start resumes from the paused
     * position.
     */
    private void resumePlay() {
        LogUtils.v("" + isCompletion);
        isPause = false;
        startImg.setVisibility(View.GONE);
        if (isCompletion) {

            aliyunVodPlayer.prepare();
            isCompletion = false;
        } else {
            aliyunVodPlayer.start();
        }

    }

    @OnClick({R.id.startImg, R.id.surfaceView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startImg:
            case R.id.surfaceView:
                if (!isPause) {
                    pausePlay();
                } else {
                    resumePlay();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // The player exists only if showvideo ran. Any exception thrown while stopping or
            // releasing is discarded.
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.stop();
                aliyunVodPlayer.release();
            }
        } catch (Exception e) {

        }
    }
}
