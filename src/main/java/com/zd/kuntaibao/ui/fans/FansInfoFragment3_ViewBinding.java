/*
 * Finds the seven views of a FansInfoFragment3 layout by id and stores them in the fragment's
 * annotated fields when constructed, and sets them back to null in unbind, after which those
 * fields must not be used.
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

public class FansInfoFragment3_ViewBinding implements Unbinder {
  private FansInfoFragment3 target;

  public FansInfoFragment3_ViewBinding(FansInfoFragment3 target, View source) {
    this.target = target;

    // A required lookup: an absent view or a view of another class fails here at binding time
    // rather than inside the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    target.sunTxt = Utils.findRequiredViewAsType(source, R.id.sunTxt, "field 'sunTxt'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    // The layout id no_dataLin is stored in the field noDataLin.
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansInfoFragment3 target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its view fields are cleared.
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
