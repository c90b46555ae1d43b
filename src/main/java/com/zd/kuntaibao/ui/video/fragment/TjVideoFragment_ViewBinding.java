/*
 * Connects the three @BindView fields of TjVideoFragment to views found by id under the given
 * root, failing if any view is missing or has the wrong type; unbind sets them back to null.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class TjVideoFragment_ViewBinding implements Unbinder {
  private TjVideoFragment target;

  public TjVideoFragment_ViewBinding(TjVideoFragment target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TjVideoFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.noDataTxt = null;
    target.progressBar4 = null;
  }
}
