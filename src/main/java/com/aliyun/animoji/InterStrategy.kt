/*
 * Restricts annotated integers to inference strategies, where each non-default value, by its name,
 * moves inference from the CPU to OpenCL, to the NPU or to automatic backend choice.
 */
package com.aliyun.animoji

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(InterStrategy.INTER_STRATEGY_DEFAULT,
        InterStrategy.INTER_STRATEGY_FROM_CPU_TO_OPENCL,
        InterStrategy.INTER_STRATEGY_FROM_CPU_TO_NPU,
        InterStrategy.INTER_STRATEGY_FROM_CPU_TO_AUTO)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class InterStrategy {
    companion object {
        /**
         * The strategy field in AIResBean defaults to 0, which is this default strategy.
         */
        const val INTER_STRATEGY_DEFAULT                = 0
        const val INTER_STRATEGY_FROM_CPU_TO_OPENCL     = 1
        const val INTER_STRATEGY_FROM_CPU_TO_NPU        = 2
        const val INTER_STRATEGY_FROM_CPU_TO_AUTO       = 3
    }
}
