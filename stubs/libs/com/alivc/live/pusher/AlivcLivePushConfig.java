// Stand-in for the unserved Aliyun live pusher SDK: the push settings, kept as given.
package com.alivc.live.pusher;

/**
 * Unlike the SDK's config this stub has no getters, so nothing reads these values back.
 */
public class AlivcLivePushConfig {
    private AlivcResolutionEnum resolution;
    private AlivcFpsEnum fps;
    private AlivcAudioAACProfileEnum audioProfile;
    private boolean enableBitrateControl;
    private boolean enableAutoResolution;
    private AlivcPreviewOrientationEnum previewOrientation;
    private AlivcPreviewDisplayMode previewDisplayMode;

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setEnableBitrateControl(boolean enable) {
        this.enableBitrateControl = enable;
    }

    public void setEnableAutoResolution(boolean enable) {
        this.enableAutoResolution = enable;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.previewOrientation = orientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
        this.previewDisplayMode = mode;
    }
}
