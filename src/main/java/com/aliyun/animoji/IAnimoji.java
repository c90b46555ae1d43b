package com.aliyun.animoji;

import android.content.Context;

/**
 * Methods returning an int return an error code; AnimojiEngine also posts each failure to
 * IAnimojiCallback.onError on the main thread. In AnimojiEngine, destroy only takes effect on the
 * thread that last called process.
 */
public interface IAnimoji {
    /**
     * 初始化引擎
     *
     * @return 错误码
     */
    public int initEngine(Context context);

    /**
     * 渲染
     *
     * @param width image width
     * @param height image height
     * @param inputTexture texture id
     * @return 错误码
     */
    public int process(int width, int height, int inputTexture, int textureFormat);

    /**
     * 获取版本信息
     *
     * @return version
     */
    public String getVersion();

    /**
     * 释放资源
     */
    public void destroy();

    /**
     * 设置素材路径
     *
     * @param materialPath 素材路径
     * @return 错误码
     */
    public int setMaterialPath(String materialPath);

    /**
     * 设置角度参数
     *
     * @param inputAngle int 输入图像的朝向角。
     * @param outputAngle int 输出图像的朝向角。
     * @param flipAxis int 翻转轴向
     */
    public void setParams(int inputAngle, int outputAngle, int flipAxis);

    /**
     * 设置回调函数
     *
     * @param animojiCallback 回调
     */
    public void setCallback(IAnimojiCallback animojiCallback);

    /**
     * 设置是否启用网络追踪
     *
     * @param enable is web track enabled
     */
    public void setWebTrackEnable(boolean enable);

    /**
     * 渲染
     *
     * @param width image width
     * @param height image height
     * @param inputTexture texture id
     * @param timestamp timestamp
     * @return 错误码
     */
    @kotlin.Deprecated(message = "Interface not implemented")
    public int process(int width, int height, int inputTexture, long timestamp, int textureFormat);
}
