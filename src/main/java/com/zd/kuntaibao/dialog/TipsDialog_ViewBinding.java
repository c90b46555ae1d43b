/*
 * Fills a TipsDialog's confirm and contentTxt fields from its layout and routes taps on the
 * confirm and quxiao views to onViewClicked. Unbind reverses both steps: it clears the dialog's
 * fields and removes the listeners, so the views stop calling into the dialog.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View confirmView;

  private View quxiaoView;

  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the quoted field name if it
    // is not.
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quxiao, "method 'onViewClicked'");
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the dialog's fields can still be cleared after
    // this.target is set to null.
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.contentTxt = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
  }
}
