/*
 * Connects the jbTxt and qxTxt views of a VideoAccusationDialog to its onViewClicked method
 * through debounced listeners, and removes both listeners on unbind. The dialog has no bound
 * fields, so unbinding touches only the two stored views.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class VideoAccusationDialog_ViewBinding implements Unbinder {
  private VideoAccusationDialog target;

  private View jbTxtView;

  private View qxTxtView;

  /**
   * The decor view is the search root, so this works only once the dialog's layout has been set.
   */
  public VideoAccusationDialog_ViewBinding(VideoAccusationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAccusationDialog_ViewBinding(final VideoAccusationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jbTxt, "method 'onViewClicked'");
    jbTxtView = view;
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
    // Fails on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    jbTxtView.setOnClickListener(null);
    jbTxtView = null;
    qxTxtView.setOnClickListener(null);
    qxTxtView = null;
  }
}
