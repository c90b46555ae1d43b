/*
 * Binds the article activity's web view by id on top of the parent's header bindings; unbind
 * clears it and then lets the parent clear its own.
 */
package com.zd.kuntaibao.ui.home.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class HomeInfoActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private HomeInfoActivity target;

  @UiThread
  public HomeInfoActivity_ViewBinding(HomeInfoActivity target) {
    // Without a root view the window's decor view is searched, covering the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeInfoActivity_ViewBinding(HomeInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeInfoActivity target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
