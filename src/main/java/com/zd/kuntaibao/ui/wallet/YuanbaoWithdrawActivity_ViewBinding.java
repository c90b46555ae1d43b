/*
 * Connects YuanbaoWithdrawActivity's fields to views found under a root view and routes clicks on
 * returnImg, sendBt and okBt to onViewClicked. The constructor looks up each view by id and fails
 * if a view is missing or has the wrong type. unbind clears the fields and click listeners, and it
 * may be called only once.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class YuanbaoWithdrawActivity_ViewBinding implements Unbinder {
  private YuanbaoWithdrawActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f09038e;

  private View view7f0903db;

  private View view7f090310;

  public YuanbaoWithdrawActivity_ViewBinding(YuanbaoWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public YuanbaoWithdrawActivity_ViewBinding(final YuanbaoWithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    // The listener passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listTxt = Utils.findRequiredViewAsType(source, R.id.listTxt, "field 'listTxt'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBt, "field 'sendTxt' and method 'onViewClicked'");
    target.sendTxt = Utils.castView(view, R.id.sendBt, "field 'sendTxt'", TextView.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBt, "field 'okBt' and method 'onViewClicked'");
    target.okBt = Utils.castView(view, R.id.okBt, "field 'okBt'", TextView.class);
    view7f090310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuanbaoWithdrawActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.listTxt = null;
    target.topLin = null;
    target.numEt = null;
    target.codeEt = null;
    target.sendTxt = null;
    target.okBt = null;

    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
  }
}
