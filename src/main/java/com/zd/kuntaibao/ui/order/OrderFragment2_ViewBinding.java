/*
 * Connects an OrderFragment2 instance to its inflated layout. The constructor looks up the list,
 * the refresh container and the right-hand text by id and writes them into the fragment's fields,
 * and unbind clears those fields again, once per binding.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class OrderFragment2_ViewBinding implements Unbinder {
  private OrderFragment2 target;

  /**
   * The fragment passes its own root view as source. Each lookup throws if the id is absent or the
   * view is not of the expected type.
   */
  public OrderFragment2_ViewBinding(OrderFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightTxt = null;
  }
}
