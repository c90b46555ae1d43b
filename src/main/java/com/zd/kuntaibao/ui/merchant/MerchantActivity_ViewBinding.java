/*
 * Binds MerchantActivity's views by id under a root view, failing if any of them is missing or has
 * the wrong type, and routes returnLin clicks to onViewClicked through a debouncing listener.
 * returnLinView is kept so that unbind can detach that listener. unbind clears every bound field
 * and may run only once.
 */
package com.zd.kuntaibao.ui.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  private View returnLinView;

  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantActivity_ViewBinding(final MerchantActivity target, View source) {
    this.target = target;

    View view;
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    // returnLin is first fetched as a plain View because it serves both as the field and as the
    // click target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.returnLin, "field 'returnLin' and method 'onViewClicked'");
    target.returnLin = Utils.castView(view, R.id.returnLin, "field 'returnLin'", RelativeLayout.class);
    returnLinView = view;
    // ButterKnife's debouncing listener drops a click that follows another one too closely, then
    // forwards the view to onViewClicked.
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
  @CallSuper
  public void unbind() {
    MerchantActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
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

    // Detaching the listener stops the view from holding on to the activity through the anonymous
    // listener.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
