/*
 * Declares a source-retained annotation for types and classes whose companion holds three integer
 * tracker modes, 0 to 2.
 */
package com.aliyun.animoji.tracker

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class RuntimeTrackerType {
    companion object {
        // 普通模式
        const val DEFAULT_TRACKER: Int = 0
        // 耗时输出
        const val TIME_TRACKER: Int = 1
        // log输出，也是时间
        const val LOG_TRACKER: Int = 2
    }
}
