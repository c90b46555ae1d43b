package org.webrtc.ali.voiceengine.earback;

/**
 * A phone maker's own in-ear monitoring, which HardwareEarbackManager forwards its calls to.
 */
public interface HardwareEarbackController {

    void init();

    int enableEarback(boolean enable);

    int setEarbackVolume(int volumePercent);

    boolean isEarbackSupported();

    void destroy();
}
