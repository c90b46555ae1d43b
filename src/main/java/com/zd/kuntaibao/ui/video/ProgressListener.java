package com.zd.kuntaibao.ui.video;

/**
 * 创建一个上传进度监听器   以便于在合适的时候更新界面上Progressbar的值
 */
public interface ProgressListener{
    /**
     *
     * @param totalSize  上传的总字节数
     * @param currentSize   已上传的字节数
     * @param done  是否上传完毕
     */
    void onProgress(long totalSize, long currentSize, boolean done);
}
