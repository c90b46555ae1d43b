/*
 * Wires the dialog's two share rows to onViewClicked through ButterKnife and undoes that wiring on
 * unbind.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class WxShareUrlDialog_ViewBinding implements Unbinder {
  private WxShareUrlDialog target;

  private View wxLin1View;
  private View wxLin2View;

  public WxShareUrlDialog_ViewBinding(WxShareUrlDialog target) {
    // Looks the views up in the dialog's decor view, so the content layout must already be set, as
    // onCreate does before bind.
    this(target, target.getWindow().getDecorView());
  }

  public WxShareUrlDialog_ViewBinding(final WxShareUrlDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.wxLin1, "method 'onViewClicked'");
    wxLin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLin2, "method 'onViewClicked'");
    wxLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails, and the stored views lose their listeners so they no longer call into
    // the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wxLin1View.setOnClickListener(null);
    wxLin1View = null;
    wxLin2View.setOnClickListener(null);
    wxLin2View = null;
  }
}
