// Stand-in for the unserved Aliyun short-video SDK: which camera the recorder opens (an Intent
// extra for the app's recorder screen).
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
