/*
 * Connects LoginActivity's views. It finds phoneEt, passEt and checkboxImg by id and gives seven
 * views a DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is kept in
 * a field so unbind can remove its listener. unbind nulls the activity's fields, clears every
 * listener, and throws if called twice.
 */
package com.zd.kuntaibao.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296477;

  private View view2131297173;

  private View view2131296894;

  private View view2131296497;

  private View view2131297818;

  private View view2131296371;

  private View view2131297828;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    // checkboxImg is both a bound field and a click target, so it is found once and then cast, and
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.checkboxImg, "field 'checkboxImg' and method 'onViewClicked'");
    target.checkboxImg = Utils.castView(view, R.id.checkboxImg, "field 'checkboxImg'", ImageView.class);
    view2131296477 = view;
    // doClick forwards the clicked view itself, and onViewClicked then tells the views apart by
    // id. onViewClicked also applies its own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBt, "method 'onViewClicked'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaiTXt, "method 'onViewClicked'");
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementTxt, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsiTxt, "method 'onViewClicked'");
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a second call finds null and throws instead of
   * clearing again.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.passEt = null;
    target.checkboxImg = null;

    // Removing each listener drops the anonymous object that holds the activity, and nulling the
    // field releases the view.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
  }
}
