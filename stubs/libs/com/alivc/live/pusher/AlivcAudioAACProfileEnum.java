// Stand-in for the unserved Aliyun live pusher SDK: the audio profile (kept in the config; nothing is encoded).
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
