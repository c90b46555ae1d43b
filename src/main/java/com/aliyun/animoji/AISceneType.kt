/*
 * Restricts annotated integers, checked by lint at compile time, to the AI scene type constants,
 * which currently hold one value, 1.
 */
package com.aliyun.animoji

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(AISceneType.FACE_3D_EXPRESSION_RECOGNIZER)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class AISceneType {
    companion object {
        const val FACE_3D_EXPRESSION_RECOGNIZER = 1  //人脸表情识别
    }
}
