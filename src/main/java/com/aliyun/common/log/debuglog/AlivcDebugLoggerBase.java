package com.aliyun.common.log.debuglog;

import com.alivc.conan.log.AlivcLog;

/**
 * What every module debug logger holds: its log instance (null when none could be created) and
 * the folder it logs to.
 */
public abstract class AlivcDebugLoggerBase {

    protected AlivcLog mAlivcLog;
    protected String mFilePath;
}
