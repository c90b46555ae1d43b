/*
 * Butter Knife binding for ImgBannerFragment: the constructor finds the view with id banner in the
 * given root, checks it is an ImageView and stores it in the fragment's banner field, and unbind
 * nulls that field.
 */
package com.zd.kuntaibao.ui.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ImgBannerFragment_ViewBinding implements Unbinder {
  private ImgBannerFragment target;

  public ImgBannerFragment_ViewBinding(ImgBannerFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgBannerFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
