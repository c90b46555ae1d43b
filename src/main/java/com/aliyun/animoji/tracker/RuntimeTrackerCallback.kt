package com.aliyun.animoji.tracker

/**
 * 运行时监测数据回调
 */
interface RuntimeTrackerCallback {

    /**
     * 方法耗时检测回调
     */
    fun onTimeTracker(timestamp: Long = 0L, content: String? = "")

    /**
     * 日志打印回调
     */
    fun onLogTracker(timestamp: Long = 0L, content: String? = "")
}
