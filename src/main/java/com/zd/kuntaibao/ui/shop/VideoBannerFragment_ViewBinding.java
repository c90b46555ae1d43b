/*
 * Binds VideoBannerFragment's surfaceView and startImg and sends clicks on both to onViewClicked.
 * It keeps each clicked view so unbind can clear its listener.
 */
package com.zd.kuntaibao.ui.shop;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class VideoBannerFragment_ViewBinding implements Unbinder {
  private VideoBannerFragment target;

  private View view7f090426;

  private View view7f090416;

  /**
   * source is the fragment's root view. findRequiredView throws if an id is absent from it.
   */
  public VideoBannerFragment_ViewBinding(final VideoBannerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onViewClicked'");
    target.surfaceView = Utils.castView(view, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startImg, "field 'startImg' and method 'onViewClicked'");
    target.startImg = Utils.castView(view, R.id.startImg, "field 'startImg'", ImageView.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoBannerFragment target = this.target;
    // Unbinding twice throws. Afterwards the fragment's two view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.startImg = null;

    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
  }
}
