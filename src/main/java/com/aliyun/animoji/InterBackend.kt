/*
 * Restricts annotated integers to the inference backend choices: CPU, GPU, NPU or automatic
 * selection, numbered 0 to 3 in that order.
 */
package com.aliyun.animoji

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(InterBackend.INTER_BACKEND_CPU, InterBackend.INTER_BACKEND_GPU, InterBackend.INTER_BACKEND_NPU, InterBackend.INTER_BACKEND_AUTO)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class InterBackend {
    companion object {
        /**
         * The backend field in AIResBean defaults to 0, which is this CPU value.
         */
        const val INTER_BACKEND_CPU     = 0
        const val INTER_BACKEND_GPU     = 1
        const val INTER_BACKEND_NPU     = 2
        const val INTER_BACKEND_AUTO    = 3
    }
}
