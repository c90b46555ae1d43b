/*
 * Wires a RechargeListDialog to its layout. The constructor finds the balance text, the list and
 * the recharge view under the given root and stores them in the dialog's fields. It also sends
 * clicks on the recharge and xyTxt views to the dialog's onViewClicked. unbind clears those fields
 * and listeners; a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class RechargeListDialog_ViewBinding implements Unbinder {
  private RechargeListDialog target;

  /**
   * Kept so unbind can detach the click listener; the dialog's own rechargeTxt field is cleared
   * separately.
   */
  private View rechargeTxtView;

  private View xyTxtView;

  /**
   * The search root is the window decor view, so the dialog's content must already be set, or the
   * required lookups throw.
   */
  public RechargeListDialog_ViewBinding(RechargeListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeListDialog_ViewBinding(final RechargeListDialog target, View source) {
    this.target = target;

    View view;
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rechargeTxt, "field 'rechargeTxt' and method 'onViewClicked'");
    target.rechargeTxt = Utils.castView(view, R.id.rechargeTxt, "field 'rechargeTxt'", TextView.class);
    rechargeTxtView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // posting, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // xyTxt is bound for clicks only; no dialog field receives this view.
    view = Utils.findRequiredView(source, R.id.xyTxt, "method 'onViewClicked'");
    xyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTxt = null;
    target.recyclerView = null;
    target.rechargeTxt = null;

    rechargeTxtView.setOnClickListener(null);
    rechargeTxtView = null;
    xyTxtView.setOnClickListener(null);
    xyTxtView = null;
  }
}
