/*
 * Binds PayDialog's two indicator ImageViews into its fields and connects its three tappable views
 * to onViewClicked, each through a DebouncingOnClickListener. Every lookup is required, so binding
 * fails if the layout lacks an id. unbind reverses this: it nulls the dialog's fields, detaches
 * the listeners and refuses a second call.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View selectLin1View;
  private View selectLin2View;
  private View rechargeTxtView;

  public PayDialog_ViewBinding(PayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that each view is an ImageView before it is written into
    // the dialog's fields.
    target.selectWxImg = Utils.findRequiredViewAsType(source, R.id.select_wxImg, "field 'selectWxImg'", ImageView.class);
    target.selectAlImg = Utils.findRequiredViewAsType(source, R.id.select_alImg, "field 'selectAlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectLin1, "method 'onViewClicked'");
    selectLin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLin2, "method 'onViewClicked'");
    selectLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeTxt, "method 'onViewClicked'");
    rechargeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the dialog's fields can still be nulled after this.target is
    // cleared.
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's image fields are null, so onViewClicked must not run once the
    // bindings are cleared.
    target.selectWxImg = null;
    target.selectAlImg = null;

    selectLin1View.setOnClickListener(null);
    selectLin1View = null;
    selectLin2View.setOnClickListener(null);
    selectLin2View = null;
    rechargeTxtView.setOnClickListener(null);
    rechargeTxtView = null;
  }
}
