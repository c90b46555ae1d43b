/*
 * Binds five WalletClassActivity fields from the layout and attaches debounced click listeners to
 * nine views, each forwarding to target.onViewClicked. topLin is bound without a listener.
 * communityLin, integralLin, serviceProvidersLin, ingotsLin and diamondLin get listeners but no
 * field. unbind clears the fields, detaches all nine listeners and fails if called twice.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class WalletClassActivity_ViewBinding implements Unbinder {
  private WalletClassActivity target;

  /**
   * Each of these nine fields keeps one clickable view so that unbind can remove its listener.
   * They are filled in the order the constructor binds the views.
   */
  private View view2131297166;

  private View view2131296899;

  private View view2131296370;

  private View view2131296714;

  private View view2131296535;

  private View view2131296781;

  private View view2131297245;

  private View view2131296777;

  private View view2131296592;

  @UiThread
  public WalletClassActivity_ViewBinding(WalletClassActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletClassActivity_ViewBinding(final WalletClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The string names both the field
    // and the method for that error message.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view2131297166 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which adds to
    // the activity's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topLin is bound only for its padding and receives no listener.
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loveLin, "field 'loveLin' and method 'onViewClicked'");
    target.loveLin = Utils.castView(view, R.id.loveLin, "field 'loveLin'", LinearLayout.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agentLin, "field 'agentLin' and method 'onViewClicked'");
    target.agentLin = Utils.castView(view, R.id.agentLin, "field 'agentLin'", LinearLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthLin, "field 'healthLin' and method 'onViewClicked'");
    target.healthLin = Utils.castView(view, R.id.healthLin, "field 'healthLin'", LinearLayout.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views have no field on the activity. Each is reached only through its
    // viewNNN field, for unbind.
    view = Utils.findRequiredView(source, R.id.communityLin, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integralLin, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceProvidersLin, "method 'onViewClicked'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ingotsLin, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diamondLin, "method 'onViewClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletClassActivity target = this.target;
    // target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields bound with a type are cleared. The listener-only views were never
    // assigned to the activity.
    target.returnImg = null;
    target.topLin = null;
    target.loveLin = null;
    target.agentLin = null;
    target.healthLin = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous classes that capture the activity.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
