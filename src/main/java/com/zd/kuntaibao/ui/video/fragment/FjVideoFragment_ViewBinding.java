/*
 * Connects FjVideoFragment's fields to its layout: three views are looked up by id in the source
 * view and assigned to the fragment. noDataTxt clicks are routed to onViewClicked through a
 * debouncing listener. unbind clears the fields and removes the listener.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class FjVideoFragment_ViewBinding implements Unbinder {
  private FjVideoFragment target;

  /**
   * Keeps the noDataTxt view so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View view2131296976;

  public FjVideoFragment_ViewBinding(final FjVideoFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the quoted field description in the message.
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
    view = Utils.findRequiredView(source, R.id.noDataTxt, "field 'noDataTxt' and method 'onViewClicked'");
    target.noDataTxt = Utils.castView(view, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    view2131296976 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FjVideoFragment target = this.target;
    // unbind works only once: the target is cleared first, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.noDataTxt = null;
    target.progressBar4 = null;

    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
