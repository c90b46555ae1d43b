/*
 * Swipe-to-refresh container that takes over a touch gesture only while its child is scrolled to
 * the top and the finger has moved downward since it was pressed. Any other gesture is left with
 * the child. onInterceptTouchEvent records the press position and sets a drag flag that decides
 * the interception. onTouchEvent passes the parent's result straight through and logs it.
 */
package com.zd.kuntaibao.ui.video.video.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {


    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True once a downward move is seen after a press; it is cleared on down, up and cancel, so
     * each gesture starts fresh.
     */
    private boolean mIsDragger;
    private float startY;
    private float startX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent still sees every event so its own gesture tracking stays current, but its
        // return value is ignored here.
        super.onInterceptTouchEvent(ev);
        if (!canChildScrollUp()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    startX = ev.getX();
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float endY = ev.getY();
                    float distanceY = endY - startY;
                    Log.e("test", "distanceY" + distanceY);
                    // Press at y=100, move to y=130: distanceY is 30, so the gesture is
                    // intercepted. A move to y=90 gives -10 and leaves the flag unchanged.
                    if (distanceY > 0) {
                        mIsDragger = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsDragger = false;
                    break;
            }
            return mIsDragger;
        }
        // While the child can still scroll up, nothing is intercepted, so the child keeps
        // scrolling.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        Log.e("test", "onTouchEvent" + onTouchEvent);
        return onTouchEvent;
    }
}
