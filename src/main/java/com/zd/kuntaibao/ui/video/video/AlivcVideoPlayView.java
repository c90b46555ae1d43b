/*
 * A FrameLayout that stacks a full-size video list view with a thin loading bar pinned to its
 * bottom, and relays events between that list, its adapter and the host screen. The constructor
 * builds the list first and then the loading bar, so the bar is added later and drawn above the
 * list. The host supplies data through refreshVideoList and addMoreData, and each of these calls
 * also cancels the loading bar. The host receives refresh, load-more, delete, expiry and YuanBao
 * events through the listeners it registers. The host's lifecycle calls set the list's background
 * flag on pause and resume, and release the downloader on destroy.
 */
package com.zd.kuntaibao.ui.video.video;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.IPlayer;
import com.zd.kuntaibao.adapter.LittleVideoListAdapter;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.video.video.image.DensityUtils;
import com.zd.kuntaibao.ui.video.video.videolist.AlivcVideoListView;
import com.zd.kuntaibao.ui.video.video.videolist.OnTimeExpiredErrorListener;

import java.util.ArrayList;
import java.util.List;

public class AlivcVideoPlayView extends FrameLayout {


    private FragmentActivity mActivity;
    private LoadingView mLoadingView;
    private Dialog mDownloadDialog;
    private FrameLayout mDownloadContent;
    private CircleProgressBar mProgressBar;
    private TextView mTvProgress;
    /**
     * Both the item button and the expiry callback call this listener without a null check, so it
     * must be set before the list can raise either event.
     */
    private OnVideoDeleteListener mOutOnVideoDeleteListener;
    private AlivcVideoListView videoListView;
    private LittleVideoListAdapter mVideoAdapter;
    private OnYuanBaoListener onYuanBaoListener;

    public interface OnYuanBaoListener {
        void onYuanBaoClick(int position);
    }

    private AliMediaDownloader mDownloadManager;
    private OnStsInfoExpiredListener mStsInfoExpiredListener;
    private static final String TAG = "AlivcVideoPlayView";
    private AlivcVideoListView.OnRefreshDataListener onRefreshDataListener;
    private int mClickPosition;
    private Context context;

