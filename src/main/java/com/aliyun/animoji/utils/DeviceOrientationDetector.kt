/*
 * Turns raw sensor angles into one of four right-angle device orientations and reports each change
 * to a callback. initDeviceDetector stores the context, builds and enables the listener, then
 * stores the callback. destroyOrientationListener disables the listener and drops it. The last
 * reported angle is kept in mDeviceOrientation, which starts at 0, so a first reading near 0 is
 * not reported. getDisplayOrientation works apart from the sensor: it reads the rotation of
 * display 0 through the stored context and converts it to degrees.
 */
package com.aliyun.animoji.utils

import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.view.OrientationEventListener
import android.view.Surface

/**
 * 检查设备 orientation 变化的检测器
 */
class DeviceOrientationDetector {

    private var mContext: Context? = null

    private var mOrientationListener: OrientationEventListener? = null

    private var mCallback: DeviceOrientationCallback? = null

    public interface DeviceOrientationCallback {
        public fun onDeviceOrientationChanged(orientation: Int)
    }

    /**
     * Last reported bucket, always 0, 90, 180 or 270.
     */
    private var mDeviceOrientation = 0

    public fun initDeviceDetector(context: Context, callback: DeviceOrientationCallback?) {
        mContext = context
        initOrientationListener(context)
        mCallback = callback
    }

    private fun initOrientationListener(context: Context) {
        mOrientationListener = object : OrientationEventListener(context,
            SensorManager.SENSOR_DELAY_NORMAL
        ) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Only angles strictly within 10 degrees of a right angle pick a bucket. For
                // example, 350 and 5 give 0 and 85 gives 90, while 45 or 120 return early and keep
                // the previous value, so the device must clearly settle before a change counts.
                val newDeviceOrienatation = when {
                    orientation > 340 || orientation < 10 -> 0
                    orientation in 81..99 -> 90
                    orientation in 171..189 -> 180
                    orientation in 261..279 -> 270
                    else -> return
                }
                // Repeated readings in the same bucket are ignored, so the callback fires only on
                // a real change.
                if (mDeviceOrientation != newDeviceOrienatation) {
                    LogUtils.d(TAG, "Orientation Changed! $mDeviceOrientation->$newDeviceOrienatation")
                    mDeviceOrientation = newDeviceOrienatation
                    mCallback?.onDeviceOrientationChanged(mDeviceOrientation)
                }
            }
        }
        // When detection is unavailable the listener stays disabled, the callback never fires and
        // the stored angle stays 0.
        if (mOrientationListener?.canDetectOrientation() == true) {
            LogUtils.d(TAG, "Can detect orientation")
            mOrientationListener?.enable()
        } else {
            LogUtils.e(TAG, "Cannot detect orientation")
            mOrientationListener?.disable()
        }
    }

    public fun destroyOrientationListener() {
        mOrientationListener?.disable()
        mOrientationListener = null
    }

    public fun getDisplayOrientation(): Int {
        var rotation = 0
        // A null context, a missing display service or no display 0 all leave rotation at 0.
        val display = (mContext?.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)?.getDisplay(0)
        if (display != null) {
            rotation = display.rotation
        }
        var degrees = 0
        // Any rotation value outside the four Surface constants leaves degrees at 0.
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        return degrees
    }
    companion object {
        private final const val TAG = "DeviceOrientationDetector"
    }
}
