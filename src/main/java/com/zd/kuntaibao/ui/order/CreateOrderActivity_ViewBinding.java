/*
 * Connects CreateOrderActivity's view fields to the views in its layout and sends clicks on four
 * of them to its onViewClicked method. Each lookup goes through ButterKnife's Utils, which throws
 * when a required id is absent or its view has the wrong type, so construction succeeds only if
 * the layout has every listed id. The address text, pay button, express tab and pickup tab are
 * stored in fields with a DebouncingOnClickListener each, so that unbind can remove those
 * listeners. unbind clears all bound fields and may be called only once.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and a second unbind detects that null.
   */
  private CreateOrderActivity target;

  /**
   * These four fields keep the clickable views for listener removal: address text, pay button,
   * express tab and pickup tab, in that order.
   */
  private View view7f090063;

  private View view7f090327;

  private View view7f090241;

  private View view7f090635;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are looked up and cast in one step.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.quantityTxt = Utils.findRequiredViewAsType(source, R.id.quantityTxt, "field 'quantityTxt'", TextView.class);
    target.amountTxt1 = Utils.findRequiredViewAsType(source, R.id.amountTxt1, "field 'amountTxt1'", TextView.class);
    target.frozenMoneyTxt = Utils.findRequiredViewAsType(source, R.id.frozen_moneyTxt, "field 'frozenMoneyTxt'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.amountTxt2 = Utils.findRequiredViewAsType(source, R.id.amountTxt2, "field 'amountTxt2'", TextView.class);
    // A clickable view is first fetched as a plain View, stored for unbind, and then cast into its
    // typed field.
    view = Utils.findRequiredView(source, R.id.addressTxt, "field 'addressTxt' and method 'onViewClicked'");
    target.addressTxt = Utils.castView(view, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    view7f090063 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one is
    // handled. Each of the four listeners passes the clicked view to onViewClicked, which branches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.skuTxt = Utils.findRequiredViewAsType(source, R.id.skuTxt, "field 'skuTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payBt, "field 'payBt' and method 'onViewClicked'");
    target.payBt = Utils.castView(view, R.id.payBt, "field 'payBt'", Button.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kdTxt, "field 'kdTxt' and method 'onViewClicked'");
    target.kdTxt = Utils.castView(view, R.id.kdTxt, "field 'kdTxt'", TextView.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ztTxt, "field 'ztTxt' and method 'onViewClicked'");
    target.ztTxt = Utils.castView(view, R.id.ztTxt, "field 'ztTxt'", TextView.class);
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups have no listeners. A missing id here still makes construction fail.
    target.kdLin = Utils.findRequiredViewAsType(source, R.id.kdLin, "field 'kdLin'", LinearLayout.class);
    target.ztAddressTxt = Utils.findRequiredViewAsType(source, R.id.zt_addressTxt, "field 'ztAddressTxt'", TextView.class);
    target.freightTxt = Utils.findRequiredViewAsType(source, R.id.freightTxt, "field 'freightTxt'", TextView.class);
    target.ztLin = Utils.findRequiredViewAsType(source, R.id.ztLin, "field 'ztLin'", LinearLayout.class);
    target.freightLin = Utils.findRequiredViewAsType(source, R.id.freightLin, "field 'freightLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Throws on a repeat call, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views.
    target.returnImg = null;
    target.titleTxt = null;
    target.coverImg = null;
    target.nameTxt = null;
    target.priceTxt = null;
    target.quantityTxt = null;
    target.amountTxt1 = null;
    target.frozenMoneyTxt = null;
    target.switch1 = null;
    target.amountTxt2 = null;
    target.addressTxt = null;
    target.skuTxt = null;
    target.payBt = null;
    target.rightTxt = null;
    target.kdTxt = null;
    target.ztTxt = null;
    target.kdLin = null;
    target.ztAddressTxt = null;
    target.freightTxt = null;
    target.ztLin = null;
    target.freightLin = null;

    // Removes each listener so the views stop holding objects that reference target.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
  }
}
