// Stand-in for the unserved Aliyun live pusher SDK: the push frame rate (kept in the config; nothing is encoded).
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20
}
