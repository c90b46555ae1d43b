/*
 * Finds each view that ShopListActivity needs by id, assigns it to the matching field and routes
 * clicks on returnLin to onViewClicked. unbind undoes all of this.
 */
package com.zd.kuntaibao.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  private View view7f09038f;

  /**
   * For an activity, the window's decor view is the root searched for every id.
   */
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type. The string names the field in that error.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.returnLin, "field 'returnLin' and method 'onViewClicked'");
    target.returnLin = Utils.castView(view, R.id.returnLin, "field 'returnLin'", RelativeLayout.class);
    // The click target is kept so unbind can remove its listener.
    view7f09038f = view;
    // The debouncing listener drops clicks that arrive too close together, before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    // A second unbind throws. Afterwards the activity's view fields are null, which is why
    // get_shop checks refreshLayout before use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.rightTxt = null;
    target.searchEt = null;
    target.searchLin = null;
    target.returnLin = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
