/*
 * Subclass of LinearSmoothScroller whose snap overrides only return the parent's values, so it
 * scrolls exactly like the base class; the constructor is package-private.
 */
package com.zd.kuntaibao.ui.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return super.getVerticalSnapPreference();
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return super.getHorizontalSnapPreference();
    }
}
