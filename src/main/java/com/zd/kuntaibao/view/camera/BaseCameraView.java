/*
 * Shows a live camera preview on this surface and exposes a manager that switches between the back
 * and front cameras, takes pictures and frees the camera. When the surface appears, the surface
 * callbacks open the camera for the current facing and start the preview. When the surface goes,
 * they only stop the preview, so the camera stays open until releaseCamera. The manager's camera
 * and facing fields are the state that both sides share.
 */
package com.zd.kuntaibao.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plain stand-in of the camera device's view: a preview on the Android camera API
 * (android.hardware.Camera), with a manager that opens, switches and releases the camera and
 * takes JPEG pictures. Nothing here processes the pictures.
 */
public class BaseCameraView extends SurfaceView implements SurfaceHolder.Callback {

    private final CameraManager cameraManager = new CameraManager();

    public BaseCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public ICameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraManager.camera == null) {
            try {
                // Falls back to camera 0 when no camera has the wanted facing. A failed open
                // leaves camera null, which startPreview and takePicture then skip.
                cameraManager.camera = Camera.open(
                        Math.max(cameraManager.findCamera(cameraManager.facing), 0));
            } catch (RuntimeException e) {
                cameraManager.camera = null;
            }
        }
        cameraManager.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open here, and the next surfaceCreated reuses it instead of opening
        // another.
        if (cameraManager.camera != null) {
            cameraManager.camera.stopPreview();
        }
    }

    private class CameraManager implements ICameraManager {
        Camera camera;
        int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

        @Override
        public void switchCamera() {
            int wanted = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            int id = findCamera(wanted);
            // When no camera faces the other way, an open camera is kept as it is and facing
            // doesn't change.
            if (id < 0 && camera != null) {
                return;
            }
            facing = wanted;
            releaseCamera();
            try {
                camera = Camera.open(Math.max(id, 0));
            } catch (RuntimeException e) {
                camera = null;
                return;
            }
            // Without a ready surface, the preview waits for surfaceCreated, which starts it.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                startPreview();
            }
        }

        int findCamera(int wanted) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Returns the first camera id whose facing matches, or -1 if none does.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == wanted) {
                    return i;
                }
            }
            return -1;
        }

        void startPreview() {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(getHolder());
                // Turns the preview 90 degrees for a portrait screen. Setup errors are swallowed
                // and leave no preview.
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (IOException | RuntimeException ignored) {
            }
        }

        @Override
        public void takePicture(PictureCallback callback) {
            if (camera == null) {
                return;
            }
            camera.takePicture(null, null, (data, cam) -> {
                // The camera stops its preview once a picture is taken, so the preview is
                // restarted before the bytes go to the caller.
                cam.startPreview();
                callback.onPictureTaken(data);
            });
        }

        @Override
        public void releaseCamera() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
}
