// Stand-in for the unserved Aliyun live pusher SDK: an app hook for frame filtering (never
// called: no frames are captured).
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    int customFilterProcess(int inputTexture, int width, int height, long extra);

    void customFilterDestroy();
}
