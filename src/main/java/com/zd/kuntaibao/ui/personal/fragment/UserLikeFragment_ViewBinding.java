/*
 * Binds UserLikeFragment's RecyclerView, empty-state layout and NestedScrollView by id from the
 * inflated view, and clears them again in unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type, and names the field in its message.
 */
package com.zd.kuntaibao.ui.personal.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class UserLikeFragment_ViewBinding implements Unbinder {
  private UserLikeFragment target;

  public UserLikeFragment_ViewBinding(UserLikeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UserLikeFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a layout that is gone.
    target.recyclerView = null;
    target.noDataLin = null;
    target.scroll = null;
  }
}
