/*
 * Connects ConsultActivity's two view fields to the views in its layout and routes taps on the
 * back image to onViewClicked through a debouncing listener. The constructor does all the binding,
 * and unbind undoes it once.
 */
package com.zd.kuntaibao.ui.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  private View view7f09038e;

  /**
   * With no source view given, views are looked up from the window's decor view, which covers the
   * whole activity layout.
   */
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    View view;
    // This single lookup serves both the field and the click handler, so the view is kept in
    // view7f09038e for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultActivity target = this.target;
    // A second unbind throws because target is already null; clearing it first marks the binding
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;

    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
  }
}
