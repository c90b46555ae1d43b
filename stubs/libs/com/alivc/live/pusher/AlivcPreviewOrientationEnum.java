// Stand-in for the unserved Aliyun live pusher SDK: the preview orientation (kept in the config; nothing is shown).
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT
}
