/*
 * Restricts annotated integers to image flip modes, where FLIP_XY equals FLIP_X and FLIP_Y
 * combined as bits (1 | 2 = 3).
 */
package com.aliyun.animoji

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(Flip.NONE, Flip.FLIP_X, Flip.FLIP_Y, Flip.FLIP_XY)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class Flip {
    companion object {
        const val NONE = 0
        const val FLIP_X = 1
        const val FLIP_Y = 2
        const val FLIP_XY = 3
    }
}
