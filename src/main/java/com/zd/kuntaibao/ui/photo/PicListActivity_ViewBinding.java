/*
 * Binds PicListActivity's views, using the activity's decor view as the root when no source view
 * is given. The constructor stores four typed views into the activity's fields and attaches
 * debounced click listeners to returnImg and saveTxt, which both call onViewClicked. unbind clears
 * the fields and listeners once; a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PicListActivity_ViewBinding implements Unbinder {
  private PicListActivity target;

  private View returnImgView;

  private View saveTxtView;

  public PicListActivity_ViewBinding(PicListActivity target) {
    // The decor view is the root of the window, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PicListActivity_ViewBinding(final PicListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the given description if the
    // type does not match.
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.saveTxt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.saveTxt, "field 'saveTxt'", TextView.class);
    saveTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of dereferencing
    // the cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.recyclerView = null;
    target.saveTxt = null;

    returnImgView.setOnClickListener(null);
    returnImgView = null;
    saveTxtView.setOnClickListener(null);
    saveTxtView = null;
  }
}
