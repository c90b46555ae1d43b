/*
 * Binds HomeClubInfoFragment's recyclerView and refreshLayout by id and type, which must both
 * exist in the layout, and nulls them in unbind.
 */
package com.zd.kuntaibao.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class HomeClubInfoFragment_ViewBinding implements Unbinder {
  private HomeClubInfoFragment target;

  public HomeClubInfoFragment_ViewBinding(HomeClubInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeClubInfoFragment target = this.target;
    // The stored target doubles as the bound flag. It is cleared first, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
