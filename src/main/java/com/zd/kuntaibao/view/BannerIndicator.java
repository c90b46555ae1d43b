/*
 * Builds one 6dp round dot for each adapter page of a ViewPager. A page-change listener keeps the
 * current page's dot opaque white and the rest translucent.
 */
package com.zd.kuntaibao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot lit.
 */
public class BannerIndicator extends LinearLayout {

    public BannerIndicator(Context context) {
        super(context);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        // Clearing first stops repeated setup from stacking extra dots; the page count is read
        // only here.
        removeAllViews();
        setGravity(Gravity.CENTER);
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // This converts 6dp to pixels; half of that on each side spaces dot centres 12dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        light(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                light(position);
            }
        });
    }

    private void light(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable; 0x66FFFFFF is white at alpha 0x66, about 40%.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x66FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
