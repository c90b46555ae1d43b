/*
 * Plays back a recorded video from the URL in the intent's "data" extra with an AliPlayer, keeping
 * a seek bar and a time label in step with playback in whole seconds. initData creates the player,
 * registers its callbacks, attaches the SurfaceView and calls prepare last. onPrepared then sets
 * the seek bar range and the total time string, which each position update appends. The visibility
 * of iv_play_icon doubles as the user's pause flag: visible means paused by a tap, and onStart
 * resumes only while it is hidden.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.dialog.AccusationDialog;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.TimeUtil;

public class PlayBackActivity extends BaseActivity {

    @BindView(R.id.liulanImg)
    ImageView liulanImg;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.iv_play_icon)
    ImageView iv_play_icon;
    /**
     * Created in initData. onPause, onStart and onDestroy all dereference it, so they rely on
     * initData having run first.
     */
    AliPlayer aliyunVodPlayer;//播放器对象
    /**
     * Formatted total duration. It stays empty until onPrepared, so earlier progress updates show
     * only the current time followed by a slash.
     */
    String zongshijian = "";
    VideoModel.ListBean video;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        UrlSource vidAuth = new UrlSource();
        vidAuth.setUri(getIntent().getStringExtra("data"));

        // The browse image stays hidden whatever live_id holds.
        liulanImg.setVisibility(View.GONE);
        if (getIntent().getIntExtra("live_id", 0) == 0 )
            liulanImg.setVisibility(View.GONE);

        aliyunVodPlayer.setDataSource(vidAuth);
        aliyunVodPlayer.setAutoPlay(true);
        //播放器监听回调
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
                showToast("播放完成");
            }
        });

        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                showToast("播放出错了");
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only CurrentPosition events move the UI. The extra value is in milliseconds and
                // is cut to whole seconds to match the seek bar scale; for example, 83500 becomes
                // 83.
                if (infoBean.getCode().toString().equals("CurrentPosition")) {
                    int currentTime = (int) (infoBean.getExtraValue() / 1000);
                    // Progress set in code reaches onProgressChanged with fromUser false, so it
                    // does not trigger a seek back.
                    seekBar.setProgress(currentTime);
                    timeTxt.setText(TimeUtil.timeConversion(currentTime) + "/" + zongshijian);
                }
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.v(aliyunVodPlayer.getDuration() + "");
                // Uses the same millisecond-to-second cut as the position updates; for example, a
                // duration of 125000 gives a seek bar max of 125.
                int time = (int) (aliyunVodPlayer.getDuration() / 1000);
                seekBar.setMax(time);

                zongshijian = TimeUtil.timeConversion(time);
            }
        });
        //设置进度条监听事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, converting the second-based progress back to milliseconds.
                // This fires on every change during a drag, not only on release.
                if (fromUser) {
                    int curTime = seekBar.getProgress();//获取当前停在哪个位置
                    aliyunVodPlayer.seekTo(curTime * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.v("onStartTrackingTouch" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.v("onStopTrackingTouch" + seekBar.getProgress());
            }
        });
        //绑定SurfaceView
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws into the surface only while the surface exists; clearing it on
                // destroy stops drawing to a released surface.
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // redraw refreshes the frame after the surface changes size or format.
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });
        // Called after every listener and the surface callback are registered, so preparation
        // events find them in place.
        aliyunVodPlayer.prepare();

    }


    @Override
    protected void onPause() {
        aliyunVodPlayer.pause();
        super.onPause();
    }


    @Override
    protected void onStart() {
        // Playback resumes on return only if the user had not paused it by tapping; a visible play
        // icon marks a user pause.
        if (iv_play_icon.getVisibility() == View.GONE) aliyunVodPlayer.start();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before releasing the player; the player is not used after this.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }

    @OnClick({R.id.surfaceView, R.id.jbTxt, R.id.liulanImg, R.id.returnLin})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isFastDoubleClick reports a repeat for this view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.surfaceView:
                // Tapping the video toggles between paused, with the icon shown, and playing, with
                // it hidden.
                if (iv_play_icon.getVisibility()==View.GONE){
                    iv_play_icon.setVisibility(View.VISIBLE);
                    aliyunVodPlayer.pause();
                }else {
                    iv_play_icon.setVisibility(View.GONE);
                    aliyunVodPlayer.start();
                }
                break;
            case R.id.jbTxt:
                // Opens the report dialog for this live id, which is 0 when the extra is absent.
                new AccusationDialog(this, this, new AccusationDialog.OnSelectedListener() {
                    @Override
                    public void getData(String people) {

                    }


                }, getIntent().getIntExtra("live_id", 0)).show();
                break;
            case R.id.liulanImg:

                break;
            // The return area simply finishes the activity, which leads to onDestroy releasing the
            // player.
            case R.id.returnLin:
                finish();
                break;
        }
    }
}
