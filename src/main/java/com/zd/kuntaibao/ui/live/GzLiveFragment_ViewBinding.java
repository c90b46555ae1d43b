/*
 * Butter Knife binder for GzLiveFragment. The constructor looks up the four views by id in the
 * inflated layout and assigns them to the fragment's fields; findRequiredViewAsType throws if an
 * id is missing or has the wrong type. unbind clears those fields and may run only once, because a
 * second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class GzLiveFragment_ViewBinding implements Unbinder {
  private GzLiveFragment target;

  public GzLiveFragment_ViewBinding(GzLiveFragment target, View source) {
    this.target = target;

    target.categories_recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerView, "field 'categories_recyclerView'", RecyclerView.class);
    target.LiveBroadcastrecyclerView = Utils.findRequiredViewAsType(source, R.id.LiveBroadcastrecyclerView, "field 'LiveBroadcastrecyclerView'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GzLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why GzLiveFragment's network callbacks null-check refreshLayout and
    // noDataLin.
    target.categories_recyclerView = null;
    target.LiveBroadcastrecyclerView = null;
    target.noDataLin = null;
    target.refreshLayout = null;
  }
}
