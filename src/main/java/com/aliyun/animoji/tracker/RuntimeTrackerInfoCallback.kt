/*
 * Receives the timing report text and batched log text that RuntimeTrackerManager pushes out.
 */
package com.aliyun.animoji.tracker

interface RuntimeTrackerInfoCallback {

    fun onTimeUpdate(info: String?)

    fun onLogUpdate(log: String?)
}
