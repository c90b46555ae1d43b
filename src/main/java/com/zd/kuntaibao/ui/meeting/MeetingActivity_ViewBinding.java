/*
 * Connects MeetingActivity's four annotated view fields to views in its layout, and sends clicks
 * on applyBt and nameTxt to onViewClicked through debouncing listeners. The views that have
 * listeners are kept so that unbind can remove those listeners. unbind clears the fields and
 * listeners again, and it may run only once.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class MeetingActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private MeetingActivity target;

  /**
   * Kept only so that unbind can detach the click listener. nameTxtView below serves the same
   * purpose.
   */
  private View applyBtView;

  private View nameTxtView;

  public MeetingActivity_ViewBinding(MeetingActivity target) {
    // Uses the window's decor view as the root from which the layout ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this string if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.applyBt, "field 'applyBt' and method 'onViewClicked'");
    target.applyBt = Utils.castView(view, R.id.applyBt, "field 'applyBt'", Button.class);
    applyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nameTxt, "field 'nameTxt' and method 'onViewClicked'");
    target.nameTxt = Utils.castView(view, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    nameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, MeetingActivity's late network callbacks see refreshLayout as
    // null and skip touching it.
    target.applyBt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.nameTxt = null;

    applyBtView.setOnClickListener(null);
    applyBtView = null;
    nameTxtView.setOnClickListener(null);
    nameTxtView = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
