/*
 * Wraps a native face-expression rendering engine behind IAnimoji and checks inputs in Java before
 * each native call. initEngine must succeed first: it requires a high device level, loads bundled
 * resources and passes the AI model path to native init. setParams only stores orientation values,
 * which each process call then forwards to native together with the texture. process also records
 * its calling thread, and destroy does its work only on that thread. Errors are logged, then
 * delivered to the registered callback later on the main thread, and clean drops any deliveries
 * still queued.
 */
package com.aliyun.animoji;

import android.content.Context;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.animoji.bean.AIResBean;
import com.aliyun.animoji.evaluator.DeviceLevelChecker;
import com.aliyun.animoji.utils.FileUtils;
import com.aliyun.animoji.utils.LogUtils;

import java.nio.IntBuffer;

public class AnimojiEngine implements IAnimoji {
    public static final String   TAG = "AnimojiEngine";
    private long                 mHandle = 0;
    /**
     * Bound to the main looper, so error callbacks always run on the UI thread, whatever thread
     * raised them.
     */
    private final Handler        mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the id of the thread that last called process, or -1 before any call and after clean;
     * destroy compares against it.
     */
    private long                 mRenderThreadId = -1;
    private IAnimojiCallback     mCallback = null;

    /**
     * Orientation state set by setParams and sent with every process call; each starts at 0 and
     * returns to 0 in clean.
     */
    private int mInputAngle;
    private int mOutputAngle;
    private int mFlipAxis;

    static {
        // Runs once when the class is first loaded, before any native method on this class can be
        // called.
        AnimojiInstance.INSTANCE.loadLibrariesOnce();
    }

    @Override
    public int initEngine(Context context) {
        LogUtils.d(TAG, "initEngine");

        // 设备等级检测
        if (!isDeviceSupported(context)) {
            doErrorCallback(AnimojiError.ANIMOJI_ERROR_INIT_DEVICE_LEVEL_NOT_HIGH, "init error, device level is not high!");
            return AnimojiError.ANIMOJI_ERROR_INIT_DEVICE_LEVEL_NOT_HIGH;
        }
        // Resources are loaded before the model path is resolved, since the path check just below
        // expects the file to be present.
        AnimojiDataFactory.INSTANCE.loadResources(context);

        // 检查AI模型
        String aiPath = AnimojiDataFactory.INSTANCE.getResourcePath(context, AnimojiDataFactory.AI_BUNDLE_FILE);
        AIResBean bean = new AIResBean(aiPath, AISceneType.FACE_3D_EXPRESSION_RECOGNIZER,
                InterStrategy.INTER_STRATEGY_DEFAULT, InterBackend.INTER_BACKEND_CPU);

        if (!FileUtils.INSTANCE.checkResFileValid(aiPath)) {
            doErrorCallback(AnimojiError.ANIMOJI_ERROR_INIT_AI_RES_NOT_EXISTS, "init error, ai res not exists!");
            return AnimojiError.ANIMOJI_ERROR_INIT_AI_RES_NOT_EXISTS;
        }
        // The native result is returned unchanged, so any nonzero native code reaches the caller
        // without a callback.
        return nativeInit(bean.getType(), aiPath,
                bean.getStrategy(), bean.getBackend());
    }

    @Override
    public int setMaterialPath(String materialPath) {
        LogUtils.d(TAG, "setAnimojiMaterialPath: " + materialPath);
        // Null or empty input is not an error: it sends an empty path to native, and the method
        // still returns 0.
        if(materialPath != null && !materialPath.isEmpty()) {
            if (!FileUtils.INSTANCE.checkResFileValid(materialPath)) {
                doErrorCallback(AnimojiError.ANIMOJI_ERROR_REPLACE_RES_NOT_EXISTS, "set material path error, res not exists!");
                return AnimojiError.ANIMOJI_ERROR_REPLACE_RES_NOT_EXISTS;
            }
            nativeSetMaterialPath(materialPath);
        } else {
            nativeSetMaterialPath("");
        }
        return 0;
    }

    @Override
    public void setCallback(IAnimojiCallback callback) {
        LogUtils.d(TAG, "setCallback, " + mCallback + "->" + callback);
        mCallback = callback;
    }

    @Override
    public void setWebTrackEnable(boolean enable) {
        nativeSetWebTrackEnable(enable);
        LogUtils.d(TAG, "setWebTrackEnable, " + enable);
    }

    @Override
    public void setParams(int inAngle, int outAngle, int flip) {
        // Values are only stored and logged on change; nothing reaches native until the next
        // process call.
        if(mInputAngle != inAngle) {
            LogUtils.d(TAG, "inputAngle: {" + mInputAngle + " -> " + inAngle + "}");
            mInputAngle = inAngle;
        }
        if(mOutputAngle != outAngle) {
            LogUtils.d(TAG, "outputAngle: {" + mOutputAngle + " -> " + outAngle + "}");
            mOutputAngle = outAngle;
        }
        if(mFlipAxis != flip) {
            LogUtils.d(TAG, "flipAxis: {" + mFlipAxis + " -> " + flip + "}");
            mFlipAxis = flip;
        }
    }

