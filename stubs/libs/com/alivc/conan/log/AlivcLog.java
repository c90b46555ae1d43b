// Stand-in for the unserved Aliyun conan log SDK: once given its listener, creates the log file
// under the path it was given (a header line with trace id, sub-module and SDK version) and tells
// the listener; it uploads nothing.
package com.alivc.conan.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class AlivcLog {

    /** Code reported to onLogErrorOccur when the log file cannot be written. */
    private static final int ERROR_FILE = 1;

    private String traceId = "";
    private String filePath;
    private String subModuleName = "";
    private String sdkVersion = "";
    private AlivcLogListener listener;

    public AlivcLog(Context context) {
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSubModuleName(String subModuleName) {
        this.subModuleName = subModuleName;
    }

    public void setSDKVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAlivcLogListener(AlivcLogListener listener) {
        this.listener = listener;
        listener.onAlivcLogInitComplete(this);
        File file = new File(filePath, subModuleName + "_" + traceId + ".log");
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file, true)) {
            w.write("traceId=" + traceId + " module=" + subModuleName + " sdk=" + sdkVersion + "\n");
        } catch (IOException e) {
            listener.onLogErrorOccur(this, ERROR_FILE);
            return;
        }
        listener.onAlivcLogCreateLogFileSuccess(this, file.getAbsolutePath());
    }

    /** Stops the instance; the file stays. */
    public void destory() {
        listener = null;
    }
}
