/*
 * Wires a BaseHeadActivity's head views to its fields. The views are looked up in the given root,
 * which defaults to the window's decor view, and unbind clears the fields and the click listener.
 * Each view is required, so a layout missing one fails at binding.
 */
package com.zd.kuntaibao.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

/**
 * Binds the common head: titleTxt and rightTxt, and the back arrow (returnImg) that finishes the
 * screen.
 */
public class BaseHeadActivity_ViewBinding implements Unbinder {
  private BaseHeadActivity target;

  private View returnImgView;

  @UiThread
  public BaseHeadActivity_ViewBinding(BaseHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseHeadActivity_ViewBinding(final BaseHeadActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    returnImgView = Utils.findRequiredView(source, R.id.returnImg, "method 'finish'");
    // DebouncingOnClickListener ignores a further click until the first one has been handled, so a
    // double tap finishes the screen once.
    returnImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHeadActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rightTxt = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
