/*
 * Binds RecommendListActivity's views: it finds returnImg, recyclerView and topLin in a root view,
 * stores them in the activity's fields, and wires the back image to onViewClicked. unbind reverses
 * this, and it may be called only once.
 */
package com.zd.kuntaibao.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

/**
 * Puts the layout's views into RecommendListActivity and routes back-arrow taps to
 * onViewClicked. unbind releases them again.
 */
public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  private View returnImgView;

  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // This uses the window's decor view as the root, so the lookups search the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendListActivity_ViewBinding(final RecommendListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The string names the field
    // and method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    // The view is kept apart from the activity field so unbind can still remove its listener after
    // the target's fields are cleared.
    returnImgView = view;
    // The debouncing listener drops clicks that come too close together, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendListActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.recyclerView = null;
    target.topLin = null;

    // Removing the listener lets go of the anonymous class, which holds the activity through
    // target.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
