/*
 * Declares native setters that push configuration values into the native layer: two bundle paths,
 * a basic scale and offsets, camera-position factors, beta, cutoff and frequency values, and near,
 * far and focal-length values. Each setter returns a String or float from native code, and native
 * code decides what that return means.
 */
package com.aliyun.animoji.unittest;

public class FactorConfigTest {

    public native String setAiBundlePath(String path);

    public native String setAnimojiBundlePath(String path);

    public native float setBasicScale(float basicScale);

    public native float setBasicDx(float basicDx);

    public native float setBasicDy(float basicDy);

    public native float setBasicDz(float basicDz);

    public native float setPositionXFactor(float camera_position_x);

    public native float setPositionYFactor(float camera_position_y);

    public native float setPositionZFactor(float camera_position_z);

    public native float setBeta(float beta);

    public native float setMinCutOff(float mincutoff);

    public native float setDCutOff(float dcutoff);

    public native float setFrequency(float frequency);

    public native float setNear(float near);

    public native float setFar(float far);

    public native float setFocalLengthInMillimeters(float focus);
}
