/*
 * Binds MerchantShopDeActivity's view fields to views in its layout in ButterKnife's style. The
 * constructor looks up every required view under the source view, casts it and assigns it to the
 * activity field; a view that is missing or of the wrong type makes Utils throw. The pay button
 * also gets a debounced click listener that calls onViewClicked. unbind reverses all of this, and
 * a second call throws.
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

public class MerchantShopDeActivity_ViewBinding implements Unbinder {
  private MerchantShopDeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the pay button.
   */
  private View payBtView;

  public MerchantShopDeActivity_ViewBinding(MerchantShopDeActivity target) {
    // Without an explicit source, the lookup starts at the window's decor view, so the search
    // covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantShopDeActivity_ViewBinding(final MerchantShopDeActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // The pay button is fetched as a plain View so it can be cast into the field and also receive
    // the listener. The description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.payBt, "field 'payBt' and method 'onViewClicked'");
    target.payBt = Utils.castView(view, R.id.payBt, "field 'payBt'", Button.class);
    payBtView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.limited_countTxt = Utils.findRequiredViewAsType(source, R.id.limited_countTxt, "field 'limited_countTxt'", TextView.class);
    target.shipping_feeTxt = Utils.findRequiredViewAsType(source, R.id.shipping_feeTxt, "field 'shipping_feeTxt'", TextView.class);
    target.priceTxt1 = Utils.findRequiredViewAsType(source, R.id.priceTxt1, "field 'priceTxt1'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bannerLin1 = Utils.findRequiredViewAsType(source, R.id.bannerLin1, "field 'bannerLin1'", LinearLayout.class);
    target.bannerLin2 = Utils.findRequiredViewAsType(source, R.id.bannerLin2, "field 'bannerLin2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MerchantShopDeActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the check above.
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

    // Removing the listener drops the button's reference to the anonymous class, and through it to
    // the activity.
    payBtView.setOnClickListener(null);
    payBtView = null;
  }
}
