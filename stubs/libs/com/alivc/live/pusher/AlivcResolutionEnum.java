// Stand-in for the unserved Aliyun live pusher SDK: the push resolution (kept in the config; nothing is encoded).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
