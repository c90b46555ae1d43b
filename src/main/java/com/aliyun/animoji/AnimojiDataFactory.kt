/*
 * Copies the bundled avatar and AI resource files out of the app assets into a folder under the
 * cache directory, and builds paths to them. loadResources should run before anything opens a path
 * from getResourcePath, because both resolve to the same cache folder and the files exist there
 * only after the copy.
 */
package com.aliyun.animoji

import android.content.Context
import com.aliyun.animoji.utils.ResourceLoader
import java.io.File

object AnimojiDataFactory {
    const val ANIMOJI_RES_ASSETS_FOLDER = "animoji-res"
    const val REDPANDA_BUNDLE_FILE = "redpanda-6ab26c4.bundle"
    const val ALIBEAR_BUNDLE_FILE = "alibear-e396cc1.bundle"
    const val DING3DUO_BUNDLE_FILE = "ding3duo-6ab26c4.bundle"

    const val AI_BUNDLE_FILE = "ai-0e8847bdf.bundle"
    val ANIMOJI_RES_FILES = arrayOf(REDPANDA_BUNDLE_FILE, ALIBEAR_BUNDLE_FILE, DING3DUO_BUNDLE_FILE)
    private val AI_RES_FILES = arrayOf(AI_BUNDLE_FILE)
    private const val ANIMOJI_FOLDER_NAME = "aliyun/animoji-res"

    fun loadResources(context: Context) {
        val folderPath = getFolderPath(context)

        // 创建存放资源文件的目录
        val resFolder = File(folderPath)
        // A plain file at the folder path is deleted so that mkdirs can create the directory; an
        // existing directory is kept along with its contents.
        if (resFolder.isFile || !resFolder.exists()) {
            resFolder.delete()
            resFolder.mkdirs()
        }

        // 拷贝Assets/animoji-res下的资源至APP存储目录
        val resFiles = ANIMOJI_RES_FILES.toMutableList()
        resFiles.addAll(AI_RES_FILES)
        for (resFile in resFiles) {
            val assetPath = "$ANIMOJI_RES_ASSETS_FOLDER/$resFile"
            val destpath = getResourcePath(context, resFile)
            context.assets?.apply {
                with(ResourceLoader) { copyAssetFolder(assetPath, destpath) }
            }
        }
    }

    fun getResourcePath(context: Context, resource: String): String {
        return "${getFolderPath(context)}/$resource"
    }

    /**
     * 获取Bundle等资源的存放路径
     */
    private fun getFolderPath(context: Context): String {
        // With this trailing slash, getResourcePath yields a double slash, for example
        // <cache>/aliyun/animoji-res//ai-0e8847bdf.bundle, which file APIs accept.
        return "${context.cacheDir}/$ANIMOJI_FOLDER_NAME/"
    }
}
