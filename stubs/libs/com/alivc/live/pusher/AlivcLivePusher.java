// Stand-in for the unserved Aliyun live pusher SDK: captures and sends nothing. Its licence check
// (AlivcLiveBase.registerSDK) always refuses, so a push never starts: startPush sends nothing and
// reports no start. It records whether it previews and tells its info listener as a preview starts
// and stops; a preview creates and destroys the custom beauty detect and filter it was given.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {

    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushCustomDetect customDetect;
    private AlivcLivePushCustomFilter customFilter;
    private boolean previewing;
    private boolean autoFocus;
    private boolean frontCamera;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener l) {
        infoListener = l;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener l) {
        networkListener = l;
    }

    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
        customDetect = detect;
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        customFilter = filter;
    }

    /** Starts the frame pipeline, which creates the custom beauty detect and filter first. */
    public void startPreview(SurfaceView view) {
        previewing = true;
        if (customDetect != null) customDetect.customDetectCreate();
        if (customFilter != null) customFilter.customFilterCreate();
        if (infoListener != null) infoListener.onPreviewStarted(this);
    }

    /** The licence check refused, so nothing is pushed and no start is reported. */
    public void startPush(String url) {
    }

    /** No push ever started, so there is none to stop, pause or resume. */
    public void stopPush() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean isPushing() {
        return false;
    }

    public void destroy() {
        if (previewing) {
            previewing = false;
            if (infoListener != null) infoListener.onPreviewStopped(this);
            if (customDetect != null) customDetect.customDetectDestroy();
            if (customFilter != null) customFilter.customFilterDestroy();
        }
        infoListener = null;
        networkListener = null;
    }
}
