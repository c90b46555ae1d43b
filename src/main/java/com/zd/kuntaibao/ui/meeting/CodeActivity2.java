/*
 * Shows a meeting QR code above a paged participant list, and the intent extras decide what is
 * requested. The title extra picks the filter flags sent with each list request and the QR source.
 * Titles containing one character start a one-second Timer that fetches a signed query string each
 * time a 30-second countdown reaches zero; other titles fetch an invite code once. The activity
 * extra picks between the whole-meeting list and a list narrowed by user_id. Pull-to-refresh,
 * load-more and polling all drive the list through page, which the list requests read and their
 * error paths roll back.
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

public class CodeActivity2 extends BaseHeadActivity {

    @BindView(R.id.codeImg)
    ImageView codeImg;
    /**
     * Timer driving startPolling; it is created there and cancelled by stopPolling, which
     * onDestroy calls so ticks stop touching views once the screen is gone.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left before the next signed code is fetched: get_sign sets it to 30 on success, each
     * tick counts it down, and 0 means fetch on the next tick.
     */
    int period = 0;

    @BindView(R.id.dongtuImg)
    ImageView dongtuImg;
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CommonRecyclerAdapter<ParticipantModel.ListBean> adapter;

    List<ParticipantModel.ListBean> list = new ArrayList<>();
    /**
     * current_page holds the server's page number plus one and total_pages its page count;
     * load-more compares the two to decide whether another page exists.
     */
    private int current_page;
    private int total_pages;
    /**
     * Page sent with list requests: load-more increments it, reload_list resets it to 0 and a
     * failed list request decrements it.
     */
    private int page=0;
    private int size=20;
    private int select_cate=0;
    private int category_id=0;

    /**
     * Filter flags sent with every list request; initData sets at most one of the first three from
     * the title extra, and is_meeting_promoter is not changed in this class.
     */
    boolean is_support=false;
    boolean has_sign_in=false;
    boolean has_sign_out=false;
    boolean is_meeting_promoter=false;

    int aa=0;
    Bitmap bmp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title and activity extras are read with equals and contains directly, so the caller
        // must supply both.
        titleTxt.setText(getIntent().getStringExtra("title"));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            reload_list();
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: a response with current_page 0 and total_pages 2 leaves current_page at
                // 1, so one more page is requested; that response makes it 2 and loading stops.
                if (current_page >= total_pages) {
                    refreshLayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                } else {
                    // page is advanced before the request so the call sends the next page; the
                    // error paths step it back so a retry asks for the same page.
                    page++;
                    if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
                        get_meeting_all_list();
                    }else {
                        get_meeting_user_list();
                    }
                }
            }
        });
        if (getIntent().getStringExtra("title").equals("绑定邀请人")){
            is_support=true;
        }
        if (getIntent().getStringExtra("title").equals("签到")){
            has_sign_in=true;
        }
        if (getIntent().getStringExtra("title").equals("签退")){
            has_sign_out=true;
        }
        // Titles containing this character, including the two that set has_sign_in or
        // has_sign_out, get a rotating signed code; other titles get a fixed invite code once.
        if (getIntent().getStringExtra("title").contains("签")){
            startPolling();
        }else {
            get_code();
        }

        // The first page is requested before init_adapter runs; this works because the response,
        // like each polling tick, is delivered on the main thread only after initData returns.
        if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
            get_meeting_all_list();
        }else {
            get_meeting_user_list();
        }
        init_adapter();
    }

    /**
     * Builds the row adapter over list and attaches it; each row shows a name, a masked phone and
     * a sign status text.
     */
    void init_adapter(){
        adapter = new CommonRecyclerAdapter<ParticipantModel.ListBean>(getContext(),R.layout.item_code,list
        ) {
            @Override
            public void onUpdate(BaseAdapterHelper helper,final ParticipantModel.ListBean item,int position) {
                helper.setText(R.id.nameTxt, item.getUser_name());
                helper.setText(R.id.phoneTxt, hideMiddleFour(item.getUser_phone()));
                // The add button appears only under this one title and only for users whose
                // belong_support_user_id is not positive.
                if (getIntent().getStringExtra("title").equals("邀请参会")){
                    if (item.getBelong_support_user_id()>0){
                        helper.setVisible(R.id.addBt, View.GONE);
                    }else {
                        helper.setVisible(R.id.addBt, View.VISIBLE);
                    }

                }else {
                    helper.setVisible(R.id.addBt, View.GONE);
                }

                // The listener is set on every bind, so a recycled row always acts on its current
                // item's user_id.
                helper.setOnClickListener(R.id.addBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        improvetosupport(item.getUser_id());
                    }
                });
                // Sign-in time alone gives the first label, sign-out time alone the second, both
                // are joined with an asterisk, and neither blanks the field so recycled rows show
                // no stale text.
                String remark = "";
                if (item.getSign_in_time()==null&&item.getSign_out_time()==null){
                    helper.setText(R.id.typeTxt, "");
                }else {
                    if (item.getSign_in_time()!=null){
                        remark += "已签到";
                    }

                    if (item.getSign_out_time()!=null){
                        if (remark.isEmpty()){
                            remark += "已签退";
                        }else {
                            remark += "*已签退";
                        }

                    }
                    helper.setText(R.id.typeTxt, remark);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Row taps open MeetingUserActivity only under that same title, passing the meeting id and
        // the tapped row's user_id.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View itemView, int position) {
                //进入邀请参会人
                if (getIntent().getStringExtra("title").equals("邀请参会")){
                    startActivity(new Intent(getContext(),MeetingUserActivity.class).putExtra("id",getIntent().getIntExtra("id",0)).putExtra("user_id",adapter.getItem(position).getUser_id()));
                }
            }
        });
    }

    /**
     * Masks the fourth to seventh characters of an 11-character number, e.g. 12345678901 becomes
     * 123****8901; null or any other length is returned unchanged.
     */
    public String hideMiddleFour(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        } else {
            return phoneNumber;
        }
    }

    /**
     * Ticks every second from time 0 on the Timer thread; each tick moves to the UI thread because
     * it touches views and period. Example: after get_sign succeeds period is 30, the next 30
     * ticks show 29 down to 0, and the 31st tick fetches a new code and reloads the list.
     */
    public void startPolling() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (period==0){
                            // Polling reloads the same list as refresh.
                            get_sign(getIntent().getStringExtra("type"));
                            reload_list();
                        }else {
                            period--;
                            timeTxt.setText(period + "秒");
                        }

                    }
                });


            }
        };
        mTimer.schedule(mTimerTask, 0, 1000); // 每隔1秒执行一次
    }

    // 停止轮询
    public void stopPolling() {
        // The null check lets this run when polling never started, and clearing mTimer makes a
        // second call do nothing; a cancelled Timer cannot be reused, so restarting goes through
        // startPolling.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在页面销毁时停止轮询，释放资源
        stopPolling();
    }

    /**
     * Chooses a logo by title, with a default for any other title, encodes map as a JSON string in
     * a QR code with that logo, keeps the bitmap in bmp and shows it in codeImg.
     */
    void createQRCode(Map map){
        Bitmap logo;
        if (getIntent().getStringExtra("title").equals("绑定邀请人")){
            logo = ImageUtil.getBitmap(this, R.drawable.yao);
        }else if (getIntent().getStringExtra("title").equals("签到")){
            logo = ImageUtil.getBitmap(this, R.drawable.qian);
        }else if (getIntent().getStringExtra("title").equals("签退")){
            logo = ImageUtil.getBitmap(this, R.drawable.tui);
        }else {
            logo = ImageUtil.getBitmap(this, R.drawable.can);
        }
        Bitmap qrCode = QRCodeUtil.createQRCodeWithLogo(GsonUtil.GsonString(map), logo);
        bmp = qrCode;
        ImageUtil.setimg(this, qrCode, codeImg, 0);
    }

    /**
     * Fetches the invite code for titles that do not poll: the first participant entry returned
     * for this meeting id and user_id supplies invite_code, which is encoded with the title and
     * meeting id. An empty list, a non-zero code or an error each only show a toast.
     */
    public void get_code(){
        ApiRetrofit.getApiService()
                .get_meeting_participant(page,size,getIntent().getIntExtra("id",0),getIntent().getIntExtra("user_id",0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel bean) {
                        if (bean.getCode() == 0) {
                            if (bean.getList()!=null&&bean.getList().size()>0){
                                Map map = new HashMap();
                                map.put("invite_code",bean.getList().get(0).getInvite_code());
                                map.put("type",getIntent().getStringExtra("title"));
                                map.put("id",getIntent().getIntExtra("id",0));
                                createQRCode(map);
                            }else {
                                showToast("获取邀请码失败");
                            }

                        }else {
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
     * Restarts the shown list from page 0, dropping its rows first: the whole meeting's
     * participants when opened from MeetingDetailsActivity, otherwise the user's own list.
     */
    private void reload_list() {
        page = 0;
        // Rows are dropped at once rather than when the response arrives, so a failed reload
        // leaves the list empty.
        adapter.clear();
        if (getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
            get_meeting_all_list();
        }else {
            get_meeting_user_list();
        }
    }

    /**
     * Sends the meeting id and a user_id and shows the server message either way; on code 0 it
     * reloads from page 0 so the rows are redrawn from fresh data.
     */
    public void improvetosupport(int user_id){
        showLoading(false);
        ApiRetrofit.getApiService()
                .improvetosupport(getIntent().getIntExtra("id",0),user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel bean) {
                        dismissLoading();
                        showToast(bean.getMessage());
                        if (bean.getCode() == 0) {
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
     * Loads one page of the whole meeting's participants with the filter flags. On success it
     * stops both refresh spinners and updates the count and the page bounds, then replaces the
     * rows when page is 0 and appends them otherwise. A non-zero code goes to
     * LandingoverdueUtil.verification.
     */
    public void get_meeting_all_list() {
        ApiRetrofit.getApiService()
                .get_meeting_participant(page,size,getIntent().getIntExtra("id",0),is_support,has_sign_in,has_sign_out,is_meeting_promoter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel bean) {
                        if (bean.getCode() == 0) {
                            numTxt.setText(bean.getCount() + "人数");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            dismissLoading();
                            // Stored one above the server's page number so the load-more check can
                            // compare it with total_pages directly.
                            current_page = bean.getCurrent_page() + 1;
                            total_pages = bean.getTotal_pages();

                            if (page == 0) {
                                adapter.clear();
                            }


                            if (bean.getCode() == 0) {
                                if (bean.getList() != null) {
                                    // The field is pointed at the response's list, and those rows
                                    // are appended to the adapter.
                                    list = bean.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                LandingoverdueUtil.verification(bean, getContext(), getActivity());
                            }
                        }else {
                            LandingoverdueUtil.verification(bean, getContext(), getActivity());
                            showToast("获取邀请码失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                        // Undoes the load-more increment so the failed page is requested again
                        // next time; page 0 is never made negative.
                        if (page > 0) {
                            page--;
                        }
                        showToast("获取邀请码失败");
                    }
                });
    }

    /**
     * Same flow as get_meeting_all_list, except the request also carries the user_id extra.
     */
    public void get_meeting_user_list() {
        ApiRetrofit.getApiService()
                .get_meeting_participant(page,size,getIntent().getIntExtra("id",0),getIntent().getIntExtra("user_id",0),is_support,has_sign_in,has_sign_out,is_meeting_promoter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel bean) {
                        if (bean.getCode() == 0) {

                            numTxt.setText(bean.getCount() + "人数");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            dismissLoading();
                            current_page = bean.getCurrent_page() + 1;
                            total_pages = bean.getTotal_pages();

                            if (page == 0) {
                                adapter.clear();
                            }


                            if (bean.getCode() == 0) {
                                if (bean.getList() != null) {
                                    list = bean.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                LandingoverdueUtil.verification(bean, getContext(), getActivity());
                            }
                        }else {
                            LandingoverdueUtil.verification(bean, getContext(), getActivity());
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
                            page--;
                        }
                        showToast("获取邀请码失败");
                    }
                });
    }

    /**
     * Fetches a fresh signed query string for the type extra and renders it as the QR code.
     * Setting period to 30 on success restarts the countdown, while an error leaves it at 0 so the
     * next tick asks again.
     */
    public void get_sign(String type){
        showLoading(false);
        ApiRetrofit.getApiService()
                .get_sign(getIntent().getIntExtra("id",0),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new SimpleObserver<SignModel>() {
                    @Override
                    public void onNext(SignModel bean) {
                        dismissLoading();
                        if (bean.getCode() == 0) {
                            Map map = new HashMap();
                            map.put("query_string",bean.getQueryString());
                            createQRCode(map);
                            period=30;

                        }else {
                            showToast("获取邀请码失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast("获取邀请码失败"+e.getMessage());
                    }
                });
    }
}
