package com.zd.kuntaibao.ui.video.video.videolist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical pager of full-size video pages under pull-to-refresh. The page that settles on screen
 * plays in the one player; paging to the last page but one asks the listener for more, pulling down
 * on the first page asks it to refresh. Pages without a video (ad pages) don't play.
 */
public class AlivcVideoListView extends FrameLayout {

    /** Told when the user or the caller asks for a fresh list, and when the pager nears its end. */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Told of an ingots reward of the page. */
    public interface OnYuanBaoListener {
        void onYuanBaoClick(int position);
    }

    private final AlivcSwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final TextureView textureView;
    private final AliPlayer player;
    private BaseVideoListAdapter<? extends BaseVideoListAdapter.BaseHolder, VideoModel.ListBean> adapter;
    private OnRefreshDataListener onRefreshDataListener;
    private OnTimeExpiredErrorListener timeExpiredErrorListener;
    private OnYuanBaoListener onYuanBaoListener;
    private int currentPosition = -1;
    private boolean isLoadingData = false;
    private boolean isOnBackground = false;

    public AlivcVideoListView(Context context) {
        super(context);
        refreshLayout = new AlivcSwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        player = AliPlayerFactory.createAliPlayer(context);
        player.setAutoPlay(true);
        player.setOnPreparedListener(() -> {
            BaseVideoListAdapter.BaseHolder holder = holderAt(currentPosition);
            if (holder != null) {
                holder.getCoverView().setVisibility(View.GONE);
            }
        });
        player.setOnCompletionListener(() -> {
            player.seekTo(0);
            player.start();
        });
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                player.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                player.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });

        refreshLayout.setOnRefreshListener(() -> {
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snap = snapHelper.findSnapView(layoutManager);
                if (snap != null && layoutManager.getPosition(snap) != currentPosition) {
                    startPlay(layoutManager.getPosition(snap));
                }
            }
        });
    }

    public void setAdapter(BaseVideoListAdapter<? extends BaseVideoListAdapter.BaseHolder, VideoModel.ListBean> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** The number of pages kept ready beside the one on screen. */
    public void setPlayerCount(int count) {
        recyclerView.setItemViewCacheSize(count);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener listener) {
        player.setOnLoadingStatusListener(listener);
    }

    /** Kept for sources whose signed address expires; the pages play plain addresses, which don't. */
    public void setTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        this.timeExpiredErrorListener = listener;
    }

    public void setOnYuanBaoListener(OnYuanBaoListener listener) {
        this.onYuanBaoListener = listener;
    }

    /** Shows the list from its first page and plays that page; null shows an empty pager. */
    public void refreshData(List<VideoModel.ListBean> list) {
        refreshData(list, 0);
    }

    /** Shows the list at the given page and plays it. */
    public void refreshData(List<VideoModel.ListBean> list, int position) {
        refreshLayout.setRefreshing(false);
        isLoadingData = false;
        player.stop();
        currentPosition = -1;
        adapter.setData(list == null ? new ArrayList<>() : list);
        if (adapter.getItemCount() == 0) {
            return;
        }
        int start = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        layoutManager.scrollToPosition(start);
        recyclerView.post(() -> startPlay(start));
    }

    public void addMoreData(List<VideoModel.ListBean> list) {
        refreshLayout.setRefreshing(false);
        isLoadingData = false;
        adapter.addMoreData(list);
    }

    /** Asks the listener for a fresh list, showing the refresh spinner until it arrives. */
    public void OnRefreshData() {
        refreshLayout.setRefreshing(true);
        if (onRefreshDataListener != null) {
            onRefreshDataListener.onRefresh();
        }
    }

    /** Pauses the playing page while its screen is away, and plays it on again after. */
    public void setOnBackground(boolean onBackground) {
        isOnBackground = onBackground;
        BaseVideoListAdapter.BaseHolder holder = holderAt(currentPosition);
        if (onBackground) {
            player.pause();
        } else {
            player.start();
        }
        if (holder != null) {
            holder.getPlayIcon().setVisibility(onBackground ? View.VISIBLE : View.GONE);
        }
    }

    /** Ends a refresh or a load that brought nothing. */
    public void loadFailure() {
        refreshLayout.setRefreshing(false);
        isLoadingData = false;
    }

    /** Takes the playing page out of the pager and plays the one that moves into its place. */
    public void removeCurrentPlayVideo() {
        if (currentPosition < 0 || currentPosition >= adapter.getItemCount()) {
            return;
        }
        int removed = currentPosition;
        player.stop();
        adapter.getDataList().remove(removed);
        adapter.notifyItemRemoved(removed);
        currentPosition = -1;
        if (adapter.getItemCount() > 0) {
            int next = Math.min(removed, adapter.getItemCount() - 1);
            recyclerView.post(() -> startPlay(next));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentPosition >= 0) {
            startPlay(currentPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        player.stop();
        super.onDetachedFromWindow();
    }

    private BaseVideoListAdapter.BaseHolder holderAt(int position) {
        if (position < 0) {
            return null;
        }
        return (BaseVideoListAdapter.BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    private void startPlay(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        BaseVideoListAdapter.BaseHolder holder = holderAt(position);
        if (holder == null) {
            // Not laid out yet: try again once the pager has drawn its pages.
            recyclerView.post(() -> {
                if (holderAt(position) != null) {
                    startPlay(position);
                }
            });
            return;
        }
        currentPosition = position;
        player.stop();
        if (textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        VideoModel.ListBean video = adapter.getDataList().get(position);
        if (video.getAdSuyiDrawVodAdInfo() == null && !video.getVideo().isEmpty()) {
            holder.getContainerView().addView(textureView, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            UrlSource source = new UrlSource();
            source.setUri(video.getVideo());
            player.setAutoPlay(!isOnBackground);
            player.setDataSource(source);
            player.prepare();
            // The feeds put what they hand out into the watch history: the history page reloads
            // when next shown.
            Constants.IS_FOOT_REFRESH = true;
        }
        holder.getPlayIcon().setVisibility(isOnBackground ? View.VISIBLE : View.GONE);
        if (!isLoadingData && onRefreshDataListener != null && position >= adapter.getItemCount() - 2) {
            isLoadingData = true;
            onRefreshDataListener.onLoadMore();
        }
    }
}
