// Stand-in for the unserved Aliyun short-video SDK: the recorder's video encoder (an Intent extra
// for the app's recorder screen).
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
