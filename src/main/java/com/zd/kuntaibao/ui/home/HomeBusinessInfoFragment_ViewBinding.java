/*
 * Fills the fragment's recyclerView and refreshLayout fields from the inflated view by id and
 * type, and clears them again on unbind. findRequiredViewAsType fails when the layout lacks either
 * view.
 */
package com.zd.kuntaibao.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class HomeBusinessInfoFragment_ViewBinding implements Unbinder {
  private HomeBusinessInfoFragment target;

  public HomeBusinessInfoFragment_ViewBinding(HomeBusinessInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBusinessInfoFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
