/*
 * Binds VideoFragment2's five view fields from an inflated layout and clears them again. The
 * constructor looks up each field by id with a required, type-checked lookup, and unbind nulls the
 * same fields. This is why the fragment null-checks these views in delayed or late callbacks.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class VideoFragment2_ViewBinding implements Unbinder {
  private VideoFragment2 target;

  public VideoFragment2_ViewBinding(VideoFragment2 target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.mSVGAKninghtood, "field 'svgaImageView'", SVGAImageView.class);
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.gifImg, "field 'gifImg'", ImageView.class);
    target.ybTxt = Utils.findRequiredViewAsType(source, R.id.ybTxt, "field 'ybTxt'", TextView.class);
    target.gifLin = Utils.findRequiredViewAsType(source, R.id.gifLin, "field 'gifLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment2 target = this.target;
    // A second unbind throws because target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.svgaImageView = null;
    target.gifImg = null;
    target.ybTxt = null;
    target.gifLin = null;
  }
}
