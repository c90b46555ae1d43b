/*
 * Shows a bottom, full-width purchase sheet for a merchant shop product and starts
 * CreateOrderActivity1 with the chosen SKU, quantity and shop id. Every product is handled as
 * multi-SKU. onCreate binds the views, takes the bean's SKU list, builds the adapter and then
 * calls set_price on the selected index. The index `select` is shared by row highlighting,
 * set_price and the buy extras, so a tap on a row changes all three.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.merchant.model.MerchantShopDelModel;
import com.zd.kuntaibao.ui.order.CreateOrderActivity1;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDialog1 extends Dialog {
    @BindView(R.id.buyBt)
    Button buyBt;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.removeImg)
    ImageView removeImg;
    /**
     * Here the SKU identifier is the SKU code string rather than a numeric id.
     */
    String sku_id;
    String sku, cover;
    @BindView(R.id.quantityTxt)
    TextView quantityTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    int price;
    int quantity = 1;
    String sku_genre;
    /**
     * These are not assigned in this class, so they keep 0. With limited_count 0 the add-button
     * limit check never blocks.
     */
    int limited_count, shipping_fee;//每次限购数量//运费
    MerchantShopDelModel.ListBean bean;
    List<MerchantShopDelModel.ListBean.SkusBean> list = new ArrayList<>();
    CommonRecyclerAdapter<MerchantShopDelModel.ListBean.SkusBean> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    int select = 0;
    private Context context;
    OnSelectedListener listener;
    /**
     * Passed in by the caller and forwarded unchanged as the shop_id extra.
     */
    int shop_id;

    /**
     * Unlike OrderDialog, the limit, shipping fee and genre are not copied from the bean here.
     */
    public OrderDialog1(Context context,  MerchantShopDelModel.ListBean bean,int shop_id, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.bean = bean;
        this.shop_id = shop_id;
    }

    public interface OnSelectedListener {
        public void getData(String msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (d.getWidth() * 1);
        window.setAttributes(lp);
        // The list must be non-null and non-empty, because set_price reads list.get(select)
        // without any check.
        list = bean.getSkus();
        init_adapter();
        set_price();
    }

    void set_price() {
        // With an empty list this throws an IndexOutOfBoundsException, and with a null list a
        // NullPointerException.
        price = list.get(select).getactual_price();
        if (list.get(select).getCover() != null && !list.get(select).getCover().isEmpty()) {
            cover = list.get(select).getCover();
        } else {
            cover = bean.getCover();
        }
        // The SKU label is the spec's key and value joined by "/". For example, key "颜色" and value
        // "红" give "颜色/红", the same text the adapter shows in each row.
        sku = list.get(select).getSpec().getKey()+"/"+list.get(select).getSpec().getValue();
        sku_id = list.get(select).getSku_code();
        // Only the formatted price is shown, with no points or ingots part.
        priceTxt.setText(DataFormat.toDecimal(price + ""));
        ImageUtil.setimg(context, cover, coverImg);
    }

    void init_adapter() {
        adapter = new CommonRecyclerAdapter<MerchantShopDelModel.ListBean.SkusBean>(context, R.layout.item_report2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MerchantShopDelModel.ListBean.SkusBean item, int position) {
                helper.setText(R.id.typeTxt, item.getSpec().getKey()+"/"+item.getSpec().getValue());
                if (OrderDialog1.this.select == position) {
                    helper.setBackgroundRes(R.id.typeTxt, R.drawable.bg_report);
                } else {
                    helper.setBackgroundRes(R.id.typeTxt, R.drawable.circular_solid_fff5);
                }
            }
        };
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                // Redraws every row so that the highlight follows select, then refreshes price,
                // cover, sku and sku_id.
                select = position;
                adapter.notifyDataSetChanged();
                set_price();
            }
        });
    }

    @OnClick({R.id.removeImg, R.id.addImg, R.id.buyBt})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.removeImg:
                if (quantity > 1) {
                    quantity--;
                }
                quantityTxt.setText(quantity + "");
                break;
            case R.id.addImg:
                if (limited_count > 0 && limited_count <= quantity) {
                    ToastUtil.show_center("限购" + quantity);
                } else {
                    quantity++;
                    quantityTxt.setText(quantity + "");
                }
                break;
            case R.id.buyBt:
                // Sends the last values set by set_price, the shop id and the quantity, then
                // dismisses the dialog.
                context.startActivity(new Intent(context, CreateOrderActivity1.class)
                        .putExtra("cover", cover)
                        .putExtra("name", bean.getName())
                        .putExtra("sku", sku)
                        .putExtra("shop_id", shop_id)
                        .putExtra("sku_id", sku_id)
                        .putExtra("id", bean.getId())
                        .putExtra("price", price)
                        .putExtra("quantity", quantity));
                dismiss();
                break;
        }
    }
}
