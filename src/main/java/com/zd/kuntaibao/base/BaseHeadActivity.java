package com.zd.kuntaibao.base;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zd.kuntaibao.R;

/**
 * A screen whose layout includes the common head (layout_head): back arrow, title and a right
 * text action.
 */
public abstract class BaseHeadActivity extends BaseActivity {

    public TextView titleTxt;
    public TextView rightTxt;

    /** Finds the head's title and right text, and lets its back arrow close the screen. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleTxt = findViewById(R.id.titleTxt);
        rightTxt = findViewById(R.id.rightTxt);
        if (findViewById(R.id.returnImg) != null) {
            findViewById(R.id.returnImg).setOnClickListener(v -> finish());
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
