package com.zd.kuntaibao.view.VideoRecyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a VideoPlayRecyclerView: told which page the user settled on.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The page at position, whose view is itemView, is now the one on screen.
     */
    public abstract void onPageSelected(int position, View itemView);
}
