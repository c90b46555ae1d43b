/*
 * Wires ApplyVipActivity's annotated fields to views found by id under a root view. It also routes
 * clicks on the return, apply and avatar views to the activity's onViewClicked. The constructor
 * does all the lookups and listener setup, and unbind reverses them. unbind may run only once.
 */
package com.zd.kuntaibao.ui.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ApplyVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as already cleared.
   */
  private ApplyVipActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297166;

  private View view2131296401;

  private View view2131296710;

  public ApplyVipActivity_ViewBinding(ApplyVipActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyVipActivity_ViewBinding(final ApplyVipActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method; it is used in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view2131297166 = view;
    // This listener adds its own debouncing, on top of the activity's ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.ageEt = Utils.findRequiredViewAsType(source, R.id.ageEt, "field 'ageEt'", EditText.class);
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.cityEt, "field 'cityEt'", EditText.class);
    target.volunteerHoursEt = Utils.findRequiredViewAsType(source, R.id.volunteer_hoursEt, "field 'volunteerHoursEt'", EditText.class);
    target.skillsEt = Utils.findRequiredViewAsType(source, R.id.skillsEt, "field 'skillsEt'", EditText.class);
    target.honorEt = Utils.findRequiredViewAsType(source, R.id.honorEt, "field 'honorEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.applyTxt, "field 'applyTxt' and method 'onViewClicked'");
    target.applyTxt = Utils.castView(view, R.id.applyTxt, "field 'applyTxt'", TextView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyVipActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.rightTxt = null;
    target.nameEt = null;
    target.ageEt = null;
    target.cityEt = null;
    target.volunteerHoursEt = null;
    target.skillsEt = null;
    target.honorEt = null;
    target.applyTxt = null;
    target.headImg = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
