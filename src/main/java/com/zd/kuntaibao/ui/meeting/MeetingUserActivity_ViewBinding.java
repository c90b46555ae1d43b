/*
 * Binds three views of MeetingUserActivity (a count text, a RecyclerView and a SmartRefreshLayout)
 * by looking up required ids under a root view. The base class binds its own views first. unbind
 * clears the fields again and then lets the base class release its bindings.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class MeetingUserActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private MeetingUserActivity target;

  public MeetingUserActivity_ViewBinding(MeetingUserActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingUserActivity_ViewBinding(MeetingUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingUserActivity target = this.target;
    // A second unbind throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
