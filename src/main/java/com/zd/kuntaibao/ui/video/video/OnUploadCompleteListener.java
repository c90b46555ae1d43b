package com.zd.kuntaibao.ui.video.video;

/**
 * 上传完成的监听
 */
public interface OnUploadCompleteListener {
    /**
     * 视频上传成功
     *
     * @param uploadUrl 视频地址
     * @param coverUrl  封面地址
     */
    void onSuccess(String videoId, String uploadUrl, String coverUrl);

    /**
     * 上传失败
     *
     * @param code    失败码
     * @param message 失败的描述
     */
    void onFailure(String code, String message);
}
