/*
 * Butter Knife binding for ShopDeActivity: the constructor looks up each required view by id in
 * the source view, checks its type and assigns it to the matching activity field, throwing if any
 * view is missing. The pay button also gets a click listener that calls onViewClicked. unbind
 * nulls every field and removes that listener, and it may run only once after the bindings are
 * made.
 */
package com.zd.kuntaibao.ui.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zd.kuntaibao.R;

public class ShopDeActivity_ViewBinding implements Unbinder {
  private ShopDeActivity target;

  private View payBtView;

  /**
   * The one-argument form binds against the window's decor view, so every id is searched in the
   * whole activity layout.
   */
  public ShopDeActivity_ViewBinding(ShopDeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDeActivity_ViewBinding(final ShopDeActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // payBt is looked up as a plain View first because the same view serves both the field and the
    // click binding. The reference is kept in payBtView so unbind can detach the listener after
    // the field is cleared.
    View view = Utils.findRequiredView(source, R.id.payBt, "field 'payBt' and method 'onViewClicked'");
    target.payBt = Utils.castView(view, R.id.payBt, "field 'payBt'", Button.class);
    payBtView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable task
    // posted by the first click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.priceTxt2 = Utils.findRequiredViewAsType(source, R.id.priceTxt2, "field 'priceTxt2'", TextView.class);
    target.shipping_feeTxt = Utils.findRequiredViewAsType(source, R.id.shipping_feeTxt, "field 'shipping_feeTxt'", TextView.class);
    target.priceTxt1 = Utils.findRequiredViewAsType(source, R.id.priceTxt1, "field 'priceTxt1'", TextView.class);
    target.ViewPagerNumTxt = Utils.findRequiredViewAsType(source, R.id.ViewPagerNumTxt, "field 'ViewPagerNumTxt'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bannerLin1 = Utils.findRequiredViewAsType(source, R.id.bannerLin1, "field 'bannerLin1'", LinearLayout.class);
    target.bannerLin2 = Utils.findRequiredViewAsType(source, R.id.bannerLin2, "field 'bannerLin2'", LinearLayout.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopDeActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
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
    target.priceTxt2 = null;
    target.shipping_feeTxt = null;
    target.priceTxt1 = null;
    target.ViewPagerNumTxt = null;
    target.topLin = null;
    target.webView = null;
    target.bannerLin1 = null;
    target.bannerLin2 = null;
    target.bannerPager = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    payBtView.setOnClickListener(null);
    payBtView = null;
  }
}
