/*
 * Binds the views of MyMerchantShopListActivity into its fields and wires the back button's click
 * to onViewClicked. The constructor fills each field by resource id from a root view. unbind
 * clears them all and removes the click listener, and it can run only once.
 */
package com.zd.kuntaibao.ui.merchant;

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

public class MyMerchantShopListActivity_ViewBinding implements Unbinder {
  private MyMerchantShopListActivity target;

  private View returnLinView;

  /**
   * With no root given, views are looked up under the activity window's decor view.
   */
  public MyMerchantShopListActivity_ViewBinding(MyMerchantShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMerchantShopListActivity_ViewBinding(final MyMerchantShopListActivity target,
      View source) {
    this.target = target;

    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    // One lookup serves both the returnLin field and the click listener. The view is kept so that
    // unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.returnLin, "field 'returnLin' and method 'onViewClicked'");
    target.returnLin = Utils.castView(view, R.id.returnLin, "field 'returnLin'", RelativeLayout.class);
    returnLinView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMerchantShopListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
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

    // Drops the listener so the view no longer references the binding.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
