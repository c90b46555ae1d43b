// Stand-in for the unserved Aliyun conan log SDK: told how the log instance is doing.
package com.alivc.conan.log;

public interface AlivcLogListener {
    void onAlivcLogInitComplete(AlivcLog log);

    void onAlivcLogCreateLogFileSuccess(AlivcLog log, String fileName);

    void onLogErrorOccur(AlivcLog log, int code);

    void onAlivcLogUploadLogFileSuccess(AlivcLog log, String fileName, String fileId);

    void onAlivcLogUploadLogFilesFinish(AlivcLog log);

    void onStsWillExpireSoon(AlivcLog log, long expirePeriod);

    void onStsExpired(AlivcLog log);
}
