/*
 * Binds the RecyclerView of a LogisticsActivity1 after the base class binds the shared header
 * views. Binding fails at once if the id is missing or has the wrong type. unbind clears the field
 * and the parent's bindings. A second call throws.
 */
package com.zd.kuntaibao.ui.logistics;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class LogisticsActivity1_ViewBinding extends BaseHeadActivity_ViewBinding {
  private LogisticsActivity1 target;

  @UiThread
  public LogisticsActivity1_ViewBinding(LogisticsActivity1 target) {
    // With no explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity1_ViewBinding(LogisticsActivity1 target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity1 target = this.target;
    // The cleared target marks the binding as spent, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
