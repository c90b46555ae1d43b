/*
 * Places bundled resources on local storage. unzipResource extracts an archive,
 * copyAssetsFileToPath and copyAssetFile copy one asset, and copyAssetFolder walks an asset tree
 * recursively. Each checks only whether the destination exists and skips the work if it does,
 * without comparing contents. On failure each deletes what it wrote, so a later call starts over.
 * copyAssetFolder and copyAssetFile return success as a Boolean, while the other two only log.
 */
package com.aliyun.animoji.utils

import android.content.Context
import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ResourceLoader {
    private const val TAG = "ResourceLoader"

    /**
     * 本地解压资源
     */
    fun unzipResource(src: String, dest: String) {
        // The existence of the destination alone counts as already extracted.
        val unzipped = File(dest).exists()
        if (unzipped) {
            LogUtils.d(TAG, "unzipResource exists: $dest")
            return
        }
        try {
            ZipUtils.unZipFolder(src, dest)
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes a partly extracted tree so the existence check above does not skip the next
            // attempt.
            File(dest).deleteRecursively()
        }
    }

    /**
     * copy assets 文件到本地
     */
    fun copyAssetsFileToPath(
        context: Context,
        fromPath : String,
        toPath : String
    ) {
        val exists = File(toPath).exists()
        if (exists) {
            LogUtils.d(TAG, "copyAssetsFileToPath exists: $toPath")
            return
        }

        var assetIn: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            assetIn = context.assets.open(fromPath)
            fos = FileOutputStream(toPath)
            var byteCount: Int
            val buf = ByteArray(1024)
            // The loop stops as soon as read returns 0 or -1.
            while (assetIn!!.read(buf).also { byteCount = it } > 0) {
                fos.write(buf, 0, byteCount)
            }
            fos.flush()
            assetIn.close()
            fos.close()
            LogUtils.d(TAG, "copyAssetsFileToPath success: $toPath")
        } catch (e: Exception) {
            e.printStackTrace()
            val file = File(toPath)
            // Deletes the partial file for the same reason, since an existing file would be
            // skipped next time.
            file.delete()
            LogUtils.e(TAG, "copyAssetsFileToPath failed: ${e.message}")
        } finally {
            // Closes the streams again in case an exception skipped the closes inside the try
            // block.
            try {
                assetIn?.close()
                fos?.close()
                fos?.channel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun AssetManager.copyAssetFolder(srcName: String, dstName: String): Boolean {
        return try {
            var result = true
            // A null listing fails at once. An empty listing is treated as a single file, which
            // also covers an empty asset folder.
            val fileList = this.list(srcName) ?: return false
            if (fileList.isEmpty()) {
                result = copyAssetFile(srcName, dstName)
            } else {
                val file = File(dstName)
                // mkdirs returns false when the folder already exists, so isDirectory lets an
                // existing folder count as success.
                result = result and (file.mkdirs() || file.isDirectory)
                for (filename in fileList) {
                    // The non-short-circuit and still copies every remaining child after one
                    // fails, while the overall result stays false.
                    result = result and copyAssetFolder(
                        srcName + File.separator + filename,
                        dstName + File.separator + filename
                    )
                }
            }
            result
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun AssetManager.copyAssetFile(srcName: String, dstName: String): Boolean {
        // An existing destination counts as success and is not overwritten.
        val exists = File(dstName).exists()
        if (exists) {
            LogUtils.d(TAG, "copyAssetsFileToPath exists: $dstName")
            return true
        }
        var result = true
        var input: InputStream? = null
        var output: FileOutputStream? = null
        return try {
            input = this.open(srcName)
            output = FileOutputStream(File(dstName))
            var read: Int
            val buffer = ByteArray(1024)
            while (input.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
            input.close()
            output.close()
            result
        } catch (e: IOException) {
            e.printStackTrace()
            // Removes the partial output so a retry is not skipped by the existence check.
            File(dstName).delete()
            result = false
            result
        } finally {
            try {
                input?.close()
                output?.close()
                output?.channel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
