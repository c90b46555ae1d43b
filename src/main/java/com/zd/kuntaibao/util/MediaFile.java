/*
 * Decides whether a path names a video from the text after its last dot, ignoring case.
 */
package com.zd.kuntaibao.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells media files apart by their name's extension.
 */
public class MediaFile {

    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "m4v", "3gp", "3gpp", "3g2", "wmv", "asf", "mkv", "webm", "ts", "mov", "avi", "flv", "mpg", "mpeg");

    public static boolean isVideoFileType(String path) {
        // With no dot, lastIndexOf gives -1 and the result is false; lowercasing with Locale.ROOT
        // lets "MP4" match under any locale.
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_TYPES.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
