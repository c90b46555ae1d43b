/*
 * Lets the user file an after-sales request for one order. Tapping a row in the two-item type list
 * stores its index in select. The submit button checks the typed reason and that selection. Then
 * aftersale sends the order id from the launching intent, a type code mapped from the chosen label
 * and the reason. A successful response closes the screen.
 */
package com.zd.kuntaibao.ui.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseHeadActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.sizeTxt)
    TextView sizeTxt;
    @BindView(R.id.nextBt)
    Button nextBt;

    CommonRecyclerAdapter<String> adapter;
    /**
     * Index of the chosen type in list. The value -1 means nothing is chosen, which blocks
     * submission in onViewClicked.
     */
    int select=-1;
    List<String> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }


    @Override
    protected void initData() {
        titleTxt.setText("售后");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 15 characters gives 15/200.
                sizeTxt.setText(s.toString().length()+"/200");
            }
        });
        init_adapter();

    }
    void init_adapter(){
        list.add("仅退款");
        list.add("退货退款");

        adapter=new CommonRecyclerAdapter<String>(this,R.layout.item_report2,list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.typeTxt,item);
                // Only the selected row gets the highlighted background and every other row is
                // reset, so redrawing the whole list moves the highlight.
                if(select==position){
                    helper.setBackgroundRes(R.id.typeTxt,R.drawable.bg_report);
                }else{
                    helper.setBackgroundRes(R.id.typeTxt,R.drawable.circular_solid_fff);
                }
            }
        };
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                select=position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {

    }
    /**
     * Requires select >= 0, because list.get(-1) would throw; onViewClicked guarantees that. The
     * first label maps to OnlyRefund and anything else to RefundAndReturn.
     */
    public void aftersale() {
        String field="";
        if(list.get(select).equals("仅退款")){
            field="OnlyRefund";
        }else{
            field="RefundAndReturn";
        }
        // The request runs on the io scheduler and results arrive on the main thread, so callbacks
        // may touch views. The order id comes from the "order" extra, which is null if the caller
        // left it out.
        ApiRetrofit.getApiService().aftersale( getIntent().getStringExtra("order"), field,et.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    dismissLoading();
                    // Only code 0 shows the server message and finishes the screen. Any other code
                    // leaves the screen open with no message.
                    if(model.getCode()==0){
                        showToast(model.getMessage());
                        finish();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    dismissLoading();
                    // A null message, or one containing hostname, is shown as the generic network
                    // error text. Any other message is shown as is.
                    showToast(e.getMessage()==null||e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                } catch (Exception e1) {

                }
            }
        });
    }
    @OnClick({R.id.nextBt})
    public void onViewClicked() {
        // The reason is checked before the type, so an empty reason is reported first even when no
        // type is chosen.
        if(et.getText().toString().equals("")){
            showToast("请输入退款原因");
            return;
        }
        if(select>=0){
            aftersale();
        }else{
            showToast("请选择售后类型");
        }

    }
}
