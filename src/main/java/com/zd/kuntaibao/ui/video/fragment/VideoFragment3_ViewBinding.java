/*
 * Butter Knife binding for VideoFragment3. The constructor finds video_play in the root view and
 * stores it in videoPlayView, and unbind clears it once; a second unbind throws
 * IllegalStateException.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class VideoFragment3_ViewBinding implements Unbinder {
  private VideoFragment3 target;

  public VideoFragment3_ViewBinding(VideoFragment3 target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
  }

  @Override
  public void unbind() {
    VideoFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
  }
}
