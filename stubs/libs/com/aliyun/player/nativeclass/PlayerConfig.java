// Stand-in for the unserved Aliyun player SDK: buffering settings, kept but unused (nothing
// plays). Times in milliseconds.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
    public int mMaxBufferDuration;
}
