/*
 * Draws up to five texts on rows one itemHeight apart around the selected index, with the middle
 * one darker and larger. A drag changes the selection relative to its value at touch-down and
 * redraws on each move. The listener hears only the final text, and only if the gesture changed
 * it; setData and setSelected clamp the index and never notify.
 */
package com.zd.kuntaibao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of texts (years, months, days, provinces, cities): the selected text in the
 * middle, two neighbours above and below. Dragging up or down moves the selection by one item per
 * item height; on release the listener gets the newly selected text.
 */
public class CalendarView extends View {

    private static final int VISIBLE = 5;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float itemHeight;
    private float downY;
    private int downSelected;
    private onSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        // Clamps the old index to the new list. For an empty list, min gives -1 and max lifts it
        // to 0, which onDraw then skips.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers five rows (200dp), but resolveSize lets the parent's spec override that.
        int height = resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            boolean current = offset == 0;
            paint.setColor(current ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            paint.setTextSize(itemHeight * (current ? 0.5f : 0.4f));
            // Subtracting half of descent plus ascent centres the glyphs on the row line instead
            // of resting them on it.
            float y = center + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), getWidth() / 2f, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the gesture is refused, so no later events of it arrive.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up makes downY - y positive and moves to later items. For example, with
                // itemHeight 120px (40dp at density 3), a 300px upward drag gives round(2.5) = 3,
                // so the selection moves three items, clamped to the list.
                setSelected(downSelected + Math.round((downY - event.getY()) / itemHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(downSelected + Math.round((downY - event.getY()) / itemHeight));
                // The index is compared with its value at touch-down, so a drag that returns to
                // its start reports nothing.
                if (selected != downSelected && listener != null) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
