/*
 * Shows a full-width purchase sheet at the bottom of the screen for a shop product. The user picks
 * a SKU from a wrapping list, changes the quantity within the per-order limit, and the buy button
 * starts CreateOrderActivity with the current choice. onCreate binds the views, sizes the window,
 * takes the bean's SKU list, builds the adapter and then calls set_price. That order matters
 * because set_price writes to the bound priceTxt and coverImg. The selected index `select` is read
 * by the adapter for highlighting and by set_price for values, and the fields filled by set_price
 * are what the buy button sends.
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
import com.zd.kuntaibao.ui.order.CreateOrderActivity;
import com.zd.kuntaibao.ui.shop.model.ProductModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDialog extends Dialog {
    @BindView(R.id.buyBt)
    Button buyBt;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.removeImg)
    ImageView removeImg;
    /**
     * Holds the current selection and is sent on buy. Only the MultipleSku branch of set_price
     * assigns sku and sku_id, so for other products they keep null and 0.
     */
    int sku_id;
    String sku, cover;
    @BindView(R.id.quantityTxt)
    TextView quantityTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    /**
     * ingots is assigned only in the non-MultipleSku branch, so for multi-SKU products it stays 0.
     */
    int price, integral, ingots;
    /**
     * Starts at 1, and the remove button never takes it below 1.
     */
    int quantity = 1;
    String sku_genre;
    int limited_count, shipping_fee;//每次限购数量//运费
    ProductModel.ListBean bean;
    List<ProductModel.ListBean.SkusBean> list = new ArrayList<>();
    CommonRecyclerAdapter<ProductModel.ListBean.SkusBean> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index into list of the chosen SKU. It starts at the first entry.
     */
    int select = 0;
    private Context context;
    OnSelectedListener listener;

    /**
     * sku_genre is read here and compared with equals in set_price, so a bean with a null genre
     * throws a NullPointerException when the dialog is created.
     */
    public OrderDialog(Context context, ProductModel.ListBean bean, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.bean = bean;
        limited_count = bean.getLimited_count();
        shipping_fee = bean.getShipping_fee();
        sku_genre = bean.getSku_genre();
    }

    public interface OnSelectedListener {
        public void getData(String msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order);
        // Must run before init_adapter and set_price, which use recyclerView, priceTxt and
        // coverImg.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Sets the width to the full display width, and the height wraps the content.
        lp.width = (int) (d.getWidth() * 1);
        window.setAttributes(lp);
        // May be null or empty. set_price then falls back to the product-level values.
        list = bean.getSkus();
        init_adapter();
        set_price();
    }

    void set_price() {
        // Uses the selected SKU only for MultipleSku products that have at least one SKU. Anything
        // else uses the bean's own price, integral, ingots and cover.
        if (sku_genre.equals("MultipleSku") && list != null && list.size()>0) {
            price = list.get(select).getPrice();
            integral = list.get(select).getIntegral();
            // A SKU without its own cover shows the product cover instead.
            if (list.get(select).getCover() != null && !list.get(select).getCover().isEmpty()) {
                cover = list.get(select).getCover();
            } else {
                cover = bean.getCover();
            }
            sku = list.get(select).getSku();
            sku_id = list.get(select).getId();
        } else {
            price = bean.getProduct_price();
            integral = bean.getIntegral();
            ingots = bean.getIngots();
            cover = bean.getCover();
        }
        // For example, price 1999 with integral 50 displays toDecimal("1999") followed by "+贝壳50".
        // With integral 0 only the formatted price is shown.
        if (integral > 0) {
            priceTxt.setText(DataFormat.toDecimal(price + "") + "+贝壳" + integral);
        } else {
            priceTxt.setText(DataFormat.toDecimal(price + ""));
        }
        // This replaces the whole text, so when ingots is positive only the ingots label remains
        // and the price is no longer shown.
        if (ingots > 0) {
            priceTxt.setText(" 元宝" + ingots);
        }
        ImageUtil.setimg(context, cover, coverImg);
    }

    void init_adapter() {
        // Each row shows the SKU name. Only the row at select gets the bg_report background.
        adapter = new CommonRecyclerAdapter<ProductModel.ListBean.SkusBean>(context, R.layout.item_report2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ProductModel.ListBean.SkusBean item, int position) {
                helper.setText(R.id.typeTxt, item.getSku());
                if (OrderDialog.this.select == position) {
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
                // All rows are redrawn so that the highlight moves, then price, cover and the SKU
                // fields are recomputed for the new index.
                select = position;
                adapter.notifyDataSetChanged();
                set_price();
            }
        });
    }

    @OnClick({R.id.removeImg, R.id.addImg, R.id.buyBt})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as too fast for the same view id are dropped.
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
                // A limit of 0 or less means no limit. With limited_count 3 and quantity 3, the
                // toast shows and quantity stays 3.
                if (limited_count > 0 && limited_count <= quantity) {
                    ToastUtil.show_center("限购" + quantity);
                } else {
                    quantity++;
                    quantityTxt.setText(quantity + "");
                }
                break;
            case R.id.buyBt:
                // Sends the values last set by set_price together with the current quantity. The
                // dialog closes right after the activity starts.
                context.startActivity(new Intent(context, CreateOrderActivity.class)
                        .putExtra("cover", cover)
                        .putExtra("name", bean.getProduct_name())
                        .putExtra("sku", sku)
                        .putExtra("sku_id", sku_id)
                        .putExtra("id", bean.getProduct_id())
                        .putExtra("shipping_fee", shipping_fee)
                        .putExtra("sku_genre", sku_genre)
                        .putExtra("price", price)
                        .putExtra("integral", integral)
                        .putExtra("ingots", ingots)
                        .putExtra("quantity", quantity));
                dismiss();
                break;
        }
    }
}
