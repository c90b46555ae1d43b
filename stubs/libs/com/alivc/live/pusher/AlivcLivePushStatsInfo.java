// Stand-in for the unserved Aliyun live pusher SDK: push statistics (never reported: nothing is
// pushed).
package com.alivc.live.pusher;

public class AlivcLivePushStatsInfo {
}
