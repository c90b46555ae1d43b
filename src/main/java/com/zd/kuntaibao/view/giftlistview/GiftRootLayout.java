package com.zd.kuntaibao.view.giftlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zd.kuntaibao.ui.live.model.GiftBean;

/**
 * The gift list of a live room: holds GiftItemLayout rows and shows each gift that arrives in a
 * free row, or else in the row shown longest.
 */
public class GiftRootLayout extends LinearLayout {

    public GiftRootLayout(Context context) {
        super(context);
    }

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadGift(GiftBean bean) {
        GiftItemLayout target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof GiftItemLayout)) {
                continue;
            }
            GiftItemLayout item = (GiftItemLayout) child;
            if (!item.isShowing()) {
                target = item;
                break;
            }
            if (target == null || item.getShownAt() < target.getShownAt()) {
                target = item;
            }
        }
        if (target != null) {
            target.showGift(bean);
        }
    }
}
