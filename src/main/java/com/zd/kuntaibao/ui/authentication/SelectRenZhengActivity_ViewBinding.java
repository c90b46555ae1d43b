/*
 * Binds a click on renzhengTxt to SelectRenZhengActivity's onViewClicked through a debouncing
 * listener and removes it in unbind. The one-argument constructor searches the window's decor
 * view, and a second unbind throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.authentication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class SelectRenZhengActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private SelectRenZhengActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f090387;

  public SelectRenZhengActivity_ViewBinding(SelectRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRenZhengActivity_ViewBinding(final SelectRenZhengActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.renzhengTxt, "method 'onViewClicked'");
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090387.setOnClickListener(null);
    view7f090387 = null;

    super.unbind();
  }
}
