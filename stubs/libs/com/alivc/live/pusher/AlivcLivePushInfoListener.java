// Stand-in for the unserved Aliyun live pusher SDK: told of preview and push state changes.
package com.alivc.live.pusher;

public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);

    void onPreviewStopped(AlivcLivePusher pusher);

    /**
     * Never fired here: the stub's startPush is empty, while the SDK reports each started push.
     */
    void onPushStarted(AlivcLivePusher pusher);

    void onPushPaused(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStopped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onDropFrame(AlivcLivePusher pusher, int before, int after);

    void onAdjustBitrate(AlivcLivePusher pusher, int before, int after);

    void onAdjustFps(AlivcLivePusher pusher, int before, int after);

    void onPushStatistics(AlivcLivePusher pusher, AlivcLivePushStatsInfo stats);

    void onFirstFramePushed(AlivcLivePusher pusher);
}
