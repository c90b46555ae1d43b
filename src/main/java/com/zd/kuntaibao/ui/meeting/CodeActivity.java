/*
 * Shows a meeting QR code above a paged, pull-to-refresh list of participants, with the mode
 * chosen by the "title" intent extra. Titles containing 签 start a one-second timer. When its
 * countdown reaches zero, it fetches a fresh sign query string, redraws the code and reloads the
 * list. Other titles fetch the invite code once and load the first page. Both list loaders pick an
 * endpoint from the "activity" extra, append into one adapter, and share page, current_page and
 * total_pages with the load-more listener. The title-derived flags must be set before the first
 * request, because every list call sends them as filters.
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

public class CodeActivity extends BaseHeadActivity {


    @BindView(R.id.codeImg)
    ImageView codeImg;

    /**
     * Holds the most recently generated QR bitmap; each createQRCode call replaces it.
     */
    Bitmap bmp;

    @BindView(R.id.timeTxt)
    TextView timeTxt;

    @BindView(R.id.numTxt)
    TextView numTxt;
    /**
     * Seconds left before the sign code is refreshed. It starts at 0, so the first timer tick
     * fetches immediately, and get_sign resets it to 30 only on success.
     */
    int period=0;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; // 设置 RecyclerView
    private CommonRecyclerAdapter<ParticipantModel.ListBean> adapter;
    /**
     * Reassigned on every successful page to that page's rows only; the accumulated rows live in
     * the adapter via addAll.
     */
    List<ParticipantModel.ListBean> list=new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based request page: reset to 0 by reload_list, raised by load-more, and lowered again
     * when a load-more request fails.
     */
    private int page = 0; // 页码
    private int size = 20;// 每页数量

    /**
     * Server's current_page plus one, which is the number of pages already loaded; load-more
     * compares it with total_pages.
     */
    private int current_page;
    private int total_pages;
    private int select_cate=0;
    private int category_id = 0;

    /**
     * Sent as list filters; the three below are set true only by an exact title match in initData,
     * and all four stay false otherwise.
     */
    boolean is_support=false;
    boolean has_sign_in=false;
    boolean has_sign_out=false;

    boolean is_meeting_promoter=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
          // The "title" extra is dereferenced throughout this class without null checks, so the
          // activity must be started with it, and with "activity" as well.
          titleTxt.setText( getIntent().getStringExtra("title"));
        // 设置 RefreshLayout 的刷新监听器
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 0 rather than re-requesting the current page.
            reload_list();

        });
        // 设置上拉加载更多时的监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first page returns current_page 0 and total_pages 3,
                // current_page becomes 1, so two more load-mores (pages 1 and 2) are allowed
                // before this branch stops paging.
                if(current_page>=total_pages){
                    refreshlayout.finishLoadMore(true);
                    showToast("没有更多数据了");
                }else {
                    // Incremented before the request; the loaders' onError rolls it back so a
                    // failed page can be retried.
                    page++;
                    if(getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
                        get_meeting_all_list();
                    }else {

                        get_meeting_user_list();
                    }

                }

            }
        });

        // These flags must be set here, before any loader runs, because every list request sends
        // them.
        if(getIntent().getStringExtra("title").equals("绑定邀请人")){
            is_support=true;
        }
        if(getIntent().getStringExtra("title").equals("签到")){
            has_sign_in=true;
        }
        if(getIntent().getStringExtra("title").equals("签退")){
            has_sign_out=true;
        }
        // Matches both the sign-in and sign-out titles; those modes get their QR code from the
        // timer instead of get_code.
        if(getIntent().getStringExtra("title").contains("签")){
           startPolling();

        }else {
            get_code();
        }

        // Non-sign modes load the first page once; sign modes leave it to the timer, whose first
        // tick has period 0.
        if(getIntent().getStringExtra("title").contains("签")){
            // For sign codes, the first timer tick loads the list.
        }else if(getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
            get_meeting_all_list();
        }else {

            get_meeting_user_list();
        }
        // Safe to run after the requests above because their results, and the timer's UI work, are
        // posted to the main thread and run only after initData returns.
        init_adapter();
    }
    /**
     * Builds the adapter over the shared list and wires row binding and row clicks, both of which
     * depend on the title extra.
     */
    void init_adapter(){
        adapter = new CommonRecyclerAdapter<ParticipantModel.ListBean>(getContext(), R.layout.item_code, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ParticipantModel.ListBean item, int position) {

                helper.setText(R.id.nameTxt, item.getUser_name());
                // The phone number is masked before display; see hideMiddleFour.
                helper.setText(R.id.phoneTxt, hideMiddleFour(item.getUser_phone()));

                // The add button appears only in the 邀请参会 mode, and only for rows whose
                // belong_support_user_id is 0 or less, meaning not yet attached.
                if(getIntent().getStringExtra("title").equals("邀请参会")){
                    if( item.getBelong_support_user_id()>0){
                        helper.setVisible(R.id.addBt,View.GONE);
                    }else {
                        helper.setVisible(R.id.addBt,View.VISIBLE);

                    }
                }else {
                    helper.setVisible(R.id.addBt,View.GONE);

                }
                // The listener is bound on every row even when the button is hidden, and it passes
                // that row's user id to improvetosupport.
                helper.setOnClickListener(R.id.addBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        improvetosupport(item.getUser_id());
                    }
                });
                // The status text is blank when neither time is set. Otherwise it joins the parts:
                // sign-in only gives 已签到, sign-out only gives 已签退, and both give 已签到*已签退.
                if (item.getSign_in_time()==null&&item.getSign_out_time()==null) {
                    helper.setText(R.id.typeTxt, "");
                }else {
                    String stype="";
                    if (item.getSign_in_time()!=null) {
                        stype+="已签到";
                    }

                    if (item.getSign_out_time()!=null) {
                        if(stype.isEmpty()){
                            stype+="已签退";
                        }else {
                            stype+="*已签退";

                        }
                    }
                 helper.setText(R.id.typeTxt, stype);
                }

            }
        };// 设置 LinearLayoutManager 为 RecyclerView 的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 设置 RecyclerView 的适配器
        recyclerView.setAdapter(adapter);

        // 设置 RecyclerView 的项目点击监听器
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                // 当一个 RecyclerView 项目被点击时的操作
                if( getIntent().getStringExtra("title").equals("邀请参会")){
                    // Row clicks open the participant detail screen only in 邀请参会 mode, passing the
                    // meeting id and the clicked row's user id.
                    startActivity(new Intent(getContext(), MeetingUserActivity.class).putExtra("id",getIntent().getIntExtra("id",0)).putExtra("user_id",adapter.getItem(position).getUser_id()));
                }

            }
        });
    }

    /**
     * Masks digits 4–7 of an 11-character number: "13812345678" becomes "138" + "****" + "5678" =
     * "138****5678".
     */
    public String hideMiddleFour(String phone) {
        // Null or any other length is returned unchanged, so no substring call can go out of
        // range.
        if (phone == null || phone.length() != 11) {
            return phone; // 不是11位手机号码，不处理
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }


    /**
     * Created by startPolling and cancelled by stopPolling; a null value means no timer is
     * running.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Ticks every second on the Timer's background thread and hops to the UI thread before
     * touching views or period.
     */
    public void startPolling() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 倒计时结束时刷新签到二维码和列表
                        if(period==0){
                            // Polling reloads the same list as refresh.
                            get_sign(getIntent().getStringExtra("type"));
                            // Until a get_sign call succeeds, period stays 0, so every following
                            // tick requests again.
                            reload_list();
                        }else {
                            // After a success sets 30, ticks show 29秒 down to 0秒, and the next
                            // tick refreshes, about 31 seconds per cycle plus response time.
                            period--;
                            timeTxt.setText(period+"秒");

                        }
                    }
                });
            }
        };
        // A delay of 0 makes the first tick, and so the first sign code, arrive right away.
        mTimer.schedule(mTimerTask, 0, 1000); // 每隔一秒轮询一次
    }

    public void stopPolling() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets a second call do nothing.
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from posting UI work to a destroyed activity.
        stopPolling(); // 在 Activity 销毁时停止轮询
    }

    /**
     * Serialises the map to JSON with Gson, encodes it as a QR code with a logo picked by title,
     * and shows it in codeImg.
     */
    void createQRCode(Map map) {
        Bitmap icon;
        if(getIntent().getStringExtra("title").equals("绑定邀请人")) {

            icon = ImageUtil.getBitmap(this, R.drawable.yao);
        }else  if(getIntent().getStringExtra("title").equals("签到")) {
            icon = ImageUtil.getBitmap(this, R.drawable.qian);
        }else  if(getIntent().getStringExtra("title").equals("签退")) {
            icon = ImageUtil.getBitmap(this, R.drawable.tui);
        }else {
            icon = ImageUtil.getBitmap(this, R.drawable.can);
        }
        // The QR payload is exactly the map's JSON: invite_code/type/id from get_code, or only
        // query_string from get_sign.
        bmp = QRCodeUtil.createQRCodeWithLogo( GsonUtil.GsonString(map), icon);
        ImageUtil.setimg(this, bmp, codeImg, 0);
    }
    /**
     * 获取邀请码
     */
    public void get_code() {

        // Requests participants filtered by meeting id and the "user_id" extra; only the first
        // returned row's invite code is used.
        ApiRetrofit.getApiService().get_meeting_participant(page,size,getIntent().getIntExtra("id",0),getIntent().getIntExtra("user_id",0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel model) {

                        // A success code with an empty or null list is treated as a failure.
                        if (model.getCode() == 0 && model.getList()!=null&&model.getList().size()>0) {
                            Map map = new HashMap();
                            map.put("invite_code", model.getList().get(0).getInvite_code());
                            map.put("type", getIntent().getStringExtra("title"));
                            map.put("id", getIntent().getIntExtra("id",0));
                            createQRCode(map);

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
     * Restarts the shown list from page 0, dropping its rows first: the whole meeting's
     * participants when opened from MeetingDetailsActivity, otherwise the user's own list.
     */
    private void reload_list() {
        // Resetting page to 0 also makes each loader clear the adapter again when its response
        // arrives.
        page=0;
        // Clearing right away empties the list on screen before the new response arrives.
        adapter.clear();
        if(getIntent().getStringExtra("activity").equals("MeetingDetailsActivity")){
            get_meeting_all_list();
        }else {
            get_meeting_user_list();
        }
    }

    /**
     *邀请参会-改为挂靠
     */
    public void improvetosupport(int admin_id) {
        // Shows the loading indicator; both callbacks dismiss it.
        showLoading(false);
        ApiRetrofit.getApiService().improvetosupport(getIntent().getIntExtra("id",0),admin_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        showToast(model.getMessage());
                        // After a successful attach, the list reloads from page 0 so the row's add
                        // button is hidden.
                        if (model.getCode() == 0) {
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
     * 获取参会人员列表
     */
    public void get_meeting_all_list() {
        // Requests the whole meeting's participants for the current page with the four filter
        // flags; no user id is sent.
        ApiRetrofit.getApiService().get_meeting_participant(page,size,getIntent().getIntExtra("id",0),is_support,has_sign_in,has_sign_out,is_meeting_promoter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel model) {
                        if (model.getCode() == 0) {
                            // Shows the server's total count, not the number of rows loaded so
                            // far.
                            numTxt.setText(model.getCount()+"人数");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);  // 传入false表示刷新失败
                                refreshLayout.finishLoadMore(true);
                            }
                            dismissLoading();
                            // Both refresh and load-more are finished together because either one
                            // may have started this request.
                            current_page=model.getCurrent_page()+1;

                            total_pages=model.getTotal_pages();


                            // A page-0 response replaces the rows; later pages are appended.
                            if (page == 0) {
                                adapter.clear();
                            }
                            if (model.getCode() == 0) {
                                if (model.getList() != null) {

                                    // Rows are appended only when the list is non-null; a null
                                    // list leaves the rows as they are but still updates the
                                    // paging counters.
                                    list = model.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                LandingoverdueUtil.verification(model,getContext(),getActivity());
                            }
                        } else {
                            // Non-zero response codes go to LandingoverdueUtil.verification
                            // instead of a toast.
                            LandingoverdueUtil.verification(model,getContext(),getActivity());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                        // Undoes load-more's page++ so the same page is requested next time; page
                        // 0 is never decremented.
                        if (page > 0) {
                            page--;
                        }
                        showToast("获取邀请码失败");
                    }

                });
    }


    /**
     * 获取我的邀请
     */
    public void get_meeting_user_list() {
        // Same as get_meeting_all_list, but also sends the "user_id" extra, so only that user's
        // participants are returned.
        ApiRetrofit.getApiService().get_meeting_participant(page,size,getIntent().getIntExtra("id",0),getIntent().getIntExtra("user_id",0),is_support,has_sign_in,has_sign_out,is_meeting_promoter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel model) {
                        if (model.getCode() == 0) {
                            numTxt.setText(model.getCount()+"人数");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);  // 传入false表示刷新失败
                                refreshLayout.finishLoadMore(true);
                            }
                            dismissLoading();
                            // Uses the same paging rule as get_meeting_all_list: one past the
                            // server's page, compared with total_pages by load-more.
                            current_page=model.getCurrent_page()+1;
                            total_pages=model.getTotal_pages();
                            if (page == 0) {
                                adapter.clear();
                            }
                            if (model.getCode() == 0) {
                                if (model.getList() != null) {
                                    list = model.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                LandingoverdueUtil.verification(model,getContext(),getActivity());
                            }
                        } else {
                            LandingoverdueUtil.verification(model,getContext(),getActivity());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                        // Rolls back the failed load-more page, as in get_meeting_all_list.
                        if (page > 0) {
                            page--;
                        }
                        showToast("获取邀请码失败");
                    }

                });
    }

    /**
     * 获取签到签退
     */
    public void get_sign(String stype) {
        // Called from the timer with the "type" extra; it also shows a loading indicator each time
        // it fires.
        showLoading(false);
        ApiRetrofit.getApiService().get_sign(getIntent().getIntExtra("id",0),stype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SignModel>() {
                    @Override
                    public void onNext(SignModel model) {
                        dismissLoading();

                        if (model.getCode() == 0) {

                                Map map = new HashMap();
                                // The server's query string is the only QR payload in sign modes.
                                map.put("query_string", model.getQueryString());
                                createQRCode(map);

                          // The countdown restarts only after a new code is shown; a failed
                          // response leaves period at 0, so the next tick retries.
                          period=30;

                        } else {
                            showToast("获取邀请码失败");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();

                        // Unlike the other failure toasts here, this one appends the exception
                        // message.
                        showToast("获取邀请码失败" + e.getMessage());
                    }

                });
    }
}
