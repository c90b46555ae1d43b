/*
 * Connects the five tappable views of OtherOperationsDialog to its onViewClicked method and later
 * disconnects them. Each view is looked up with Utils.findRequiredView, which fails binding if the
 * layout lacks the id. Each view gets a DebouncingOnClickListener that forwards the clicked view,
 * so one handler switches on the view id. unbind detaches every listener and drops the view
 * references.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class OtherOperationsDialog_ViewBinding implements Unbinder {
  private OtherOperationsDialog target;

  private View topLinView;
  private View saveLinView;
  private View deleteLinView;
  private View closeImgView;
  private View upLinView;

  public OtherOperationsDialog_ViewBinding(OtherOperationsDialog target) {
    // Used by ButterKnife.bind(dialog): the views are searched in the dialog window's decor view,
    // so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OtherOperationsDialog_ViewBinding(final OtherOperationsDialog target, View source) {
    this.target = target;

    View view;
    // The description string only names the target in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.topLin, "method 'onViewClicked'");
    topLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveLin, "method 'onViewClicked'");
    saveLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLin, "method 'onViewClicked'");
    deleteLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upLin, "method 'onViewClicked'");
    upLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    topLinView.setOnClickListener(null);
    topLinView = null;
    saveLinView.setOnClickListener(null);
    saveLinView = null;
    deleteLinView.setOnClickListener(null);
    deleteLinView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    upLinView.setOnClickListener(null);
    upLinView = null;
  }
}
