/*
 * Binds GzVideoFragment's player view, empty-state text and progress bar from the inflated layout,
 * failing if any of the three ids is missing or of the wrong type. unbind nulls all three fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class GzVideoFragment_ViewBinding implements Unbinder {
  private GzVideoFragment target;

  public GzVideoFragment_ViewBinding(GzVideoFragment target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GzVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.noDataTxt = null;
    target.progressBar4 = null;
  }
}
