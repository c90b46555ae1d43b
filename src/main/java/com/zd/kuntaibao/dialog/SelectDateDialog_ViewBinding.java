/*
 * Looks up SelectDateDialog's year, month and day pickers and its toggle icon under the given root
 * and stores them in its fields; each lookup throws if its view is absent or of the wrong type.
 * unbind clears the four fields and throws IllegalStateException on a second call.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.CalendarView;

public class SelectDateDialog_ViewBinding implements Unbinder {
  private SelectDateDialog target;

  public SelectDateDialog_ViewBinding(SelectDateDialog target) {
    // Passing the window decor view requires setContentView to have run, as the dialog's onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateDialog_ViewBinding(SelectDateDialog target, View source) {
    this.target = target;

    target.calendarView1 = Utils.findRequiredViewAsType(source, R.id.year, "field 'calendarView1'", CalendarView.class);
    target.calendarView2 = Utils.findRequiredViewAsType(source, R.id.month, "field 'calendarView2'", CalendarView.class);
    target.calendarView3 = Utils.findRequiredViewAsType(source, R.id.day, "field 'calendarView3'", CalendarView.class);
    target.hideImg = Utils.findRequiredViewAsType(source, R.id.hideImg, "field 'hideImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView1 = null;
    target.calendarView2 = null;
    target.calendarView3 = null;
    target.hideImg = null;
  }
}
