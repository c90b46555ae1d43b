/*
 * Binds WebViewActivity's webView and titleTxt fields from a root view and forwards clicks on
 * returnLin to the no-argument onViewClicked. Lookups fail when a view is missing or has the wrong
 * type. unbind clears both fields and the listener, and it throws if called again.
 */
package com.zd.kuntaibao.ui.web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zd.kuntaibao.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Only returnLin gets a listener, and it has no field on the activity. It is kept here so that
   * unbind can remove its listener.
   */
  private View view7f09038f;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The expected type is the WebView from com.tencent.smtt.sdk, so the layout must declare that
    // class rather than the platform WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnLin, "method 'onViewClicked'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTxt = null;

    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
