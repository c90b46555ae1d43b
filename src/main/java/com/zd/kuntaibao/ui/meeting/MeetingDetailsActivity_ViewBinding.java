/*
 * Connects MeetingDetailsActivity's SignInBt, SignOutBt and nameTxt fields to views in its layout,
 * and attaches debouncing click listeners that send taps on four buttons to onViewClicked.
 * supportBt and participantBt have listeners but no fields. unbind removes all four listeners,
 * clears the fields, and then releases the parent binding.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class MeetingDetailsActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private MeetingDetailsActivity target;

  /**
   * Each of these four view references exists so that unbind can detach its listener.
   */
  private View SignInBtView;

  private View SignOutBtView;

  private View supportBtView;

  private View participantBtView;

  public MeetingDetailsActivity_ViewBinding(MeetingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingDetailsActivity_ViewBinding(final MeetingDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.SignInBt, "field 'SignInBt' and method 'onViewClicked'");
    target.SignInBt = Utils.castView(view, R.id.SignInBt, "field 'SignInBt'", Button.class);
    SignInBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SignOutBt, "field 'SignOutBt' and method 'onViewClicked'");
    target.SignOutBt = Utils.castView(view, R.id.SignOutBt, "field 'SignOutBt'", Button.class);
    SignOutBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    // supportBt and participantBt have no field in the activity, so only their views are looked up
    // and wired to the click handler.
    view = Utils.findRequiredView(source, R.id.supportBt, "method 'onViewClicked'");
    supportBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.participantBt, "method 'onViewClicked'");
    participantBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingDetailsActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SignInBt = null;
    target.SignOutBt = null;
    target.nameTxt = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // into the activity.
    SignInBtView.setOnClickListener(null);
    SignInBtView = null;
    SignOutBtView.setOnClickListener(null);
    SignOutBtView = null;
    supportBtView.setOnClickListener(null);
    supportBtView = null;
    participantBtView.setOnClickListener(null);
    participantBtView = null;

    super.unbind();
  }
}
