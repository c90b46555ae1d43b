/*
 * Wires the activity's return control to its click handler. The constructor finds the view by id
 * under the given root, which is the window decor view by default, and forwards debounced clicks
 * to onViewClicked. unbind detaches that listener.
 */
package com.zd.kuntaibao.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class MyVideoPalyActivity_ViewBinding implements Unbinder {
  private MyVideoPalyActivity target;

  private View returnLinView;

  @UiThread
  public MyVideoPalyActivity_ViewBinding(MyVideoPalyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoPalyActivity_ViewBinding(final MyVideoPalyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnLin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoPalyActivity target = this.target;
    // A second unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
