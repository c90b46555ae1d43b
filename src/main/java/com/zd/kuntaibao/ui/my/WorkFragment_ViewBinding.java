/*
 * Assigns WorkFragment's six views from the inflated layout by id and type. A missing id or a
 * wrong type makes Butterknife's Utils throw. unbind nulls those fields again, and it throws if it
 * is called a second time.
 */
package com.zd.kuntaibao.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private WorkFragment target;

  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", RelativeLayout.class);
    target.allLin = Utils.findRequiredViewAsType(source, R.id.allLin, "field 'allLin'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.qxBt = Utils.findRequiredViewAsType(source, R.id.qxBt, "field 'qxBt'", Button.class);
    target.scBt = Utils.findRequiredViewAsType(source, R.id.scBt, "field 'scBt'", Button.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call fail at the check above.
    this.target = null;

    // After this, the fragment's view fields are null and must not be used until a new binding is
    // created.
    target.recyclerView = null;
    target.noDataLin = null;
    target.allLin = null;
    target.scroll = null;
    target.qxBt = null;
    target.scBt = null;
  }
}
