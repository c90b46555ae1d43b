/*
 * Runs a search screen for users, live rooms and videos. Typed text fetches suggestion names into
 * a second list. Confirming the text, picking a suggestion or switching tab fetches a page of
 * results for the current term and tab. The fields search, genre, page and requested_search hold
 * the query state that get_search_live_list sends, and the scroll listener reads them to choose
 * between restarting at page 0 and loading the next page. Tapping a room result chains getmyroom
 * and get_onlineroom before the live player opens, while a video result goes through
 * get_video_open before the video player opens.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.model.OnlineRoomModel;
import com.zd.kuntaibao.ui.live.model.SearchHintModel;
import com.zd.kuntaibao.ui.live.model.SearchLiveModel;
import com.zd.kuntaibao.ui.video.MyVideoPalyActivity;
import com.zd.kuntaibao.ui.video.model.RoomModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchAnchorActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Zero-based page index sent with each result request. It goes back to 0 for a confirmed term
     * or a tab switch, is raised by the scroll listener, and is lowered again if that request
     * fails.
     */
    private int page = 0;
    /**
     * Page size sent with every result request.
     */
    private int size = 20;
    /**
     * Result adapter. Each row is laid out by the genre in force when it is bound, not the genre
     * it was fetched under.
     */
    private CommonRecyclerAdapter<SearchLiveModel.ListBean> LiveBroadcastAdapter;
    /**
     * Reassigned to each response's list just before that list is appended, so after the first
     * response it holds only the latest page.
     */
    private List<SearchLiveModel.ListBean> LiveBroadcastlist = new ArrayList<>();

    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.closeTxt)
    TextView closeTxt;
    @BindView(R.id.roomTxt)
    TextView roomTxt;
    @BindView(R.id.userTxt)
    TextView userTxt;
    @BindView(R.id.videoTxt)
    TextView videoTxt;
    @BindView(R.id.videoV)
    View videoV;
    @BindView(R.id.useV)
    View useV;
    @BindView(R.id.roomV)
    View roomV;
    @BindView(R.id.typeRel)
    RelativeLayout typeRel;

    /**
     * Page counters copied from the last result response; load-more stops with a toast once they
     * are equal.
     */
    private int current_page;
    private int total_pages;
    /**
     * True from sending a result request until its response or error, so a second bottom scroll
     * cannot request another page meanwhile.
     */
    private boolean loading;
    @BindView(R.id.null_dataLin)
    LinearLayout nullDataLin;

    private CommonRecyclerAdapter<SearchHintModel.ListBean> searchAdapter;
    private List<SearchHintModel.ListBean> searchlist = new ArrayList<>();

    Context context;

    LinearLayoutManager linearLayoutManage;

    /**
     * Current search term. The text watcher updates it on every non-empty edit, while
     * requested_search changes only when a result request is sent.
     */
    String search = "";
    /**
     * Term of the last result request. It differs from search after the user types without
     * confirming, and the scroll listener uses that difference to restart at page 0.
     */
    private String requested_search = "";
    /**
     * Active tab, one of "User", "Room" or "Video". It is sent as the search genre and decides
     * both row binding and what an item click does.
     */
    String genre = "User";
    @BindView(R.id.roomLin)
    LinearLayout roomLin;
    @BindView(R.id.videoLin)
    LinearLayout videoLin;

    /**
     * While false, the text watcher ignores edits. It is cleared before a chosen suggestion is
     * written into searchEt, so that setText fetches no suggestions, and set back when the result
     * response or error arrives.
     */
    boolean isshuru = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_anchor;
    }

    @Override
    protected void initData() {
        context = this;

        LiveBroadcastAdapter = new CommonRecyclerAdapter<SearchLiveModel.ListBean>(this, R.layout.item_search_anchor, LiveBroadcastlist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, SearchLiveModel.ListBean item, int position) {
                // User rows show name, fan count and avatar. The other two layouts are hidden
                // because a recycled row may have shown them for another tab.
                if (genre.equals("User")) {
                    helper.setVisible(R.id.userLin, View.VISIBLE);
                    helper.setVisible(R.id.roomLin, View.GONE);
                    helper.setVisible(R.id.videoLin, View.GONE);
                    helper.setText(R.id.nameTxt, item.getUser_name());
                    // The fans count is always set. The avatar is loaded when non-null and cleared
                    // otherwise.
                    helper.setText(R.id.focusTxt, "粉丝：" + item.getFans_count());
                    if (item.getAvatar() != null) {
                        ImageUtil.setimg(context, item.getAvatar(), (ImageView) helper.getView(R.id.headImg), 1000);
                    } else {
                        ((ImageView) helper.getView(R.id.headImg)).setImageDrawable(null);
                    }

                } else if (genre.equals("Video")) {
                    helper.setVisible(R.id.roomLin, View.GONE);
                    helper.setVisible(R.id.userLin, View.GONE);
                    helper.setVisible(R.id.videoLin, View.VISIBLE);
                    // Video rows load a cover from a preview-image endpoint with the item's video
                    // value appended as its url parameter, plus the uploader avatar, title and
                    // like count.
                    ImageUtil.setimg(SearchAnchorActivity.this, "https://api.shop.example//platform/previewImage?url=" + item.getVideo(), (ImageView) helper.getView(R.id.coverImg), 20);
                    ImageUtil.setimg(SearchAnchorActivity.this, item.getUser_avatar(), (ImageView) helper.getView(R.id.headImg1), 2000);
                    helper.setText(R.id.shop_nameTxt, item.getTitle());
                    helper.setText(R.id.numTxt, item.getLike_count() + "");
                } else if (genre.equals("Room")) {
                    // Room rows show only the room id.
                    helper.setVisible(R.id.roomLin, View.VISIBLE);
                    helper.setVisible(R.id.userLin, View.GONE);
                    helper.setVisible(R.id.videoLin, View.GONE);
                    helper.setText(R.id.roomidTxt, item.getRoom_id() + "");
                }

            }

        };

        linearLayoutManage = new LinearLayoutManager(this);

        // The caller must supply a "type" extra, since a null would throw here. The value "video"
        // hides the room tab, and any other value hides the video tab.
        if (getIntent().getStringExtra("type").equals("video")) {
            roomLin.setVisibility(View.GONE);
        } else {
            videoLin.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(linearLayoutManage);
        recyclerView.setAdapter(LiveBroadcastAdapter);
        LiveBroadcastAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int pos) {

                // User and Room results open a live room only when the item has a positive room
                // id; Video results open the player by video id.
                if (!genre.equals("Video")) {
                    if (pos <= LiveBroadcastAdapter.getData().size()) {
                        if (LiveBroadcastAdapter.getItem(pos).getRoom_id() > 0) {
                            getmyroom(LiveBroadcastAdapter.getItem(pos).getRoom_id());
                        }


                        int id = LiveBroadcastAdapter.getItem(pos).getUser_id();

                    }
                } else {
                    get_video_open(LiveBroadcastAdapter.getItem(pos).getVideo_id());
                }

            }
        });


        // Suggestion rows render the name as HTML, with each occurrence of the current term in one
        // colour and everything else in another.
        searchAdapter = new CommonRecyclerAdapter<SearchHintModel.ListBean>(context, R.layout.item_search_anchor1, searchlist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, SearchHintModel.ListBean item, int position) {

                String name = item.getName();
                String message1 = "";
                int count = 0;

                // 逐字扫描，与搜索词相同的片段高亮显示
                for (int i = 0; i < name.length() && i + search.length() <= name.length(); i = count) {
                    // The loop index always equals count, the characters already consumed, and the
                    // loop stops once fewer than search.length() characters remain. Example: for
                    // name "abcab" and search "ab", "ab" matches at 0, "c" is taken alone, "ab"
                    // matches at 3, and count reaches 5, leaving an empty tail. With an empty
                    // search every character is taken alone and never equals "", so all are grey.
                    // htmlEncode makes characters such as < or & in a name show literally.
                    String tmp = !search.isEmpty() && name.startsWith(search, i) ? search : name.substring(i, i + 1);
                    count += tmp.length();
                    LogUtils.v(tmp);
                    if (tmp.equals(search)) {
                        if (message1 == "") {
                            message1 = String.format("<font color=\"#AC63F8\">%s</font>", TextUtils.htmlEncode(tmp));
                        } else {
                            message1 += String.format("<font color=\"#AC63F8\">%s</font>", TextUtils.htmlEncode(tmp));
                        }
                    } else {
                        if (message1 == "") {
                            message1 = String.format("<font color=\"#E3E3E3\">%s</font>", TextUtils.htmlEncode(tmp));
                        } else {
                            message1 += String.format("<font color=\"#E3E3E3\">%s</font>", TextUtils.htmlEncode(tmp));
                        }
                    }
                }

                // count equals the number of characters consumed by the loop, so this tail holds
                // the last characters, too few to contain the term. With a name shorter than the
                // term it is the whole name.
                String tmp = name.substring(count);
                if (message1 == "") {
                    message1 = String.format("<font color=\"#E3E3E3\">%s</font>", TextUtils.htmlEncode(tmp));
                } else {
                    message1 += String.format("<font color=\"#E3E3E3\">%s</font>", TextUtils.htmlEncode(tmp));
                }

                LogUtils.v(tmp);

                // Html.fromHtml turns the built font tags into styled text for the row.
                helper.setText(R.id.searchTxt, Html.fromHtml(message1));


            }

        };
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

                // Picking a suggestion makes its name the term and clears isshuru before setText
                // so the watcher skips that change. It then puts the cursor at the end and
                // requests results for the name.
                search = searchAdapter.getData().get(position).getName();
                isshuru = false;
                searchEt.setText(search);
                searchEt.setSelection(search.length());
                showLoading(false);
                get_search_live_list();
            }
        });

        // Registers the load-more listener on the result list.
        downscroller();
    }

    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the sign of the last vertical delta, so reaching the bottom
            // by an upward move or with no movement loads nothing.
            private boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // The bottom check needs the last item fully visible. Example: with 20 rows
                    // loaded, lastVisibleItem must be 19 and the last scroll must have moved down.
                    int totalItemCount = linearLayoutManager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滑动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // Text typed since the last request starts that query again from page 0.
                        if (!search.equals(requested_search)) {
                            page = 0;
                            get_search_live_list();
                            return;
                        }
                        //加载更多功能的代码
                        if (current_page == total_pages) {
                            showToast("没有更多数据了");
                        } else {
                            // An in-flight request blocks a further page increment.
                            if (loading) {
                                return;
                            }
                            // The page is raised before the request; onError lowers it again so
                            // the same page is retried on the next bottom scroll.
                            page++;
                            get_search_live_list();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the vertical delta matters here; a positive dy means the list is moving
                // toward its end.
                super.onScrolled(recyclerView, dx, dy);
                // dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    protected void initView() {

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Done, Send or an Enter key-down runs a fresh search. Results are cleared, page
            // returns to 0 and the box text becomes the term. Returning true marks the action as
            // handled.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (LiveBroadcastAdapter != null) {
                    LiveBroadcastAdapter.clear();

                }
                if (LiveBroadcastlist != null) {
                    LiveBroadcastlist.clear();
                }

                page = 0;
                search = searchEt.getText().toString();
                get_search_live_list();
                // Keeps the input box focused after the search is sent.
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();
                return true;

            }
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Edits made while isshuru is true update the term and fetch suggestions for it;
                // emptying the box hides the suggestion list without a request.
                if (isshuru) {
                    if (!s.toString().isEmpty()) {
                        search = s.toString();
                        get_search_hint(s.toString());
                    } else {
                        searchRecyclerView.setVisibility(View.GONE);
                    }
                }


            }
        });

    }

    public void get_search_live_list() {
        // An empty term sends nothing, so a tab switch before any term only restyles the tabs.
        if (search.isEmpty()) {
            return;
        }
        // Recording requested_search here is what lets the scroll listener notice later typing.
        // The suggestion list is hidden and the tab bar shown for the results.
        showLoading(false);
        loading = true;
        requested_search = search;
        searchRecyclerView.setVisibility(View.GONE);
        typeRel.setVisibility(View.VISIBLE);
        ApiRetrofit.getApiService().get_search_live_list(page, size, search, genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SearchLiveModel>() {
                    @Override
                    public void onNext(SearchLiveModel listModel) {
                        loading = false;
                        try {
                            // A page-0 response replaces the rows; later pages are appended.
                            if (page == 0) {
                                LiveBroadcastAdapter.clear();
                            }
                            current_page = listModel.getCurrent_page();
                            total_pages = listModel.getTotal_pages();

                            dismissLoading();


                            if (listModel.getCode() == 0) {
                                // A null list with code 0 means no results: it shows a toast,
                                // shows the empty view for page 0, and returns before anything is
                                // appended.
                                if (listModel.getList() == null) {
                                    showToast("没有数据");
                                    if (page == 0) {
                                        if (nullDataLin.getVisibility() == View.GONE) {
                                            nullDataLin.setVisibility(View.VISIBLE);
                                        }

                                    }
                                    // isshuru is restored on this early return too, so typing
                                    // fetches suggestions again.
                                    isshuru = true;
                                    return;
                                } else {
                                    nullDataLin.setVisibility(View.GONE);
                                }
                                LiveBroadcastlist = listModel.getList();
                                LiveBroadcastAdapter.addAll(LiveBroadcastlist);
                            } else {
                                // Non-zero codes are handed to LandingoverdueUtil.verification
                                // with this activity.
                                LandingoverdueUtil.verification(listModel, context, SearchAnchorActivity.this);

                            }

                            isshuru = true;
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        dismissLoading();
                        // A null message, or one containing "hostname", shows a generic
                        // network-error toast, and any other message is shown as is. Every request
                        // in this class uses the same rule.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        // This undoes the scroll listener's page++, so the next bottom scroll asks
                        // for the same page again; page 0 is never lowered.
                        if (page > 0) {
                            page--;
                        }
                        isshuru = true;

                    }
                });
    }

    /**
     * Fetches the room by the id passed in, which is the result row's room id, and continues to
     * get_onlineroom only if its live_state is "Live". Any other state shows a toast that the live
     * has ended.
     */
    public void getmyroom(int user_id) {
        ApiRetrofit.getApiService().getmyroom(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<RoomModel>() {
                    @Override
                    public void onNext(RoomModel roomModel) {

                        if (roomModel.getCode() == 0) {
                            if (roomModel.getRoom().getLive_state().equals("Live")) {

                                get_onlineroom(roomModel.getRoom().getLive_id());

                            } else {
                                showToast("直播已结束");
                            }

                        } else {
                            LandingoverdueUtil.verification(roomModel, SearchAnchorActivity.this, SearchAnchorActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

                    }
                });

    }

    /**
     * Fetches the live session by live id, wraps it in a one-element list and passes that list as
     * JSON in the "data" extra to WatchLiveActivity3. A non-zero code shows a toast and closes
     * this search screen.
     */
    public void get_onlineroom(int id) {
        ApiRetrofit.getApiService().get_onlineroom(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<OnlineRoomModel>() {
                    @Override
                    public void onNext(OnlineRoomModel onlineRoomModel) {
                        try {
                            if (onlineRoomModel.getCode() == 0) {

                                ArrayList<LiveListModel.ListBean> list = new ArrayList<>();
                                list.add(onlineRoomModel.getLive());

                                startActivity(new Intent(SearchAnchorActivity.this, WatchLiveActivity3.class)
                                        .putExtra("data", GsonUtil.GsonString(list)));

                            } else {
                                showToast("直播间不存在");
                                finish();
                            }

                        } catch (Exception e) {
                            LogUtils.e("抛异常：" + e.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

                    }
                });


    }

    /**
     * The close label finishes the activity.
     */
    @OnClick(R.id.closeTxt)
    public void onViewClicked() {
        finish();
    }


    /**
     * Each of the three tab buttons sets genre, highlights its own label and indicator and dims
     * the other two. It then restarts the search at page 0 for the current term.
     */
    @OnClick({R.id.roomTxt, R.id.userTxt, R.id.videoTxt})
    public void onViewClicked(View view) {
        // The tap is ignored when ClickUtils.isFastDoubleClick reports a quick repeat for this
        // view id.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.userTxt:
                genre = "User";
                userTxt.setTextColor(Color.parseColor("#ffffff"));
                roomTxt.setTextColor(Color.parseColor("#666666"));
                roomV.setVisibility(View.INVISIBLE);
                useV.setVisibility(View.VISIBLE);
                videoTxt.setTextColor(Color.parseColor("#666666"));
                videoV.setVisibility(View.INVISIBLE);
                recyclerView.setLayoutManager(linearLayoutManage);
                break;
            case R.id.roomTxt:
                genre = "Room";
                roomTxt.setTextColor(Color.parseColor("#ffffff"));
                userTxt.setTextColor(Color.parseColor("#666666"));
                useV.setVisibility(View.INVISIBLE);
                roomV.setVisibility(View.VISIBLE);
                videoTxt.setTextColor(Color.parseColor("#666666"));
                videoV.setVisibility(View.INVISIBLE);
                recyclerView.setLayoutManager(linearLayoutManage);
                break;
            case R.id.videoTxt:
                genre = "Video";
                roomTxt.setTextColor(Color.parseColor("#666666"));
                userTxt.setTextColor(Color.parseColor("#666666"));
                useV.setVisibility(View.INVISIBLE);
                roomV.setVisibility(View.INVISIBLE);
                videoTxt.setTextColor(Color.parseColor("#ffffff"));
                videoV.setVisibility(View.VISIBLE);
                // Video results use a two-column grid; User and Room share the single linear
                // manager created in initData.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                break;

        }


        page = 0;
        get_search_live_list();


    }

    /**
     * Requests suggestions for the given text. Each response first clears the old suggestions. The
     * list is shown only for code 0 with a non-null list; otherwise it is hidden and the response
     * goes to LandingoverdueUtil.verification.
     */
    public void get_search_hint(String name) {
        ApiRetrofit.getApiService().get_search_hint(name, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SearchHintModel>() {
                    @Override
                    public void onNext(SearchHintModel searchHintModel) {
                        searchAdapter.clear();
                        if (searchHintModel.getCode() == 0) {
                            if (searchHintModel.getList() != null) {
                                searchRecyclerView.setVisibility(View.VISIBLE);
                                searchlist = searchHintModel.getList();

                                searchAdapter.addAll(searchlist);
                                searchAdapter.notifyDataSetChanged();
                            } else {
                                searchRecyclerView.setVisibility(View.GONE);
                                LandingoverdueUtil.verification(searchHintModel, context, SearchAnchorActivity.this);
                            }


                        } else {
                            searchRecyclerView.setVisibility(View.GONE);
                            LandingoverdueUtil.verification(searchHintModel, context, SearchAnchorActivity.this);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());

                    }
                });
    }

    /**
     * Requests a video list for the given video id. On code 0 with a non-null list it opens
     * MyVideoPalyActivity at index 0 of that list, and non-zero codes go to
     * LandingoverdueUtil.verification.
     */
    public void get_video_open(int video_id) {
        ApiRetrofit.getApiService().get_video_open(video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoModel>() {
                    @Override
                    public void onNext(VideoModel searchHintModel) {
                        if (searchHintModel.getCode() == 0) {
                            if (searchHintModel.getList() != null) {
                                // The shared static list is overwritten only on code 0 with a
                                // non-null list, and the player opens on it. Otherwise it keeps
                                // its earlier value.
                                Constants.VideoList = searchHintModel.getList();
                                startActivity(new Intent(context, MyVideoPalyActivity.class).putExtra("i", 0));
                            }

                        } else {
                            LandingoverdueUtil.verification(searchHintModel, context, SearchAnchorActivity.this);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }


}
