/*
 * Butter Knife binder for PlayBackActivity. The constructor finds each annotated view under the
 * root and stores surfaceView, seekBar, timeTxt, iv_play_icon and liulanImg in the activity. It
 * routes clicks from the video surface, browse image, return area and report text to the single
 * onViewClicked(View), which tells them apart by id. unbind clears those fields and listeners and
 * may run only once.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there to reject a second call.
   */
  private PlayBackActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View surfaceViewView;

  private View liulanImgView;

  private View returnLinView;

  private View jbTxtView;

  public PlayBackActivity_ViewBinding(PlayBackActivity target) {
    // Uses the window's decor view as root so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onViewClicked'");
    target.surfaceView = Utils.castView(view, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    surfaceViewView = view;
    // The clicked view is passed through so onViewClicked can switch on its id. Debouncing drops a
    // click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the view is missing or is not of the given class.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.iv_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'iv_play_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liulanImg, "field 'liulanImg' and method 'onViewClicked'");
    target.liulanImg = Utils.castView(view, R.id.liulanImg, "field 'liulanImg'", ImageView.class);
    liulanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // returnLin and jbTxt have no field in the activity, so they are looked up only to attach
    // their click listener.
    view = Utils.findRequiredView(source, R.id.returnLin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jbTxt, "method 'onViewClicked'");
    jbTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.seekBar = null;
    target.timeTxt = null;
    target.iv_play_icon = null;
    target.liulanImg = null;

    // Each listener captures the activity, so clearing the fields alone would leave the views
    // referencing it.
    surfaceViewView.setOnClickListener(null);
    surfaceViewView = null;
    liulanImgView.setOnClickListener(null);
    liulanImgView = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    jbTxtView.setOnClickListener(null);
    jbTxtView = null;
  }
}
