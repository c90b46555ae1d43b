/*
 * Connects WXPayEntryActivity's views. It finds the required message text view and return button
 * under the given root, and routes debounced clicks on the button to onViewClicked. The
 * one-argument constructor uses the activity's decor view as the root. unbind clears the field and
 * the click listener, and a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View returnBtView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mssageTxt = Utils.findRequiredViewAsType(source, R.id.mssageTxt, "field 'mssageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnBt, "method 'onViewClicked'");
    returnBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mssageTxt = null;

    returnBtView.setOnClickListener(null);
    returnBtView = null;
  }
}