    public AlivcVideoPlayView(@NonNull Context context) {
        this(context, null);
    }


    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init runs inside the constructor, so the list view and adapter exist before any public
        // setter that uses them can be called.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initPlayListView();
        initLoadingView();
    }

    /**
     * 初始化主界面视频列表
     * 设置VideoListView的自定义数据
     */
    private void initPlayListView() {
        videoListView = new AlivcVideoListView(context);
        mVideoAdapter = new LittleVideoListAdapter(context);
        mVideoAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {
            @Override
            public void onClick(String id) {
                // Passes -1 as the position, which tells the host this came from an item button
                // rather than from the expiry path, which passes a real list position.
                mOutOnVideoDeleteListener.onDeleteClick(id, -1);
            }
        });
        mVideoAdapter.setYuanBaoClick(new LittleVideoListAdapter.OnYuanBaoClick() {
            @Override
            public void onClick(int position) {
                if (null != onYuanBaoListener) {
                    onYuanBaoListener.onYuanBaoClick(position);
                }
            }
        });
        //设置视频列表窗口显示的视频个数
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(10);

        // Wraps the host listener instead of passing it straight through, so the host can register
        // it later (or never) and the null check happens when each event arrives.
        videoListView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (null != onRefreshDataListener) {
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (null != onRefreshDataListener) {
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        // The player's buffering state drives the bottom bar: it starts when loading begins and is
        // cancelled when loading ends, and progress updates are ignored.
        videoListView.setLoadingListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                mLoadingView.start();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                mLoadingView.cancle();
            }
        });
        // A timed-out source is reported through the delete listener with the affected position,
        // so the host handles both cases in one callback.
        videoListView.setTimeExpiredErrorListener(new OnTimeExpiredErrorListener() {

            @Override
            public void onTimeExpiredError(String uid, final int position) {
                //oss sts过期
                mOutOnVideoDeleteListener.onDeleteClick(uid, position);
            }
        });

        addSubView(videoListView);

        // YuanBao clicks can come from both the adapter and the list view; both paths forward to
        // the same host listener with the same null check.
        videoListView.setOnYuanBaoListener(new AlivcVideoListView.OnYuanBaoListener() {
            @Override
            public void onYuanBaoClick(int position) {
                if (null != onYuanBaoListener) {
                    onYuanBaoListener.onYuanBaoClick(position);
                }
            }
        });


    }

    public void setOnStsInfoExpiredListener(OnStsInfoExpiredListener listener) {
        mStsInfoExpiredListener = listener;
    }

    private void initLoadingView() {
        //初始化loading
        mLoadingView = new LoadingView(context);
        // The bar spans the full width and is 5 raw pixels tall (not dp), and it sits at the
        // bottom, raised by 4 dp converted to pixels.
        android.widget.FrameLayout.LayoutParams loadingParams = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 5);
        int dp4 = DensityUtils.dip2px(getContext(), 4);
        loadingParams.setMargins(0, 0, 0, dp4);
        loadingParams.gravity = Gravity.BOTTOM;
        addView(mLoadingView, loadingParams);
    }

    private void addSubView(View view) {
        addView(view, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public void setFragmentManager(Fragment mFragment) {
        mVideoAdapter.setFragmentManager(mFragment);
    }

    public void sendtxt(String yuan, boolean b) {
        mVideoAdapter.sendtxt(yuan, b);
    }

    public void refreshVideoList(List<VideoModel.ListBean> mList) {
        videoListView.refreshData(mList);
        // Arriving data ends any loading indication, even if the player never reported the end of
        // loading.
        mLoadingView.cancle();
    }

    public void refreshVideoList(List<VideoModel.ListBean> mList, int yuan) {
        videoListView.refreshData(mList, yuan);
        mLoadingView.cancle();
    }

    public void addMoreData(List<? extends VideoModel.ListBean> infos) {
        // Copying into a new list turns a null argument into an empty list and narrows the
        // wildcard type to the element type the list view takes.
        List<VideoModel.ListBean> item = new ArrayList<VideoModel.ListBean>();
        if (null != infos) {
            item.addAll(infos);
        }
        videoListView.addMoreData(item);
        mLoadingView.cancle();
    }

    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void OnRefreshData() {
        videoListView.OnRefreshData();
    }


    public void onStart() {


    }

    public void onResume() {
        // Clears the background flag that onPause sets, so the list knows the screen is visible
        // again.
        videoListView.setOnBackground(false);

    }

    public void onStop() {
        mLoadingView.cancle();
    }

    public void onPause() {
        videoListView.setOnBackground(true);
    }

    public void onDestroy() {
        // Dropping the context reference lets the Activity be collected even if this view outlives
        // it.
        context = null;
        if (mDownloadManager != null) {
            // The listeners are detached before release so no download callback can reach this
            // view once the downloader is gone.
            mDownloadManager.setOnCompletionListener(null);
            mDownloadManager.setOnErrorListener(null);
            mDownloadManager.setOnProgressListener(null);
            mDownloadManager.setOnPreparedListener(null);
            mDownloadManager.release();
            mDownloadManager = null;
        }
    }

    public void loadFailure() {
        mLoadingView.cancle();
        videoListView.loadFailure();
    }


    /**
     * Prefers the stored activity; otherwise it uses the view's own context if that is a
     * FragmentActivity, and returns null when neither applies.
     */
    private FragmentManager getFragmentManager() {
        FragmentManager fm;
        if (mActivity != null) {
            fm = mActivity.getSupportFragmentManager();
        } else {
            Context context = getContext();
            if (context instanceof FragmentActivity) {
                fm = ((FragmentActivity) context).getSupportFragmentManager();
            } else {
                fm = null;
            }
        }
        return fm;
    }


    /**
     * position is -1 for an item button click and the item's list position for an expiry event.
     */
    public interface OnVideoDeleteListener {
        void onDeleteClick(String uid, int position);
    }


    public void setOnVideoDeleteListener(OnVideoDeleteListener listener) {
        this.mOutOnVideoDeleteListener = listener;
    }

    public void setOnYuanBaoListener(OnYuanBaoListener onYuanBaoListener) {
        this.onYuanBaoListener = onYuanBaoListener;
    }

    public void removeCurrentPlayVideo() {
        videoListView.removeCurrentPlayVideo();
    }
}
