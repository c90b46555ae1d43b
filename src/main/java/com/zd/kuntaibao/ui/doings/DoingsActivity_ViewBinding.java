/*
 * Binds DoingsActivity's RecyclerView and SmartRefreshLayout fields from its layout on top of the
 * views bound by the BaseHeadActivity binding. Fields are set in the constructor and cleared in
 * unbind.
 */
package com.zd.kuntaibao.ui.doings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class DoingsActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private DoingsActivity target;

  public DoingsActivity_ViewBinding(DoingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoingsActivity_ViewBinding(DoingsActivity target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // This class clears its own fields first and calls the base unbind last, which reverses the
    // order used in the constructor.
    super.unbind();
  }
}
