/*
 * Connects three required views of an OperationTypeDialog (lhTxt, jyTxt and qxTxt) to its single
 * onViewClicked handler through debouncing click listeners, and undoes that wiring in unbind. The
 * one-argument constructor looks the views up in the dialog window's decor view and hands off to
 * the two-argument constructor. The view fields exist only so that unbind can detach the listeners
 * later.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class OperationTypeDialog_ViewBinding implements Unbinder {
  private OperationTypeDialog target;

  private View lhTxtView;

  private View jyTxtView;

  private View qxTxtView;

  /**
   * The dialog's window must already exist here, so binding should happen after the content view
   * is set.
   */
  public OperationTypeDialog_ViewBinding(OperationTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationTypeDialog_ViewBinding(final OperationTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id, so every id must be present
    // in the dialog's layout.
    view = Utils.findRequiredView(source, R.id.lhTxt, "method 'onViewClicked'");
    lhTxtView = view;
    // The same handler serves all three views, so onViewClicked has to tell them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jyTxt, "method 'onViewClicked'");
    jyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qxTxt, "method 'onViewClicked'");
    qxTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: it clears target, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lhTxtView.setOnClickListener(null);
    lhTxtView = null;
    jyTxtView.setOnClickListener(null);
    jyTxtView = null;
    qxTxtView.setOnClickListener(null);
    qxTxtView = null;
  }
}
