/*
 * Connects ReportBarrageDialog's jbTxt and qxTxt views to its onViewClicked method through
 * debouncing click listeners. No dialog fields are set; the binding only keeps the two views so
 * that unbind can detach their listeners. A second unbind throws IllegalStateException.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ReportBarrageDialog_ViewBinding implements Unbinder {
  private ReportBarrageDialog target;

  private View jbTxtView;

  private View qxTxtView;

  public ReportBarrageDialog_ViewBinding(ReportBarrageDialog target) {
    // Searching from the window decor view requires the dialog layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ReportBarrageDialog_ViewBinding(final ReportBarrageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks jbTxt, and its message names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.jbTxt, "method 'onViewClicked'");
    jbTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qxTxt, "method 'onViewClicked'");
    qxTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    target = null;

    jbTxtView.setOnClickListener(null);
    jbTxtView = null;
    qxTxtView.setOnClickListener(null);
    qxTxtView = null;
  }
}
