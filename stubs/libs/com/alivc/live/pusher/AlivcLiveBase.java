// Stand-in for the unserved Aliyun live pusher SDK: the SDK registration. Its licence check always
// refuses, and says so to the listener.
package com.alivc.live.pusher;

public final class AlivcLiveBase {

    private static AlivcLiveBaseListener listener;

    private AlivcLiveBase() {
    }

    public static void setListener(AlivcLiveBaseListener l) {
        listener = l;
    }

    public static void registerSDK() {
        if (listener != null) {
            listener.onLicenceCheck(AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode.INVALID,
                    "no licence: the live pusher SDK is a stand-in");
        }
    }
}
