/*
 * Rates the device on a five-step scale. getDeviceLevel gathers the processor count, the highest
 * core clock from the cpufreq files and the total memory into a DeviceInfo. evaluate then tries
 * fixed thresholds from the strictest level down.
 */
package com.aliyun.animoji.evaluator

import android.app.ActivityManager
import android.content.Context
import java.io.File

/**
 * Rates the device from its CPU count, CPU clock and memory, which AnimojiEngine compares
 * against SUPER before it accepts a device.
 */
object DeviceLevelChecker {

    enum class DeviceLevel(val level: Int) {
        UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3), SUPER(4)
    }

    fun getDeviceLevel(context: Context): DeviceLevel {
        val info = DeviceInfo()
        info.cpuCount = Runtime.getRuntime().availableProcessors()
        info.cpuMHz = readMaxCpuMHz(info.cpuCount)
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        info.memory = memoryInfo.totalMem
        return evaluate(info)
    }

    fun evaluate(info: DeviceInfo): DeviceLevel {
        // Memory is rounded to whole gibibytes, so 5.6 GiB counts as 6 and can reach SUPER, while
        // 5.4 GiB counts as 5.
        val memoryGb = Math.round(info.memory.toDouble() / (1024L * 1024L * 1024L))
        return when {
            info.cpuCount <= 0 || info.memory <= 0 -> DeviceLevel.UNKNOWN
            info.cpuCount >= 8 && info.cpuMHz >= 2400 && memoryGb >= 6 -> DeviceLevel.SUPER
            info.cpuCount >= 8 && info.cpuMHz >= 2000 && memoryGb >= 4 -> DeviceLevel.HIGH
            info.cpuCount >= 4 && memoryGb >= 2 -> DeviceLevel.MEDIUM
            else -> DeviceLevel.LOW
        }
    }

    private fun readMaxCpuMHz(cpuCount: Int): Int {
        var max = 0
        for (i in 0 until cpuCount) {
            val file = File("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq")
            // A core whose file is missing or unreadable counts as 0 kHz. Integer division turns
            // kHz into MHz, so 2841600 becomes 2841.
            val khz = try { file.readText().trim().toInt() } catch (e: Exception) { 0 }
            if (khz / 1000 > max) max = khz / 1000
        }
        return max
    }
}
