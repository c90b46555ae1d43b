// Stand-in for the unserved Aliyun media downloader: downloads nothing; the app only clears its
// listeners and releases it.
package com.aliyun.downloader;

public class AliMediaDownloader {

    public interface OnCompletionListener {
    }

    public interface OnErrorListener {
    }

    public interface OnProgressListener {
    }

    public interface OnPreparedListener {
    }

    public void setOnCompletionListener(OnCompletionListener l) {
    }

    public void setOnErrorListener(OnErrorListener l) {
    }

    public void setOnProgressListener(OnProgressListener l) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
    }

    public void release() {
    }
}
