/*
 * Loads the native animoji library and its MNN inference libraries into the process once; call
 * loadLibrariesOnce before any native call, since later calls return without loading again.
 */
package com.aliyun.animoji

object AnimojiInstance {
    private const val TAG = "AnimojiInstance"
    private const val ANIMOJI_LIB_NAME = "animoji"
    private const val MNN_LIB_NAME = "MNN"

    private const val MNN_EXPRESS_LIB_NAME = "MNN_Express"
    private const val MNN_OPENCL_LIB_NAME = "MNN_CL"
    private const val MNN_NPU_LIB_NAME = "MNN_NPU"

    private const val MNN_NPU_DEPENDS_HIAI_IR = "hiai_ir"
    private const val MNN_NPU_DEPENDS_HIAI_IR_BUILD = "hiai_ir_build"
    private const val MNN_NPU_DEPENDS_HIAI = "hiai"


    /**
     * 加载Native库
     */
    @Volatile
    private var mIsLibLoaded = false

    fun loadLibrariesOnce() {
        // The class lock lets only one thread run the loads, and the flag is set only after all
        // eight succeed, so if a loadLibrary throws, a later call starts again from the first
        // library.
        synchronized(AnimojiInstance::class.java) {
            if (!mIsLibLoaded) {
                System.loadLibrary(ANIMOJI_LIB_NAME)
                System.loadLibrary(MNN_LIB_NAME)
                System.loadLibrary(MNN_EXPRESS_LIB_NAME)
                System.loadLibrary(MNN_OPENCL_LIB_NAME)
                System.loadLibrary(MNN_NPU_DEPENDS_HIAI_IR)
                System.loadLibrary(MNN_NPU_DEPENDS_HIAI_IR_BUILD)
                System.loadLibrary(MNN_NPU_DEPENDS_HIAI)
                System.loadLibrary(MNN_NPU_LIB_NAME)
                mIsLibLoaded = true
            }
        }
    }

}
