// Stand-in for the unserved SVGAPlayer library: decodes nothing. parse and decodeFromURL report a
// plain, frameless animation to onComplete on the main looper, so the app's play-then-finish
// flow runs on.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> files);
    }

    public SVGAParser(Context context) {
    }

    public void parse(InputStream in, String cacheKey, ParseCompletion completion, boolean closeInputStream) {
        if (closeInputStream) {
            try {
                in.close();
            } catch (IOException ignored) {
                // Nothing is read from the stream.
            }
        }
        complete(completion);
    }

    public void decodeFromURL(URL url, ParseCompletion completion, PlayCallback playCallback) {
        complete(completion);
    }

    private static void complete(ParseCompletion completion) {
        new Handler(Looper.getMainLooper()).post(() -> completion.onComplete(new SVGAVideoEntity()));
    }
}
