// Stand-in for the unserved Aliyun live pusher SDK: an app hook for frame detection (never
// called: no frames are captured).
package com.alivc.component.custom;

public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    long customDetectProcess(long textureId, int width, int height, int extraInfo, int textureFormat, long extension);

    void customDetectDestroy();
}
