/*
 * Wires ApplyCommunityActivity's view fields and click handling to its layout and tears them down
 * again. The constructor looks up each bound view by id under a root view and stores it into the
 * activity's field. It gives the five clickable views a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and detaching those listeners.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ApplyCommunityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ApplyCommunityActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the four view fields below serve
   * the same purpose.
   */
  private View viewReturnImg;

  private View viewAreaEt;

  private View viewAddBt;

  private View viewPic1;

  private View viewPic2;

  public ApplyCommunityActivity_ViewBinding(ApplyCommunityActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCommunityActivity_ViewBinding(final ApplyCommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists, quoting the description text in its
    // message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    viewReturnImg = view;
    // DebouncingOnClickListener shares one flag across all such listeners, so after one click, a
    // click on any bound view is dropped until the main thread runs the re-enable posted by the
    // first. This is on top of the activity's ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.serviceProviderPhoneEt = Utils.findRequiredViewAsType(source, R.id.service_provider_phoneEt, "field 'serviceProviderPhoneEt'", EditText.class);
    target.serviceProviderNameEt = Utils.findRequiredViewAsType(source, R.id.service_provider_nameEt, "field 'serviceProviderNameEt'", EditText.class);
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_nameEt, "field 'shopNameEt'", EditText.class);
    target.shopPhoneEt = Utils.findRequiredViewAsType(source, R.id.shop_phoneEt, "field 'shopPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areaEt, "field 'areaEt' and method 'onViewClicked'");
    target.areaEt = Utils.castView(view, R.id.areaEt, "field 'areaEt'", EditText.class);
    viewAreaEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.communityEt = Utils.findRequiredViewAsType(source, R.id.communityEt, "field 'communityEt'", EditText.class);
    target.shop_introductionEt = Utils.findRequiredViewAsType(source, R.id.shop_introductionEt, "field 'shop_introductionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addBt, "field 'addBt' and method 'onViewClicked'");
    target.addBt = Utils.castView(view, R.id.addBt, "field 'addBt'", Button.class);
    viewAddBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic1, "field 'pic1' and method 'onViewClicked'");
    target.pic1 = Utils.castView(view, R.id.pic1, "field 'pic1'", ImageView.class);
    viewPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2, "field 'pic2' and method 'onViewClicked'");
    target.pic2 = Utils.castView(view, R.id.pic2, "field 'pic2'", ImageView.class);
    viewPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyCommunityActivity target = this.target;
    // A second call throws, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.serviceProviderPhoneEt = null;
    target.serviceProviderNameEt = null;
    target.shopNameEt = null;
    target.shopPhoneEt = null;
    target.areaEt = null;
    target.communityEt = null;
    target.shop_introductionEt = null;
    target.addBt = null;
    target.pic1 = null;
    target.pic2 = null;
    target.recyclerView = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    viewReturnImg.setOnClickListener(null);
    viewReturnImg = null;
    viewAreaEt.setOnClickListener(null);
    viewAreaEt = null;
    viewAddBt.setOnClickListener(null);
    viewAddBt = null;
    viewPic1.setOnClickListener(null);
    viewPic1 = null;
    viewPic2.setOnClickListener(null);
    viewPic2 = null;
  }
}
