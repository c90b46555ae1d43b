/*
 * Binds FxVideoFragment's player view and empty-state text from the inflated layout and clears
 * them on unbind. findRequiredViewAsType fails if either id is missing or of the wrong type, and a
 * second unbind throws because target is already null.
 */
package com.zd.kuntaibao.ui.video.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.video.AlivcVideoPlayView;

public class FxVideoFragment_ViewBinding implements Unbinder {
  private FxVideoFragment target;

  public FxVideoFragment_ViewBinding(FxVideoFragment target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    FxVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.noDataTxt = null;
  }
}
