/*
 * Binds the views of IntegralActivity and wires the return, list and transfer views to its
 * onViewClicked through debouncing listeners. The three clicked views are kept in fields only so
 * unbind can remove their listeners. unbind nulls the activity fields, detaches the listeners and
 * throws if it is called a second time.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View view7f09038e;

  private View view7f090262;

  private View view7f090546;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.integralTxt = Utils.findRequiredViewAsType(source, R.id.integralTxt, "field 'integralTxt'", TextView.class);
    // Views that need both a field and a listener use findRequiredView and then castView; the
    // message names both uses, so a missing id reports what required it.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.listTxt, "field 'listTxt' and method 'onViewClicked'");
    target.listTxt = Utils.castView(view, R.id.listTxt, "field 'listTxt'", TextView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    // transferBt has no activity field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.transferBt, "method 'onViewClicked'");
    view7f090546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLin = null;
    target.integralTxt = null;
    target.returnImg = null;
    target.listTxt = null;
    target.phoneTxt = null;

    // Listeners are removed so the views no longer hold the activity through the captured target.
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090546.setOnClickListener(null);
    view7f090546 = null;
  }
}
