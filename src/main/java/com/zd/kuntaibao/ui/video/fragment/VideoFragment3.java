/*
 * Hosts a full-screen AlivcVideoPlayView that starts on the shared Constants.VideoList at a given
 * index and pages in more videos as the user scrolls. type picks the source: 1 calls get_myvideos,
 * 2 calls get_video_like_list and 3 calls get_records, each asking for size items of page. The
 * view's load-more callback raises page and sets isLoadMoreData before the request. The response
 * is applied on the main thread, and a failed request rolls page back. The base class's lazyLoad
 * and stopLoad toggle isHome, which decides whether the host's onResume and onPause reach the
 * player.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseFragmentLazyLoad;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.OtherOperationsDialog;
import com.zd.kuntaibao.ui.my.model.MyLikeVideoModel;
import com.zd.kuntaibao.ui.my.model.MyVideoModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;
import com.zd.kuntaibao.ui.video.video.videolist.AlivcVideoListView;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 显示层主类
 */
public class VideoFragment3 extends BaseFragmentLazyLoad {

    /**
     * Filled by VideoFragment3_ViewBinding from the fragment_video2 layout and set back to null
     * when the binding is unbound.
     */
    @BindView(R.id.video_play)
    AlivcVideoPlayView videoPlayView;

    /**
     * Zero-based index of the last requested page. onLoadMore raises it before each request and
     * onError lowers it again, but never below 0.
     */
    int page = 0;
    /**
     * Items asked for per request, passed as the second argument of every list call.
     */
    int size = 9;
    /**
     * Index last reported by the delete callback with a non-negative position; it is only written
     * here.
     */
    int select = 0;
    /**
     * True while the base class treats the page as active. It starts true so the first onResume
     * reaches the player.
     */
    private boolean isHome = true;
    /**
     * Once onLoadMore sets this flag it stays true, so every later response goes to addMoreData
     * instead of replacing the list.
     */
    private boolean isLoadMoreData = false;
    /**
     * The values 1, 2 or 3 select the paging request in onLoadMore. For any other value nothing is
     * fetched, though page still advances.
     */
    int type;
    /**
     * Index in Constants.VideoList at which initView starts playback.
     */
    int position;
    /**
     * The system recreates the page with this form; type and position then come back from the
     * arguments. Without arguments both stay 0, so the list opens at index 0 and load-more fetches
     * nothing.
     */
    public VideoFragment3() {
    }

    /**
     * Also copies type and position into the arguments Bundle so initView can read them back after
     * the fragment is recreated.
     */
    public VideoFragment3(int type, int position) {
        this.type = type;
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        setArguments(args);
    }

    /**
     * Last video parsed from the delete callback's JSON; its id and video value feed the
     * operations dialog.
     */
    VideoModel.ListBean video;

    /**
     * Receives pull-to-refresh and load-more events from the list inside the player view.
     */
    private class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        @Override
        public void onRefresh() {
            // Refresh issues no request; it only calls loadFailure on the view.
            videoPlayView.loadFailure();
        }

