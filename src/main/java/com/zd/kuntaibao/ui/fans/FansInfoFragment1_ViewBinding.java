/*
 * Assigns FansInfoFragment1's seven view fields from the fragment's root view and nulls them again
 * in unbind; no click listeners are attached. There is only a (target, source) constructor, so the
 * caller must pass the inflated root view. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.zd.kuntaibao.ui.fans;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class FansInfoFragment1_ViewBinding implements Unbinder {
  private FansInfoFragment1 target;

  public FansInfoFragment1_ViewBinding(FansInfoFragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so
    // fragment_fans_info must contain all seven ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    target.sunTxt = Utils.findRequiredViewAsType(source, R.id.sunTxt, "field 'sunTxt'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansInfoFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEt = null;
    target.searchLin = null;
    target.sunTxt = null;
    target.noDataTxt = null;
    target.noDataLin = null;
  }
}
