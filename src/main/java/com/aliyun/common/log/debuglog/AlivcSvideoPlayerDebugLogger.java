/*
 * Sets up the debug log for the svideo_player submodule. It obtains a log instance, binds it to
 * the trace id and gives it a per-trace path in the app cache directory and the submodule name. It
 * then registers a listener that releases the instance after a logging error or once uploads are
 * finished.
 */
package com.aliyun.common.log.debuglog;

import android.content.Context;

import com.alivc.conan.log.AlivcLog;
import com.alivc.conan.log.AlivcLogListener;

import java.io.File;

public class AlivcSvideoPlayerDebugLogger extends AlivcDebugLoggerBase {

    private static final String SUBMODULE_SVIDEO_PLAYER = "svideo_player";

    public AlivcSvideoPlayerDebugLogger(Context context, String traceId) {

        mAlivcLog = AlivcDebugLoggerManager.createAlivcDebugLogger(context);
        // When the manager returns null, the constructor leaves immediately and no path or
        // listener is set.
        if (mAlivcLog == null) {
            return;
        }

        mAlivcLog.setTraceId(traceId);
        // For traceId "t1" this produces <cacheDir>/svideo_player/t1, one path per trace.
        mFilePath = context.getCacheDir() + File.separator + SUBMODULE_SVIDEO_PLAYER + File.separator + traceId;
        mAlivcLog.setFilePath(mFilePath);
        mAlivcLog.setSubModuleName(SUBMODULE_SVIDEO_PLAYER);
        mAlivcLog.setSDKVersion("3.28.1");

        // Of the callbacks, only error and upload-finished do anything, and both destroy the
        // instance.
        mAlivcLog.setAlivcLogListener(new AlivcLogListener() {
            @Override
            public void onAlivcLogInitComplete(AlivcLog alivcLog) {

            }

            @Override
            public void onAlivcLogCreateLogFileSuccess(AlivcLog alivcLog, String fileName) {

            }

            @Override
            public void onLogErrorOccur(AlivcLog alivcLog, int i) {
                alivcLog.destory();
            }

            @Override
            public void onAlivcLogUploadLogFileSuccess(AlivcLog alivcLog, String fileName, String fileId) {

            }

            @Override
            public void onAlivcLogUploadLogFilesFinish(AlivcLog alivcLog) {
                alivcLog.destory();
            }

            @Override
            public void onStsWillExpireSoon(AlivcLog alivcLog, long expirePeriod) {

            }

            @Override
            public void onStsExpired(AlivcLog alivcLog) {

            }
        });
    }
}
