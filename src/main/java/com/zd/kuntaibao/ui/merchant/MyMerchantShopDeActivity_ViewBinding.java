/*
 * Binds all eighteen @BindView fields of MyMerchantShopDeActivity from one root view and routes
 * payBt taps to its no-argument onViewClicked. unbind nulls those same fields and detaches the
 * listener. Each lookup is a required one, so a layout missing any of these ids fails in the
 * constructor with a message naming the field, before initData can run. The fields are assigned in
 * a different order from their declarations in the activity. The activity reads them only after
 * binding, so that order has no effect. A binding can be cleared once.
 */
package com.zd.kuntaibao.ui.merchant;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zd.kuntaibao.R;

public class MyMerchantShopDeActivity_ViewBinding implements Unbinder {
    private MyMerchantShopDeActivity target;

    /**
     * Keeps payBt reachable after unbind nulls target.payBt, so its listener can still be removed.
     */
    private View payBtViewRef;

    public MyMerchantShopDeActivity_ViewBinding(MyMerchantShopDeActivity target) {
        // Roots the lookups at the decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    public MyMerchantShopDeActivity_ViewBinding(final MyMerchantShopDeActivity target, View view) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        target.priceTxt = Utils.findRequiredViewAsType(view, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
        // The message names both the field and the click method because payBt serves as both.
        View payBtView = Utils.findRequiredView(view, R.id.payBt, "field 'payBt' and method 'onViewClicked'");
        target.payBt = Utils.castView(payBtView, R.id.payBt, "field 'payBt'", Button.class);
        payBtViewRef = payBtView;
        // Debouncing drops repeat taps that arrive before the previous click is handled, so a
        // double tap opens only one order dialog.
        payBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, since the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
        target.returnImg = Utils.findRequiredViewAsType(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
        target.coverImg = Utils.findRequiredViewAsType(view, R.id.coverImg, "field 'coverImg'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(view, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.nameTxt = Utils.findRequiredViewAsType(view, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rightTxt = Utils.findRequiredViewAsType(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
        target.limited_countTxt = Utils.findRequiredViewAsType(view, R.id.limited_countTxt, "field 'limited_countTxt'", TextView.class);
        target.shipping_feeTxt = Utils.findRequiredViewAsType(view, R.id.shipping_feeTxt, "field 'shipping_feeTxt'", TextView.class);
        target.priceTxt1 = Utils.findRequiredViewAsType(view, R.id.priceTxt1, "field 'priceTxt1'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(view, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
        target.topLin = Utils.findRequiredViewAsType(view, R.id.topLin, "field 'topLin'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        target.bannerLin1 = Utils.findRequiredViewAsType(view, R.id.bannerLin1, "field 'bannerLin1'", LinearLayout.class);
        target.bannerLin2 = Utils.findRequiredViewAsType(view, R.id.bannerLin2, "field 'bannerLin2'", LinearLayout.class);
}
    @Override
    public void unbind() {
        MyMerchantShopDeActivity target = this.target;
            // Clearing target right after this check makes a second unbind throw
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

                target.banner = null;
                target.priceTxt = null;
                target.img = null;
                target.payBt = null;
                target.returnImg = null;
                target.coverImg = null;
                target.titleTxt = null;
                target.nameTxt = null;
                target.recyclerView = null;
                target.rightTxt = null;
                target.limited_countTxt = null;
                target.shipping_feeTxt = null;
                target.priceTxt1 = null;
                target.descriptionTxt = null;
                target.topLin = null;
                target.webView = null;
                target.bannerLin1 = null;
                target.bannerLin2 = null;

                // Removing the listener stops payBt's inner class from holding the activity after
                // unbind.
                payBtViewRef.setOnClickListener(null);
                payBtViewRef = null;

            }
}
