// Stand-in for the unserved Aliyun live pusher SDK: the states the app tracks for the preview surface.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, RECREATED, DESTROYED
}
