// Stand-in for the unserved Aliyun player SDK: a playback error (never reported: nothing plays).
package com.aliyun.player.bean;

public class ErrorInfo {
}
