// Stand-in for the unserved Aliyun live pusher SDK: the licence check's result codes.
package com.alivc.live.pusher;

public final class AlivcLivePushConstants {

    public enum AlivcLiveLicenseCheckResultCode {
        /** No valid licence: this stand-in never has one. */
        INVALID
    }

    private AlivcLivePushConstants() {
    }
}
