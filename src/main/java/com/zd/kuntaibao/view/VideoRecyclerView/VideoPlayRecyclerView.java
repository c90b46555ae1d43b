package com.zd.kuntaibao.view.VideoRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical pager of full-screen pages: a swipe snaps to the next page, and the adapter's
 * onPageSelected tells it which page the user settled on (the first one as soon as it shows).
 */
public class VideoPlayRecyclerView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int selected = NO_POSITION;

    public VideoPlayRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        selected = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            selectSnapped();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            selectSnapped();
        }
    }

    private void selectSnapped() {
        View page = snapHelper.findSnapView(layoutManager);
        if (page == null || !(getAdapter() instanceof VideoPlayAdapter)) {
            return;
        }
        int position = getChildAdapterPosition(page);
        if (position != NO_POSITION && position != selected) {
            selected = position;
            VideoPlayAdapter<?> adapter = (VideoPlayAdapter<?>) getAdapter();
            // Not inside this layout pass: the adapter fills the page's views.
            post(() -> adapter.onPageSelected(position, page));
        }
    }
}
