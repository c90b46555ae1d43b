/*
 * Lists the participants of one meeting, using the meeting id and user_id from the intent plus the
 * signed-in account id. It shows the total count, each participant's name, a masked phone number,
 * and their sign-in and sign-out state. page is never changed after its declaration, so only the
 * first page of 20 rows is ever requested.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.meeting.model.ParticipantModel;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MeetingUserActivity extends BaseHeadActivity {
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int current_page;
    private int total_pages;
    List<ParticipantModel.ListBean> list = new ArrayList<>();
    /**
     * Stays 0 in this class, so every response counts as a first page and replaces the rows.
     */
    private int page = 0;
    private int size = 20;
    private int select_cate = 0;
    private int category_id = 0;
    private CommonRecyclerAdapter<ParticipantModel.ListBean> adapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The request is sent before the adapter exists. This works because the response is handed
        // back on the main thread only after initData has returned and init_adapter has run.
        get_meeting_user_list();
        init_adapter();
    }

    public void get_meeting_user_list() {
        ApiRetrofit.getApiService().get_meeting_participant(page, size, getIntent().getIntExtra("id",0),getIntent().getIntExtra("user_id",0),Constants.ACCOUNT.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ParticipantModel>() {
                    @Override
                    public void onNext(ParticipantModel model) {
                        if (model.getCode()==0) {
                            // The count comes from the server and does not depend on how many rows
                            // were loaded.
                            numTxt.setText(model.getCount()+"人数");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }
                            dismissLoading();
                            current_page = model.getCurrent_page() + 1;
                            total_pages = model.getTotal_pages();
                            if (page == 0) {
                                adapter.clear();
                            }
                            if (model.getCode()==0) {
                                if (model.getList() != null) {
                                    list = model.getList();
                                    adapter.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                LandingoverdueUtil.verification(model,getContext(),getActivity());
                            }
                        }else {
                            // On a non-zero code the list and refresh state are left as they were.
                            // The toast is shown and the model is passed to
                            // LandingoverdueUtil.verification.
                            showToast("获取邀请码失败");
                            LandingoverdueUtil.verification(model,getContext(),getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures only show a toast.
                        showToast("获取邀请码失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_user;
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<ParticipantModel.ListBean>(getContext(), R.layout.item_code, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ParticipantModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt,item.getUser_name());
                helper.setText(R.id.phoneTxt,hideMiddleFour(item.getUser_phone()));
                // The row layout includes an add button, which this list hides on every row.
                helper.setVisible(R.id.addBt,View.GONE);
                // Builds the sign state label. Neither time set gives an empty label, and only one
                // time set gives 已签到 or 已签退. Both set gives 已签到*已签退.
                if (item.getSign_in_time()==null&&item.getSign_out_time()==null){
                    helper.setText(R.id.typeTxt,"");
                }else{
                    String type="";
                    if (item.getSign_in_time()!=null){
                        type=type+"已签到";
                    }
                    if (item.getSign_out_time()!=null){
                        if (type.isEmpty()){
                            type=type+"已签退";
                        }else{
                            type=type+"*已签退";
                        }

                    }
                    helper.setText(R.id.typeTxt,type);
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

            }
        });
    }


    /**
     * Masks digits 4 to 7 only when the input has exactly 11 characters. For example, 12345678901
     * becomes 123****8901. A null value or any other length is returned unchanged.
     */
    public String hideMiddleFour(String phone) {
        if (phone==null||phone.length() != 11) {
            return phone;
        }
        String firstThree = phone.substring(0, 3);
        String lastFour = phone.substring(7);
        return firstThree + "****" + lastFour;
    }
}
