/*
 * Binds FootprintFragment's recycler view, empty-state layout and scroll view from the given root,
 * and unbind nulls all three so the fragment holds no views afterwards.
 */
package com.zd.kuntaibao.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class FootprintFragment_ViewBinding implements Unbinder {
  private FootprintFragment target;

  /**
   * The root view comes from the caller; findRequiredViewAsType throws if an id is missing or has
   * another type.
   */
  public FootprintFragment_ViewBinding(FootprintFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FootprintFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLin = null;
    target.scroll = null;
  }
}
