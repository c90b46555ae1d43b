/*
 * Binds OrderActivity1's back image, title, list and right-hand text to views found in the
 * activity's window, and construction fails if any id is missing. It attaches no click listeners,
 * because the activity wires its own in initData.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class OrderActivity1_ViewBinding implements Unbinder {
  private OrderActivity1 target;

  @UiThread
  public OrderActivity1_ViewBinding(OrderActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity1_ViewBinding(OrderActivity1 target, View source) {
    this.target = target;

    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity1 target = this.target;
    // A second unbind call throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.returnImg = null;
    target.titleTxt = null;
    target.recyclerView = null;
    target.rightTxt = null;
  }
}
