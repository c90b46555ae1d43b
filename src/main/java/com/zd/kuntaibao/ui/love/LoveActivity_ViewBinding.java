/*
 * Binds LoveActivity's nine views from a root view. Binding fails at once if a required id is
 * missing or has the wrong type. The three clickable views get DebouncingOnClickListener instances
 * that forward to onViewClicked. The single-argument constructor searches the window's decor view.
 * unbind nulls every field and detaches the three listeners. It throws if called again.
 */
package com.zd.kuntaibao.ui.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class LoveActivity_ViewBinding implements Unbinder {
  private LoveActivity target;

  /**
   * Kept so unbind can detach the click listeners from the exact views it set them on.
   */
  private View returnImgView;
  private View tjLinView;
  private View syLinView;

  @UiThread
  public LoveActivity_ViewBinding(LoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveActivity_ViewBinding(final LoveActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks the type for
    // the field.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, before
    // onViewClicked runs its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tjTxt = Utils.findRequiredViewAsType(source, R.id.tjTxt, "field 'tjTxt'", TextView.class);
    target.tjLine = Utils.findRequiredViewAsType(source, R.id.tjLine, "field 'tjLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tjLin, "field 'tjLin' and method 'onViewClicked'");
    target.tjLin = Utils.castView(view, R.id.tjLin, "field 'tjLin'", LinearLayout.class);
    tjLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.syTxt = Utils.findRequiredViewAsType(source, R.id.syTxt, "field 'syTxt'", TextView.class);
    target.syLine = Utils.findRequiredViewAsType(source, R.id.syLine, "field 'syLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.syLin, "field 'syLin' and method 'onViewClicked'");
    target.syLin = Utils.castView(view, R.id.syLin, "field 'syLin'", LinearLayout.class);
    syLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoveActivity target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.recyclerView = null;
    target.tjTxt = null;
    target.tjLine = null;
    target.tjLin = null;
    target.syTxt = null;
    target.syLine = null;
    target.syLin = null;

    // The listeners are removed so the views no longer point at the activity through
    // onViewClicked.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    tjLinView.setOnClickListener(null);
    tjLinView = null;
    syLinView.setOnClickListener(null);
    syLinView = null;
  }
}
