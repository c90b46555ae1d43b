/*
 * Connects PrivacyDialog's text view and both buttons to the views in its window, and sends taps
 * on either button to onViewClicked through a debouncing listener. unbind clears the fields and
 * listeners and works only once.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View dialogHaodeView;
  private View dialogJujueView;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // Looks up the views under the window's decor view, which holds the layout once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTxt = Utils.findRequiredViewAsType(source, R.id.dialog_txt, "field 'dialogTxt'", TextView.class);
    // Each button is both stored in a field and given a listener, so the view is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.dialog_haode, "field 'dialogHaode' and method 'onViewClicked'");
    target.dialogHaode = Utils.castView(view, R.id.dialog_haode, "field 'dialogHaode'", Button.class);
    dialogHaodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_jujue, "field 'dialogJujue' and method 'onViewClicked'");
    target.dialogJujue = Utils.castView(view, R.id.dialog_jujue, "field 'dialogJujue'", Button.class);
    dialogJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTxt = null;
    target.dialogHaode = null;
    target.dialogJujue = null;

    // Detaching the listeners drops their references to the dialog.
    dialogHaodeView.setOnClickListener(null);
    dialogHaodeView = null;
    dialogJujueView.setOnClickListener(null);
    dialogJujueView = null;
  }
}
