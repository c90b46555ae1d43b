/*
 * Fills SelectAddressDialog's two picker fields and its toggle icon from the views with ids
 * province, city and hideImg under the given root. Each lookup throws if its view is missing or
 * has another type. unbind nulls those three fields and may run only once; there are no click
 * listeners to detach, since the dialog sets its own.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.CalendarView;

public class SelectAddressDialog_ViewBinding implements Unbinder {
  private SelectAddressDialog target;

  public SelectAddressDialog_ViewBinding(SelectAddressDialog target) {
    // The decor view is the root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressDialog_ViewBinding(SelectAddressDialog target, View source) {
    this.target = target;

    target.calendarView1 = Utils.findRequiredViewAsType(source, R.id.province, "field 'calendarView1'", CalendarView.class);
    target.calendarView2 = Utils.findRequiredViewAsType(source, R.id.city, "field 'calendarView2'", CalendarView.class);
    target.hideImg = Utils.findRequiredViewAsType(source, R.id.hideImg, "field 'hideImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectAddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView1 = null;
    target.calendarView2 = null;
    target.hideImg = null;
  }
}
