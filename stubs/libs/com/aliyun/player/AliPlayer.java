// Stand-in for the unserved Aliyun player SDK: plays nothing. It records its source, surface and
// state; prepare() reports onPrepared on the main looper (then starts when auto-play is on), and
// each state change goes to the state listener. The duration is 0: nothing is decoded.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable prepared = this::onPreparedNow;
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private boolean autoPlay;
    private int state = IDLE;
    private long position;
    private SurfaceHolder display;
    private Surface surface;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FILL;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnLoadingStatusListener onLoadingStatus;
    private OnStateChangedListener onStateChanged;

    AliPlayer() {
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    private void onPreparedNow() {
        setState(PREPARED);
        if (onPrepared != null) onPrepared.onPrepared();
        if (autoPlay) start();
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        setState(INITIALIZED);
    }

    /**
     * Only posts a fake onPrepared; nothing is fetched, so no error, info, loading or completion
     * callback ever comes, unlike the SDK's player.
     */
    public void prepare() {
        if (source != null) main.post(prepared);
    }

    public void start() {
        if (state == PREPARED || state == PAUSED || state == STARTED) setState(STARTED);
    }

    public void pause() {
        if (state == STARTED) setState(PAUSED);
    }

    public void stop() {
        main.removeCallbacks(prepared);
        if (state != IDLE) setState(STOPPED);
    }

    public void reset() {
        main.removeCallbacks(prepared);
        source = null;
        position = 0;
        setState(IDLE);
    }

    public void release() {
        main.removeCallbacks(prepared);
        source = null;
        state = IDLE;
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onLoadingStatus = null;
        onStateChanged = null;
    }

    /**
     * Empty, like surfaceChanged below: there is no picture to redraw.
     */
    public void redraw() {
    }

    public void surfaceChanged() {
    }

    /**
     * Only records the position: no seek happens and nothing is reported.
     */
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    /**
     * Always 0 here; the SDK gives the media's length once prepared.
     */
    public long getDuration() {
        return 0;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatus = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }
}
