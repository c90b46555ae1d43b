/*
 * ButterKnife binder for OrderFragment1. The constructor looks up recyclerView, refreshLayout and
 * rightTxt in the source view, failing if any is missing or has the wrong type, and routes
 * rightTxt clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class OrderFragment1_ViewBinding implements Unbinder {
  private OrderFragment1 target;

  private View rightTxtView;

  public OrderFragment1_ViewBinding(final OrderFragment1 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rightTxt, "field 'rightTxt' and method 'onViewClicked'");
    target.rightTxt = Utils.castView(view, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    rightTxtView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens the
    // after-sales screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightTxt = null;

    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
