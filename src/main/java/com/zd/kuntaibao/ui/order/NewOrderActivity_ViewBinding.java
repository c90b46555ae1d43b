/*
 * Wires NewOrderActivity's fields to views in its layout and routes clicks on the back image and
 * the three tab headers to onViewClicked; unbind undoes all of it. The constructor must run after
 * the activity's content view is set, because each lookup requires its id to exist. unbind clears
 * the activity's fields and this binder's listeners, and it can run only once.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class NewOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to detect a second unbind
   * call.
   */
  private NewOrderActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its click listener.
   */
  private View returnImgView;

  private View typeLin1View;

  private View typeLin2View;

  private View typeLin3View;

  @UiThread
  public NewOrderActivity_ViewBinding(NewOrderActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is not found, naming both
    // the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable task has run
    // on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step, so a wrong view type in the
    // layout fails here rather than later.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.typeTxt1, "field 'typeTxt1'", TextView.class);
    target.typeLine1 = Utils.findRequiredViewAsType(source, R.id.typeLine1, "field 'typeLine1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.typeLin1, "field 'typeLin1' and method 'onViewClicked'");
    target.typeLin1 = Utils.castView(view, R.id.typeLin1, "field 'typeLin1'", LinearLayout.class);
    typeLin1View = view;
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
    typeLin2View = view;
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
    typeLin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer references its views after unbinding.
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

    // Removes the click listeners, which hold a reference to the activity, before dropping the
    // stored views.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    typeLin1View.setOnClickListener(null);
    typeLin1View = null;
    typeLin2View.setOnClickListener(null);
    typeLin2View = null;
    typeLin3View.setOnClickListener(null);
    typeLin3View = null;
  }
}
