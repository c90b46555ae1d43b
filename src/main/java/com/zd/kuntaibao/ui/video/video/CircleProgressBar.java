package com.zd.kuntaibao.ui.video.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round download progress of the video page. AlivcVideoPlayView only holds one; nothing shows
 * it yet.
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
