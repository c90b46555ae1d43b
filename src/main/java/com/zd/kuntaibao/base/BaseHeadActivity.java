package com.zd.kuntaibao.base;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * A screen whose layout includes the common head (layout_head): back arrow, title and a right
 * text action.
 */
public abstract class BaseHeadActivity extends BaseActivity {

    public TextView titleTxt;
    public TextView rightTxt;

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
