/*
 * Forwards taps on four views of a VideoShareDialog, closeImg and the three wxLin rows, to its
 * onViewClicked method, which tells them apart by view id. Each view is found in the dialog's
 * window, kept in a field and given a debounced listener. Unbind removes every listener and drops
 * the references, so the dialog stops receiving clicks.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class VideoShareDialog_ViewBinding implements Unbinder {
  private VideoShareDialog target;

  private View closeImgView;

  private View wxLin2View;

  private View wxLin1View;

  private View wxLin3View;

  /**
   * Relies on the dialog's layout already being set, because the decor view is the search root.
   */
  public VideoShareDialog_ViewBinding(VideoShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoShareDialog_ViewBinding(final VideoShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the method in the error.
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLin2, "method 'onViewClicked'");
    wxLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLin1, "method 'onViewClicked'");
    wxLin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLin3, "method 'onViewClicked'");
    wxLin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
    wxLin2View.setOnClickListener(null);
    wxLin2View = null;
    wxLin1View.setOnClickListener(null);
    wxLin1View = null;
    wxLin3View.setOnClickListener(null);
    wxLin3View = null;
  }
}
