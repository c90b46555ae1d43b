/*
 * Extracts every entry of a zip file under an output folder, creating folders as needed and
 * overwriting files. An entry whose canonical path leaves that folder stops the run with an
 * IOException, and entries already written stay on disk.
 */
package com.aliyun.animoji.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {

    /**
     * 解压zip文件到指定目录
     */
    @Throws(IOException::class)
    fun unZipFolder(zipFileString: String, outPathString: String) {
        val outDir = File(outPathString)
        ZipInputStream(FileInputStream(zipFileString)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val target = File(outDir, entry.name)
                val basePath = outDir.canonicalPath
                val targetPath = target.canonicalPath
                // The separator is appended so that a sibling such as /data/out2 does not pass as
                // inside /data/out. An entry ../x resolves to /data/x and is refused.
                if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                    throw IOException("Zip entry is outside of the target dir: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { out -> zis.copyTo(out) }
                }
                entry = zis.nextEntry
            }
        }
    }
}
