/*
 * Holds helpers for checking paths and hashing files. checkResFileValid accepts only an existing
 * directory, exists accepts any existing path, and getMD5Hash streams a file through MD5 in 8 KiB
 * chunks.
 */
package com.aliyun.animoji.utils

import java.io.File
import java.security.MessageDigest

object FileUtils {

    /**
     * 检验资源文件是否有效
     */
    fun checkResFileValid(path: String?): Boolean {
        // A null or empty path, a missing path or a plain file all give false.
        if (path != null && path.isNotEmpty()) {
            val file = File(path)
            if (file.exists() && file.isDirectory) {
                return true
            }
        }
        return false
    }

    /**
     * 获取文件MD5值
     */
    fun File.getMD5Hash(): String {
        val md = MessageDigest.getInstance("MD5")
        return this.inputStream().use { fis ->
            val buffer = ByteArray(8 * 1024)
            // The sequence ends when read returns -1, and each chunk updates the digest with only
            // the bytes actually read.
            generateSequence {
                when (val bytesRead = fis.read(buffer)) {
                    -1 -> null
                    else -> bytesRead
                }
            }.forEach { bytesRead ->
                md.update(buffer, 0, bytesRead)
            }
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
            md.digest().joinToString("") { "%02x".format(it) }
        }
    }

    fun exists(path: String?): Boolean {
        return !(path == null || path.isEmpty()) && File(path).exists()
    }
}
