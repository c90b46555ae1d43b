/*
 * Connects the views of an AgentWalletActivity layout to the activity's fields and later
 * disconnects them. The constructor lets the parent binding run first, then finds each required
 * view by id within the source view and casts it. unbind nulls those fields before handing off to
 * the parent, and a second call fails.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class AgentWalletActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private AgentWalletActivity target;

  public AgentWalletActivity_ViewBinding(AgentWalletActivity target) {
    // The decor view lets lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AgentWalletActivity_ViewBinding(AgentWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or has the wrong view type; the quoted name is used only in that
    // message.
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentWalletActivity target = this.target;
    // target is nulled on the first call, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.headImg = null;
    target.typeTxt = null;

    // The parent releases its own views after this class has released its fields.
    super.unbind();
  }
}
