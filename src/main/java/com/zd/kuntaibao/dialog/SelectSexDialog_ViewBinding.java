/*
 * Wires the four tappable text views of a SelectSexDialog to its onClick method and undoes that
 * wiring on unbind. The constructor looks up each view inside the source view, keeps a reference
 * to it, and installs a debounced listener that passes the clicked view to the dialog. Unbind
 * drops the listeners and the references. Binding has to happen after the dialog's content view is
 * set, because the views are looked up by id.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class SelectSexDialog_ViewBinding implements Unbinder {
  private SelectSexDialog target;

  private View nvTxtView;

  private View nanTxtView;

  private View noTxtView;

  private View okTxtView;

  /**
   * Uses the dialog window's decor view as the search root, so the window must already hold the
   * dialog's layout.
   */
  public SelectSexDialog_ViewBinding(SelectSexDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSexDialog_ViewBinding(final SelectSexDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.nvTxt, "method 'onClick'");
    nvTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nanTxt, "method 'onClick'");
    nanTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noTxt, "method 'onClick'");
    noTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okTxt, "method 'onClick'");
    okTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nvTxtView.setOnClickListener(null);
    nvTxtView = null;
    nanTxtView.setOnClickListener(null);
    nanTxtView = null;
    noTxtView.setOnClickListener(null);
    noTxtView = null;
    okTxtView.setOnClickListener(null);
    okTxtView = null;
  }
}
