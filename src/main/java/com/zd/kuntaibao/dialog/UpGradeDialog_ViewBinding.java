/*
 * Looks up the lvTxt view in an UpGradeDialog's window, assigns it to the dialog's field, and
 * clears that field on unbind. Unbinding twice throws IllegalStateException.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class UpGradeDialog_ViewBinding implements Unbinder {
  private UpGradeDialog target;

  public UpGradeDialog_ViewBinding(UpGradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpGradeDialog_ViewBinding(UpGradeDialog target, View source) {
    this.target = target;

    // Throws if lvTxt is missing from the layout or is not a TextView.
    target.lvTxt = Utils.findRequiredViewAsType(source, R.id.lvTxt, "field 'lvTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    UpGradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTxt = null;
  }
}
