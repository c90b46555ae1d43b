/*
 * ButterKnife binding for MianSelectActivity. The one-argument constructor binds against the
 * window's decor view. The other looks up the five views by id and stores them in the activity's
 * fields, failing with an exception if a view is missing or has another type. unbind nulls those
 * fields and the target reference.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class MianSelectActivity_ViewBinding implements Unbinder {
  private MianSelectActivity target;

  public MianSelectActivity_ViewBinding(MianSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MianSelectActivity_ViewBinding(MianSelectActivity target, View source) {
    this.target = target;

    target.Lin1 = Utils.findRequiredViewAsType(source, R.id.Lin1, "field 'Lin1'", LinearLayout.class);
    target.Lin3 = Utils.findRequiredViewAsType(source, R.id.Lin3, "field 'Lin3'", LinearLayout.class);
    target.Lin2 = Utils.findRequiredViewAsType(source, R.id.Lin2, "field 'Lin2'", LinearLayout.class);
    target.closeLin = Utils.findRequiredViewAsType(source, R.id.closeLin, "field 'closeLin'", LinearLayout.class);
    target.Linear = Utils.findRequiredViewAsType(source, R.id.Linear, "field 'Linear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MianSelectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lin1 = null;
    target.Lin3 = null;
    target.Lin2 = null;
    target.closeLin = null;
    target.Linear = null;
  }
}
