/*
 * A row that shows one gift line on a half-transparent black strip and hides itself three seconds
 * later. It records when it was shown, so that the gift list can pick the oldest row to reuse.
 */
package com.zd.kuntaibao.view.giftlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zd.kuntaibao.ui.live.model.GiftBean;

/**
 * One row of the gift list: "who 送出 gift xN", shown for a few seconds.
 */
public class GiftItemLayout extends LinearLayout {

    private static final long SHOW_MILLIS = 3000;
    private final TextView textView;
    private long shownAt;
    private final Runnable hide = () -> setVisibility(INVISIBLE);

    public GiftItemLayout(Context context) {
        this(context, null);
    }

    public GiftItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // This is 6 dp in pixels: at density 2 it gives 12 px top and bottom and 24 px at the
        // sides.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setBackgroundColor(0x80000000);
        addView(textView);
        // The row starts hidden, so isShowing is false until the first gift arrives.
        setVisibility(INVISIBLE);
    }

    public void showGift(GiftBean bean) {
        textView.setText(bean.getAccount_name() + " 送出 " + bean.getGift_name() + " x" + bean.getGroup());
        shownAt = System.currentTimeMillis();
        setVisibility(VISIBLE);
        // A new gift on a row that is already showing cancels the earlier hide, so the new gift
        // gets its own full three seconds.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public long getShownAt() {
        return shownAt;
    }
}
