/*
 * Connects AppUpDialog's annotated fields and its onViewClicked handler to views found under the
 * dialog's root view, and releases them again in unbind. qxTxt is both a field and a click target,
 * while upLin is only a click target, so the two held views exist just so their listeners can be
 * cleared later.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class AppUpDialog_ViewBinding implements Unbinder {
  private AppUpDialog target;

  private View view7f09036b;

  private View view7f0905ac;

  public AppUpDialog_ViewBinding(AppUpDialog target) {
    // Uses the window's decor view as root, so it only works after setContentView has run, as in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpDialog_ViewBinding(final AppUpDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not a TextView.
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", TextView.class);
    target.versionNameTxt = Utils.findRequiredViewAsType(source, R.id.versionNameTxt, "field 'versionNameTxt'", TextView.class);
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    target.upTxt = Utils.findRequiredViewAsType(source, R.id.upTxt, "field 'upTxt'", TextView.class);
    target.gxTxt = Utils.findRequiredViewAsType(source, R.id.gxTxt, "field 'gxTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qxTxt, "field 'qxTxt' and method 'onViewClicked'");
    target.qxTxt = Utils.castView(view, R.id.qxTxt, "field 'qxTxt'", TextView.class);
    view7f09036b = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, before
    // onViewClicked runs its own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upLin, "method 'onViewClicked'");
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppUpDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTitle = null;
    target.versionNameTxt = null;
    target.descriptionTxt = null;
    target.upTxt = null;
    target.gxTxt = null;
    target.qxTxt = null;

    // Detaching the listeners stops the views from keeping a reference to the dialog.
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
