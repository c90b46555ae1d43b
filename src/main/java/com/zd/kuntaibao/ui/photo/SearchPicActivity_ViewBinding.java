/*
 * Binds SearchPicActivity's back image, header and capture text from a layout, and wires both
 * clickable views to the same onViewClicked(View). The clicked view is passed on so the activity's
 * switch on its id chooses between finishing and capturing. Lookups fail if an id is missing, and
 * both click listeners debounce. unbind clears the fields and detaches both listeners, throwing if
 * it has already run.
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

public class SearchPicActivity_ViewBinding implements Unbinder {
  private SearchPicActivity target;

  /**
   * Stored only so unbind can remove this listener; the next field does the same for the capture
   * view.
   */
  private View view7f09038e;

  private View view7f0903b3;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SearchPicActivity_ViewBinding(SearchPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPicActivity_ViewBinding(final SearchPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.saveTxt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.saveTxt, "field 'saveTxt'", TextView.class);
    view7f0903b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.saveTxt = null;

    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f0903b3.setOnClickListener(null);
    view7f0903b3 = null;
  }
}
