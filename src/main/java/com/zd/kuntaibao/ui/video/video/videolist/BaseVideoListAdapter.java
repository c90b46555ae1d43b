package com.zd.kuntaibao.ui.video.video.videolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zd.kuntaibao.view.Music;
import com.zd.kuntaibao.view.Music2;
import com.zd.kuntaibao.view.likebutton.LikeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of AlivcVideoListView, one video each, over the list in {@link #list}. Each bound page
 * starts with its cover shown and its play icon hidden, until its video plays.
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> list = new ArrayList<>();
    protected Context context;

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.getCoverView().setVisibility(View.VISIBLE);
        holder.getPlayIcon().setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<T> data) {
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<T> data) {
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getDataList() {
        return list;
    }

    /**
     * The views of one page that the list and the player reach.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ImageView getCoverView();

        /** The place of the player's picture. */
        public abstract ViewGroup getContainerView();

        public abstract ImageView getPlayIcon();

        public abstract ImageView getfollowImg();

        public abstract RelativeLayout getcdRel();

        public abstract Music2 getmusic2();

        public abstract Music getmusic();

        public abstract LikeButton getlikeButton();

        public abstract TextView getzan_numTxt();

        public abstract RelativeLayout getfragment_ad();

        public abstract SeekBar getProgressBar();

        public abstract TextView get_timeTxt();
    }
}
