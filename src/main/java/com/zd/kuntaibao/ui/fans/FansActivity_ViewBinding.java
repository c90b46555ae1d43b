/*
 * Wires FansActivity's fields to views in its window. The return image and the three tab rows each
 * get a debounced click listener that calls onViewClicked, and that method dispatches on the view
 * id. The tab labels, underline rows, header and ViewPager are only assigned. Each clickable view
 * is also stored in its own field, so unbind can detach its listener. There is no parent binding:
 * this class implements Unbinder itself, and a second unbind call throws.
 */
package com.zd.kuntaibao.ui.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  private View view7f09038e;

  private View view7f090598;

  private View view7f090599;

  private View view7f09059a;

  /**
   * Binds against the window's decor view, so the activity must have set its content view first.
   */
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.returnImg is missing, with a message naming both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    // ButterKnife's debouncing listener runs before the activity's own ClickUtils check, so a
    // click passes two filters before select or finish is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label and underline views get no listener; only the enclosing typeLin rows react to taps.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.typeTxt1, "field 'typeTxt1'", TextView.class);
    target.typeLine1 = Utils.findRequiredViewAsType(source, R.id.typeLine1, "field 'typeLine1'", LinearLayout.class);
    // Same pattern as returnImg: look up, cast, keep a reference, attach a listener. It repeats
    // for each of the three tab rows.
    view = Utils.findRequiredView(source, R.id.typeLin1, "field 'typeLin1' and method 'onViewClicked'");
    target.typeLin1 = Utils.castView(view, R.id.typeLin1, "field 'typeLin1'", LinearLayout.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeTxt2 = Utils.findRequiredViewAsType(source, R.id.typeTxt2, "field 'typeTxt2'", TextView.class);
    target.typeLine2 = Utils.findRequiredViewAsType(source, R.id.typeLine2, "field 'typeLine2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.typeLin2, "field 'typeLin2' and method 'onViewClicked'");
    target.typeLin2 = Utils.castView(view, R.id.typeLin2, "field 'typeLin2'", LinearLayout.class);
    view7f090599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeTxt3 = Utils.findRequiredViewAsType(source, R.id.typeTxt3, "field 'typeTxt3'", TextView.class);
    target.typeLine3 = Utils.findRequiredViewAsType(source, R.id.typeLine3, "field 'typeLine3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.typeLin3, "field 'typeLin3' and method 'onViewClicked'");
    target.typeLin3 = Utils.castView(view, R.id.typeLin3, "field 'typeLin3'", LinearLayout.class);
    view7f09059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    // The ViewPager must be bound before initData runs, because initData sets its adapter and page
    // listener.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.typeTxt1 = null;
    target.typeLine1 = null;
    target.typeLin1 = null;
    target.typeTxt2 = null;
    target.typeLine2 = null;
    target.typeLin2 = null;
    target.typeTxt3 = null;
    target.typeLine3 = null;
    target.typeLin3 = null;
    target.topLin = null;
    target.viewpager = null;

    // Detaches listeners through the stored view fields; the target's fields were already cleared
    // above.
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    view7f090599.setOnClickListener(null);
    view7f090599 = null;
    view7f09059a.setOnClickListener(null);
    view7f09059a = null;
  }
}