        @Override
        public void onLoadMore() {
            // The flag is set first so the response handler appends. page is raised before the
            // call, so starting from 0 the first load-more asks for page 1 (request 1, 9).
            isLoadMoreData = true;
            page++;
            if (type == 1) {
                get_myvideos();
            } else if (type == 2) {
                get_video_like_list();
            } else if (type == 3) {
                get_records();
            }

        }
    }

    @Override
    protected void initView() {
        // Arguments take precedence over the fields, so a recreated fragment gets back the type
        // and position stored by the two-argument constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            position = getArguments().getInt("position");
        }
        videoPlayView.setFragmentManager(this);
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener());
        // Seeds the player with the shared list before any request, starting at position; later
        // pages are added after it.
        videoPlayView.refreshVideoList(Constants.VideoList, position);
        videoPlayView.setOnVideoDeleteListener(new AlivcVideoPlayView.OnVideoDeleteListener() {
            @Override
            public void onDeleteClick(String json, int position) {
                // position here is the callback's argument, which shadows the field of the same
                // name.
                video = GsonUtil.GsonToBean(json, VideoModel.ListBean.class);
                // A negative position opens the operations dialog for this video. Otherwise the
                // index is only remembered in select.
                if (position < 0) {
                    new OtherOperationsDialog(getContext(), video.getId(), video.getVideo(), new OtherOperationsDialog.OnSelectedListener() {
                        @Override
                        public void getData(String data) {
                            // Only the exact text 删除成功 closes the hosting activity. getActivity()
                            // must be non-null, so the fragment has to be attached when the dialog
                            // answers.
                            if (data.equals("删除成功")) {
                                getActivity().finish();
                            }
                        }
                    }).show();
                } else {
                    select = position;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1001 is handled. The content text and the isComment
        // flag (false when absent) are handed to sendtxt on the player.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String org = data.getStringExtra("content");
            boolean flag = data.getBooleanExtra("isComment", false);
            videoPlayView.sendtxt(org, flag);

        }
    }

    @Override
    protected void lazyLoad() {
        // Resumes playback and sets isHome, so later onResume and onPause calls reach the player
        // again.
        videoPlayView.onResume();
        isHome = true;
    }

    @Override
    protected void stopLoad() {
        // Pauses the player and clears isHome, so a later host onResume will not restart a page
        // the base class has stopped.
        videoPlayView.onPause();
        isHome = false;
        super.stopLoad();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Gated by isHome so returning to the host does not resume a stopped page.
        if (isHome) videoPlayView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (isHome) videoPlayView.onPause();
    }

    @Override
    public void onDestroy() {

        // videoPlayView becomes null once the binding's unbind has run, so it is checked first.
        // The player is released before the base class tears down.
        if (videoPlayView != null) {
            videoPlayView.onDestroy();

        }
        super.onDestroy();
    }


    /**
     * Requests page with size items from get_myvideos. Work runs on the IO scheduler and results
     * arrive on the main thread, where the view may be touched.
     */
    public void get_myvideos() {
        ApiRetrofit.getApiService().get_myvideos(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyVideoModel>() {
                    @Override
                    public void onNext(MyVideoModel myVideoModel) {
                        // Any exception while applying the response is caught and dropped. onError
                        // is not called, so page stays advanced.
                        try {
                            // Code 0 means success, and a null list leaves the view as it was. Any
                            // other code goes to LandingoverdueUtil.verification with the context
                            // and activity.
                            if (myVideoModel.getCode() == 0) {
                                if (myVideoModel.getList() != null) {
                                    if (!isLoadMoreData) {
                                        videoPlayView.refreshVideoList(myVideoModel.getList());
                                    } else {
                                        videoPlayView.addMoreData(myVideoModel.getList());
                                    }
                                }
                            } else {
                                LandingoverdueUtil.verification(myVideoModel, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoadMore so the next scroll retries the same
                        // page. For example, if page 2 fails, page drops back to 1 and the next
                        // load-more asks for 2 again.
                        if (page > 0) {
                            page--;
                        }
                        // A null message, or one containing hostname, shows the fixed text 网络错误.
                        // Any other message is shown as it is.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    /**
     * Same flow as get_myvideos, but against get_video_like_list, with the response parsed as
     * MyLikeVideoModel.
     */
    public void get_video_like_list() {
        ApiRetrofit.getApiService().get_video_like_list(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyLikeVideoModel>() {
                    @Override
                    public void onNext(MyLikeVideoModel myVideoModel) {
                        try {
                            if (myVideoModel.getCode() == 0) {
                                if (myVideoModel.getList() != null) {
                                    if (!isLoadMoreData) {
                                        videoPlayView.refreshVideoList(myVideoModel.getList());
                                    } else {
                                        videoPlayView.addMoreData(myVideoModel.getList());
                                    }
                                }
                            } else {
                                LandingoverdueUtil.verification(myVideoModel, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 0) {
                            page--;
                        }
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    /**
     * Same flow again, against get_records, also parsed as MyLikeVideoModel.
     */
    public void get_records() {
        ApiRetrofit.getApiService().get_records(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<MyLikeVideoModel>() {
                    @Override
                    public void onNext(MyLikeVideoModel myVideoModel) {
                        try {
                            if (myVideoModel.getCode() == 0) {
                                if (myVideoModel.getList() != null) {
                                    if (!isLoadMoreData) {
                                        videoPlayView.refreshVideoList(myVideoModel.getList());
                                    } else {
                                        videoPlayView.addMoreData(myVideoModel.getList());
                                    }
                                }
                            } else {
                                LandingoverdueUtil.verification(myVideoModel, getContext(), getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 0) {
                            page--;
                        }
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected int setContentView() {
        // The layout must contain video_play, which the binding looks up and casts to
        // AlivcVideoPlayView.
        return R.layout.fragment_video2;
    }

}
