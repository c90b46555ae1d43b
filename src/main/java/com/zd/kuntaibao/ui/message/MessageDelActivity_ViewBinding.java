/*
 * Binds MessageDelActivity's text view and container on top of the header views bound by the base
 * binding. unbind clears them and then defers to the base.
 */
package com.zd.kuntaibao.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class MessageDelActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private MessageDelActivity target;

  @UiThread
  public MessageDelActivity_ViewBinding(MessageDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDelActivity_ViewBinding(MessageDelActivity target, View source) {
    // The base class binds the header views first, from the same root.
    super(target, source);

    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDelActivity target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.container = null;

    // The base binding clears the header fields last.
    super.unbind();
  }
}
