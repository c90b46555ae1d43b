/*
 * Lists the integer codes that the animoji module uses to report results, and lets lint restrict
 * annotated ints to them. Zero means success, and the names group the negative codes into
 * initialization (-200x), resource replacement (-2011) and frame processing (-2021).
 */
package com.aliyun.animoji

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * With flag = true, lint also accepts values combined with | or &.
 */
@IntDef(flag = true,
        value = [AnimojiError.ANIMOJI_NO_ERROR,
            AnimojiError.ANIMOJI_ERROR_INIT_DEVICE_LEVEL_NOT_HIGH,
            AnimojiError.ANIMOJI_ERROR_INIT_AI_RES_NOT_EXISTS,
            AnimojiError.ANIMOJI_ERROR_INIT_ANIMOJI_RES_NOT_EXISTS,
            AnimojiError.ANIMOJI_ERROR_REPLACE_RES_NOT_EXISTS,
            AnimojiError.ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID])
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class AnimojiError {
    companion object {
        const val ANIMOJI_NO_ERROR = 0
        const val ANIMOJI_ERROR_INIT_DEVICE_LEVEL_NOT_HIGH = -2001
        const val ANIMOJI_ERROR_INIT_AI_RES_NOT_EXISTS = -2002
        const val ANIMOJI_ERROR_INIT_ANIMOJI_RES_NOT_EXISTS = -2003
        const val ANIMOJI_ERROR_REPLACE_RES_NOT_EXISTS = -2011
        const val ANIMOJI_ERROR_PROCESS_RESOLUTION_INVALID = -2021
    }
}
