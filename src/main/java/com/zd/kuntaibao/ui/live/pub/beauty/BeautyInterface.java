package com.zd.kuntaibao.ui.live.pub.beauty;

/**
 * A beauty renderer for the anchor's camera frames: the pusher hands it each frame's texture, and
 * QueenBeautyDialog sets its parameters.
 */
public interface BeautyInterface {

    void onDrawFrame(long textureId, int format, int width, int height, int rotation, int cameraId);

    int onTextureInput(int textureId, int width, int height);

    void release();

    void switchCameraId(int cameraId);

    void setBeautyParams(int type, float value);

    void setFilterParams(String lookupPath);
}
