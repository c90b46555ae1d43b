// Stand-in for the unserved OkGo library: how far a download has got (0..1).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
