package com.zd.kuntaibao.util;

import java.io.File;

/**
 * Small file helpers.
 */
public class FileUtils {

    /** Makes the folders that the file at filePath is to lie in. */
    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath).getParentFile();
        return folder != null && (folder.isDirectory() || folder.mkdirs());
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
