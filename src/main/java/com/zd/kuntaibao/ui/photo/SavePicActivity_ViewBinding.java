/*
 * Connects SavePicActivity's annotated fields and its save-button click to the views of a layout,
 * and undoes the connection on unbind. The one-argument constructor searches the window's decor
 * view, and each lookup fails if its id is missing. Clicks go through a debouncing listener to
 * onViewClicked. The save view is kept so unbind can remove that listener after clearing the
 * fields.
 */
package com.zd.kuntaibao.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class SavePicActivity_ViewBinding implements Unbinder {
  private SavePicActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f0903b3;

  public SavePicActivity_ViewBinding(SavePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SavePicActivity_ViewBinding(final SavePicActivity target, View source) {
    this.target = target;

    View view;
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.saveTxt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.saveTxt, "field 'saveTxt'", TextView.class);
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SavePicActivity target = this.target;
    // A second unbind throws instead of running on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.img = null;
    target.saveTxt = null;

    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
  }
}
