/*
 * Mutable holder for a CPU count, CPU clock figure and memory figure, each starting at zero.
 */
package com.aliyun.animoji.evaluator

class DeviceInfo {
    var cpuCount: Int = 0
    var cpuMHz: Int = 0
    var memory: Long = 0
}
