/*
 * Links ApplyPrivacyDialog's two text fields to views under the dialog's root view, and unbind
 * clears them. No click handlers are set up, so unbinding only nulls the fields.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ApplyPrivacyDialog_ViewBinding implements Unbinder {
  private ApplyPrivacyDialog target;

  public ApplyPrivacyDialog_ViewBinding(ApplyPrivacyDialog target) {
    // Relies on the content view already being set, since the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyPrivacyDialog_ViewBinding(ApplyPrivacyDialog target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.illustrateTxt = Utils.findRequiredViewAsType(source, R.id.illustrateTxt, "field 'illustrateTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyPrivacyDialog target = this.target;
    // Throws on a second call, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.illustrateTxt = null;
  }
}
