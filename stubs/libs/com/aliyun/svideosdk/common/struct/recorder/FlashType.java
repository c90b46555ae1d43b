// Stand-in for the unserved Aliyun short-video SDK: the recorder's flash setting (an Intent extra
// for the app's recorder screen).
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    ON
}
