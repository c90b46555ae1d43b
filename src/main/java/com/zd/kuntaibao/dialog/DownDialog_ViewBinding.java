/*
 * Binds DownDialog's numTxt field to the TextView with that id under the given root, and throws if
 * the view is missing. unbind clears the field and throws on a second call.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class DownDialog_ViewBinding implements Unbinder {
  private DownDialog target;

  public DownDialog_ViewBinding(DownDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public DownDialog_ViewBinding(DownDialog target, View source) {
    this.target = target;

    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    DownDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTxt = null;
  }
}
