/*
 * Binds WalletActivity's own five views after the base head binding has bound the inherited ones,
 * and clears them again on unbind. None of these views gets a listener here.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;
import com.zd.kuntaibao.view.CircleImageView;

public class WalletActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    // The superclass binding must run first so that the base head views are set before this class
    // binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws when its id is missing from source or the view is of another type.
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Only the first unbind succeeds, because target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.headImg = null;
    target.typeTxt = null;

    // Clears this class's fields first and then lets the base binding clear the inherited ones.
    super.unbind();
  }
}
