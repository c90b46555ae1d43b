package com.zd.kuntaibao.view.camera;

/**
 * What a screen asks of the camera behind a BaseCameraView.
 */
public interface ICameraManager {

    /** Turns from the back camera to the front one, or back. */
    void switchCamera();

    /** Takes a still picture and hands its JPEG bytes to callback. */
    void takePicture(PictureCallback callback);

    /** Stops the preview and frees the camera. */
    void releaseCamera();

    interface PictureCallback {
        void onPictureTaken(byte[] data);
    }
}
