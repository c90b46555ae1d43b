/*
 * Butter Knife binding for ShopFragment: it assigns the search field, the search row, the banner,
 * two RecyclerViews and the refresh layout from the fragment's root view, and makes a tap on
 * searchTxt call onViewClicked. unbind nulls those fields and detaches the click listener, and it
 * throws if run a second time.
 */
package com.zd.kuntaibao.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zd.kuntaibao.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View searchTxtView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cateRecyclerView = Utils.findRequiredViewAsType(source, R.id.cateRecyclerView, "field 'cateRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // searchTxt has no field in the fragment, only a click binding, so the view is found without a
    // type cast and kept only in searchTxtView for unbind.
    View view = Utils.findRequiredView(source, R.id.searchTxt, "method 'onViewClicked'");
    searchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchLin = null;
    target.banner = null;
    target.recyclerView = null;
    target.cateRecyclerView = null;
    target.refreshLayout = null;

    // searchTxtView is the last reference to the clicked view; removing its listener releases the
    // fragment that the anonymous listener captured.
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
  }
}
