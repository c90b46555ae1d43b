// Stand-in for the unserved Aliyun live pusher SDK: how the preview fills its view (kept in the config; nothing is shown).
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
