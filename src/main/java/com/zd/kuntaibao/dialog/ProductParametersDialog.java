/*
 * A bottom sheet that lists a product's parameters as key and value rows. The constructor takes
 * the list. onCreate sizes and dims the window, sets the title and calls init, which shows the
 * list in a RecyclerView through a CommonRecyclerAdapter.
 */
package com.zd.kuntaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.shop.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductParametersDialog extends Dialog {


    OnSelectedListener listener;

    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    private Activity activity;

    /**
     * The constructor replaces this empty list with the caller's list, and that list is the one
     * the adapter shows.
     */
    List<ProductModel.ListBean.ProductParamsBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<ProductModel.ListBean.ProductParamsBean> adapter;

    public ProductParametersDialog(Context context, Activity activity, List<ProductModel.ListBean.ProductParamsBean> list) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();
        // Height is 60% of the display and width is the full display, so a 1080×2000 display gives
        // a 1080×1200 window; dimAmount 0.5 half-dims the screen behind it.
        p.height = (int) (d.getHeight() * 0.6);
        p.width = (int) (d.getWidth() * 1);
        p.dimAmount = 0.5f;
        window.setAttributes(p);

        // Runs after bind because ButterKnife fills typeTxt.
        typeTxt.setText("产品参数");
        init();
    }

    void init() {
        // Each item_parameter row shows the item's key in nameTxt1 and its value in nameTxt2.
        adapter = new CommonRecyclerAdapter<ProductModel.ListBean.ProductParamsBean>(context, R.layout.item_parameter, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ProductModel.ListBean.ProductParamsBean item, int position) {
                helper.setText(R.id.nameTxt1, item.getKey());
                helper.setText(R.id.nameTxt2, item.getValue());
            }
        };
        // The vertical LinearLayoutManager stacks the rows; a RecyclerView with no layout manager
        // lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }


    public interface OnSelectedListener {
        void getData(String msg);
    }


}
