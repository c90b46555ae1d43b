package com.zd.kuntaibao.ui.live.pub.beauty;

/**
 * Plain stand-in of the beauty renderer, whose engine can't be had here: it takes the anchor's
 * beauty and filter settings and hands every camera frame on unchanged.
 */
public class QueenBeautyImpl implements BeautyInterface {

    @Override
    public void onDrawFrame(long textureId, int format, int width, int height, int rotation, int cameraId) {
    }

    @Override
    public int onTextureInput(int textureId, int width, int height) {
        return textureId;
    }

    @Override
    public void release() {
    }

    @Override
    public void switchCameraId(int cameraId) {
    }

    @Override
    public void setBeautyParams(int type, float value) {
    }

    @Override
    public void setFilterParams(String lookupPath) {
    }
}
