// Stand-in for the unserved Aliyun player SDK: kinds of playback info.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