    @Override
    @kotlin.Deprecated(message = "Interface not implemented")
    public int process(int width, int height, int inputTexture, long timeStamp, int textureFormat) {
        if (width <= 0 || height <= 0) {
            doErrorCallback(AnimojiError.ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID, "process error, resolution invalid!");
            return AnimojiError.ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID;
        }

        // Recording the thread here is what lets destroy run later; destroy called on any other
        // thread returns without releasing native state.
        mRenderThreadId = Thread.currentThread().getId();

        int[] buffer = new  int[1];
        // Saves the draw framebuffer bound before the native call, which may bind its own targets.
        GLES30.glGetIntegerv(GLES30.GL_DRAW_FRAMEBUFFER_BINDING, IntBuffer.wrap(buffer));

        int ret = nativeProcess(width, height, inputTexture, timeStamp, textureFormat,
                mInputAngle, mOutputAngle, mFlipAxis);
        // A nonzero native code is posted to the callback and also returned, so callers see it
        // both ways.
        if(ret != 0) {
            doErrorCallback(ret, "process error");
        }

        // Restores the saved binding; binding to GL_FRAMEBUFFER sets both the read and draw
        // targets to that id.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, buffer[0]);
        return ret;
    }

    @Override
    public int process(int width, int height, int inputTexture, int textureFormat) {
        if (width <= 0 || height <= 0) {
            doErrorCallback(AnimojiError.ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID, "process error, resolution invalid!");
            return AnimojiError.ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID;
        }

        mRenderThreadId = Thread.currentThread().getId();

        int[] buffer = new  int[1];
        // Same save, native call and restore sequence as the timestamped overload, just without
        // the timestamp.
        GLES30.glGetIntegerv(GLES30.GL_DRAW_FRAMEBUFFER_BINDING, IntBuffer.wrap(buffer));
        int ret = nativeProcess(width, height, inputTexture, textureFormat,
                mInputAngle, mOutputAngle, mFlipAxis);
        if(ret != 0) {
            doErrorCallback(ret, "process error");
        }

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, buffer[0]);
        return ret;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "destroy");
        // If process has never run, the stored id is -1, which matches no thread id, so this
        // returns early.
        if(!isCurrentTextureThread()) {
            return;
        }
        nativeDestroy();
        // Runs only after nativeDestroy, so pending error callbacks and stored parameters are
        // cleared once native state is gone.
        clean();
    }

    @Override
    public String getVersion() {
        // Joins version name, build type and commit id with hyphens, in that order.
        return String.format("%s-%s-%s",
                BuildConfig.MTL_VERSION_NAME,
                BuildConfig.BUILD_TYPE,
                BuildConfig.HEAD_COMMIT_ID
        );
    }

    private native int nativeInit(int aiType, String aiUrl,
                                  int aiStrategy, int aiBackend);

    private native void nativeSetMaterialPath(String path);

    private native void nativeSetWebTrackEnable(boolean open);

    private native int nativeProcess(int width, int height, int inputTexture, int textureFormat,
                                     int inputAngle, int outputAngle, int flipAxis);

    private native int nativeProcess(int width, int height, int inputTexture, long timeStamp,
                                     int textureFormat, int inputAngle,int outputAngle, int flipAxis);

    private native void nativeDestroy();

    public static boolean isDeviceSupported(Context context) {
        // Only the SUPER level or higher passes; every lower level makes initEngine fail with the
        // device-level error.
        return DeviceLevelChecker.INSTANCE.getDeviceLevel(context).getLevel() >=
                DeviceLevelChecker.DeviceLevel.SUPER.getLevel();
    }

    private void doErrorCallback(final int errorCode, final String errorMsg) {
        LogUtils.e(TAG, "doErrorCallback: code=" + errorCode + ", " + errorMsg);
        mHandler.post(() -> {
            // The callback is read when the posted task runs, not when the error happened, so one
            // set or cleared in between is the one used.
            IAnimojiCallback callback = mCallback;
            if (null != callback) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    private void clean() {
        // A null token removes every pending post on this handler, including error callbacks not
        // yet delivered.
        mHandler.removeCallbacksAndMessages(null);
        mInputAngle = 0;
        mOutputAngle = 0;
        mFlipAxis = 0;
        mRenderThreadId = -1;
    }

    private boolean isCurrentTextureThread() {
        long curId = Thread.currentThread().getId();
        if (mRenderThreadId != curId) {
            LogUtils.w(TAG, "now not in render thread " + mRenderThreadId + ", " + curId);
            return false;
        }
        return true;
    }
}
