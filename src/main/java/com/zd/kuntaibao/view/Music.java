package com.zd.kuntaibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The music note that floats beside the turning record on a video page.
 */
public class Music extends AppCompatTextView {

    public Music(Context context) {
        this(context, null);
    }

    public Music(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("♪");
        setGravity(Gravity.CENTER);
    }
}
