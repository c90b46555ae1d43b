/*
 * Shows a meeting QR code above a paged, pull-to-refresh list of participants, with its behaviour
 * chosen by the Intent extras "title", "activity", "id", "user_id" and "type". Titles containing 签
 * start a one-second Timer whose ticks run on the main thread: when period is 0 it calls get_sign
 * for a new query string to encode and reloads the list; otherwise it counts period down. Other
 * titles call get_code once and encode the participant's invite code. Both list loaders share
 * page, current_page, total_pages and the adapter; the "activity" extra picks which loader
 * initData, load-more and reload_list call.
 */
package com.zd.kuntaibao.ui.meeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.meeting.model.ParticipantModel;
import com.zd.kuntaibao.ui.meeting.model.SignModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.QRCodeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CodeActivity3 extends BaseHeadActivity {
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonRecyclerAdapter<ParticipantModel.ListBean> adapter;
    private Timer mTimer;
    int period = 0;//二维码刷新倒计时(秒)
    List<ParticipantModel.ListBean> list = new ArrayList<>();
    private TimerTask mTimerTask;
    Bitmap bmp;
    /**
     * Page index sent with every list request, starting at 0. reload_list resets it to 0,
     * load-more adds one before requesting, and a failed request takes that step back.
     */
    private int page = 0;
    /**
     * Set from each successful response to the server's current_page plus one, then compared with
     * total_pages in onLoadMore to decide whether another page exists.
     */
    private int current_page;
    private int size = 20;
    private int total_pages;
    private int select_cate = 0;
    private int category_id = 0;
    /**
     * These flags are set once in initData from the title and passed as filters to both
     * participant list requests.
     */
    boolean is_support = false;
    boolean   has_sign_in = false;
    boolean   has_sign_out = false;
    boolean is_meeting_promoter = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_code3;
    }

    @Override
    protected void initData() {
        titleTxt.setText(getIntent().getStringExtra("title"));

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The "activity" extra must be non-null or reload_list's equals call throws.
            reload_list();
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: a response with current_page 2 and total_pages 3 leaves current_page at
                // 3, so the next pull stops here with the no-more-data toast and sends no request.
                if (current_page >= total_pages) {
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                    return;
                } else {
                    // page is raised before the request, so the loader's error handler can lower
                    // it again and a retry asks for the same page.
                    page = page + 1;
                    if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")) {
                        get_meeting_all_list();
                    } else {
                        get_meeting_user_list();
                    }
                }

            }
        });




        // The title extra must be present, since equals is called on it. Only the exact titles
        // 绑定邀请人, 签到 and 签退 each set one filter; any other title leaves all three false.
        if (   getIntent().getStringExtra("title").equals("绑定邀请人")){
   is_support=true;
        }
        if (   getIntent().getStringExtra("title").equals("签到")){
            has_sign_in=true;
        }
        if (   getIntent().getStringExtra("title").equals("签退")){
            has_sign_out=true;
        }
        // Both 签到 and 签退 contain 签, so they get the rotating code from get_sign. Titles such as
        // 绑定邀请人 or 邀请参会 get a single code from get_code instead.
        if (getIntent().getStringExtra("title").contains("签")) {
            startPolling();
        } else {

            get_code();
        }
        if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")) {
            get_meeting_all_list();
        } else {
            get_meeting_user_list();
        }

        // The adapter is built after the first requests and the timer start. Their results reach
        // it only through main-thread callbacks that run after initData returns, so it exists by
        // the time they use it.
        init_adapter();


    }

    void init_adapter() {

        adapter = new CommonRecyclerAdapter<ParticipantModel.ListBean>(getContext(), R.layout.item_code, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ParticipantModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getUser_name());
                // An 11-character phone is masked. For example, 13812345678 is shown as
                // 138****5678.
                helper.setText(R.id.phoneTxt, hideMiddleFour(item.getUser_phone()));
                // The add button shows only on the 邀请参会 screen, and only for rows whose
                // belong_support_user_id is 0 or less.
                if (getIntent().getStringExtra("title").equals("邀请参会")) {
                    if (item.getBelong_support_user_id() > 0) {
                        helper.setVisible(R.id.addBt, View.GONE);
                    } else {
                        helper.setVisible(R.id.addBt, View.VISIBLE);
                    }
                } else {
                    helper.setVisible(R.id.addBt, View.GONE);
                }
                // The listener is set again on every bind, so a recycled row always sends the user
                // id of the item it currently shows.
                helper.setOnClickListener(R.id.addBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        improvetosupport(item.getUser_id());
                    }
                });
                // A row with only a sign-in time shows 已签到, one with both times shows 已签到*已签退, and
                // one with only a sign-out time shows 已签退. A row with neither time shows an empty
                // string.
                String txt = "";
                if (item.getSign_in_time() == null && item.getSign_out_time() == null) {
                    helper.setText(R.id.typeTxt, txt);
                } else {

                    if (item.getSign_in_time() != null) {
                        txt = txt + "已签到";
                    }
                    if (item.getSign_out_time() != null) {
                        if (txt.isEmpty()) {
                            txt = txt + "已签退";
                        } else {
                            txt = txt + "*已签退";
                        }
                    }
                    helper.setText(R.id.typeTxt, txt);
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
         adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

                 // Row taps open MeetingUserActivity only on the 邀请参会 screen, passing the meeting
                 // id and the tapped participant's user_id.
                 if (getIntent().getStringExtra("title").equals("邀请参会")){
                     startActivity(new Intent(getContext(), MeetingUserActivity.class).putExtra("id",getIntent().getIntExtra("id",0)).putExtra("user_id",adapter.getItem(position).getUser_id()));
                 }

             }
         });
    }

    /**
     * Returns null and any string that is not 11 characters long unchanged.
     */
    public String hideMiddleFour(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            return phone;
        }
    }

    /**
     * Ticks arrive every second. After a successful get_sign sets period to 30, the next 30 ticks
     * count it down to 0 (the last one shows 0秒), and the tick after that requests again. That
     * makes about 31 seconds per code.
     */
    public void startPolling() {


        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {

                // TimerTask.run executes on the Timer's own thread, so the view and adapter work
                // is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // period stays 0 until get_sign succeeds, so each tick before the response
                        // arrives, or after a failure, sends another request and list reload.
                        if (period == 0) {
                            get_sign(getIntent().getStringExtra("type"));
                            reload_list();
                        } else {
                            period = period - 1;
                            timeTxt.setText(period + "秒");
                        }

                    }
                });

            }
        };
        // A delay of 0 makes the first tick fire at once, and with period starting at 0 that tick
        // fetches the first code.
        mTimer.schedule(mTimerTask, 0, 1000L);
    }

    /**
     * Cancelling stops all further ticks. Clearing the field makes a second call do nothing.
     */
    public void stopPolling() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from touching the views and adapter after the screen
        // is destroyed.
        stopPolling();
    }

    @Override
    protected void initView() {



    }

    /**
     * Fetches the participant entry for this meeting's "id" and "user_id" extras and encodes its
     * invite code with the title and meeting id. It shows a toast if the code is non-zero, the
     * list is empty or the request fails.
     */
    public void get_code() {
        ApiRetrofit.getApiService().get_meeting_participant(page, size, getIntent().getIntExtra("id", 0), getIntent().getIntExtra("user_id", 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ParticipantModel>() {
            @Override
            public void onNext(ParticipantModel result) {
                if (result.getCode() == 0 && result.getList() != null && result.getList().size() > 0) {
                    Map<String, Object> data = new HashMap<>();
                    // Only the first list element's invite_code is used.
                    data.put("invite_code", result.getList().get(0).getInvite_code());
                    data.put("type", getIntent().getStringExtra("title"));
                    data.put("id", getIntent().getIntExtra("id", 0));
                    createQRCode(data);
                } else {
                    showToast("获取邀请码失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("获取邀请码失败");
            }
        });
    }

    /**
     * Picks a centre logo by exact title, using a default drawable for any other title. It then
     * encodes the map as a JSON string into a logo QR bitmap, keeps the bitmap in bmp and shows it
     * in codeImg.
     */
    void createQRCode(Map map) {
        Bitmap logo = null;
        if (getIntent().getStringExtra("title").equals("绑定邀请人")) {
            logo = ImageUtil.getBitmap(this, R.drawable.yao);
        } else  if (getIntent().getStringExtra("title").equals("签到")) {
            logo = ImageUtil.getBitmap(this, R.drawable.qian);
        } else  if (getIntent().getStringExtra("title").equals("签退")) {
            logo = ImageUtil.getBitmap(this, R.drawable.tui);
        } else {
            logo = ImageUtil.getBitmap(this, R.drawable.can);
        }
        bmp = QRCodeUtil.createQRCodeWithLogo(GsonUtil.GsonString(map), logo);
        ImageUtil.setimg(CodeActivity3.this, bmp, codeImg, 0);
    }

    int aa = 0;

    /**
     * 签到、签退
     *
     * @param type
     */
    public void get_sign(String type) {
        // Called on each timer tick where period is 0, with the "type" extra as type.
        showLoading(false);
        int id = getIntent().getIntExtra("id", 0);
        ApiRetrofit.getApiService().get_sign(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<SignModel>() {
            @Override
            public void onNext(SignModel result) {
                dismissLoading();
                if (result.getCode() == 0) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("query_string", result.getQueryString());
                    createQRCode(data);
                    // Restarting the countdown only on success means a failed request is retried
                    // on the next one-second tick.
                    period = 30;
                } else {
                    showToast("获取邀请码失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast("获取邀请码失败" + e.getMessage());
            }
        });
    }

    /**
     * Restarts the shown list from page 0, dropping its rows first: the whole meeting's
     * participants when opened from MeetingDetailsActivity, otherwise the user's own list.
     */
    private void reload_list() {
        page = 0;
        // Rows are removed at once, before the response arrives; the loader also clears them again
        // when page is 0.
        adapter.clear();
        if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")) {
            get_meeting_all_list();
        } else {
            get_meeting_user_list();
        }
    }

    /**
     * Sends the participant to improvetosupport for this meeting and shows the server message
     * whatever the code. On success the list is reloaded.
     */
    public void improvetosupport(int participant_id) {
        showLoading(false);
        ApiRetrofit.getApiService().improvetosupport(getIntent().getIntExtra("id", 0), participant_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel result) {
                dismissLoading();
                showToast(result.getMessage());
                // The server's message is shown first. Only a zero code reloads the list from page
                // 0, so the row can show its new belong_support_user_id.
                if (result.getCode() == 0) {
                    reload_list();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showToast("获取邀请码失败");
            }
        });
    }

    /**
     * Loads one page of all participants in the meeting given by the "id" extra, filtered by the
     * four flags. Used when the "activity" extra is MeetingDetailsActivity.
     */
    public void get_meeting_all_list() {
        ApiRetrofit.getApiService().get_meeting_participant(page, size, getIntent().getIntExtra("id", 0),  is_support,   has_sign_in ,   has_sign_out , is_meeting_promoter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ParticipantModel>() {
            @Override
            public void onNext(ParticipantModel result) {

                if (result.getCode() == 0) {
                    numTxt.setText(result.getCount() + "人数");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    dismissLoading();
                    // Storing the server's page plus one lets onLoadMore compare it directly with
                    // total_pages.
                    current_page = result.getCurrent_page() + 1;
                    total_pages = result.getTotal_pages();
                    // On page 0 (first load, refresh or reload_list) the new rows replace the old
                    // ones. On later pages they are appended.
                    if (page == 0) {
                        adapter.clear();
                    }
                    if (result.getCode() == 0) {
                        if (result.getList() != null) {
                            list = result.getList();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        LandingoverdueUtil.verification( result,getContext(),getActivity());
                    }
                } else {
                    LandingoverdueUtil.verification( result,getContext(),getActivity());
                    showToast("获取邀请码失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Both spinners are ended with a failed state so the user can pull again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                // Undoing load-more's increment means the next pull asks for the same page again.
                // For example, a failed page 2 sets page back to 1, and the next pull requests 2
                // again. Page 0 is left as is.
                if (page > 0) {
                    page = page - 1;
                }
                showToast("获取邀请码失败");
            }
        });
    }

    /**
     * Same flow as get_meeting_all_list, but the request also carries the "user_id" extra, so the
     * list is scoped to that user. It is used when the "activity" extra is anything other than
     * MeetingDetailsActivity.
     */
    public void get_meeting_user_list() {
        ApiRetrofit.getApiService().get_meeting_participant(page, size, getIntent().getIntExtra("id", 0), getIntent().getIntExtra("user_id", 0),  is_support,   has_sign_in ,   has_sign_out , is_meeting_promoter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ParticipantModel>() {
            @Override
            public void onNext(ParticipantModel result) {

                if (result.getCode() == 0) {
                    numTxt.setText(result.getCount() + "人数");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                    dismissLoading();
                    current_page = result.getCurrent_page() + 1;
                    total_pages = result.getTotal_pages();
                    if (page == 0) {
                        adapter.clear();
                    }
                    if (result.getCode() == 0) {
                        if (result.getList() != null) {
                            list = result.getList();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        LandingoverdueUtil.verification( result,getContext(),getActivity());
                    }
                } else {
                    LandingoverdueUtil.verification( result,getContext(),getActivity());
                    showToast("获取邀请码失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                if (page > 0) {
                    page = page - 1;
                }
                showToast("获取邀请码失败");
            }
        });
    }

}
