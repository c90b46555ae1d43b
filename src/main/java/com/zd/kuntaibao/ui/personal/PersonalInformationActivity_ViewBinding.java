/*
 * Connects PersonalInformationActivity to its layout. Every annotated field is filled by an id
 * lookup. The follow, unfollow and two tab views also get a click listener that forwards the
 * tapped view to onViewClicked, which tells them apart by id. Those four views are held here so
 * unbind can detach their listeners after clearing the activity's fields. Unlike the refund
 * screen's binding, it has no base binding to call.
 */
package com.zd.kuntaibao.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View focusLinView;

  private View nofocusLinView;

  private View typeTxt1View;

  private View typeTxt2View;

  /**
   * Binds against the window's decor view, so the full activity content is searched for each id.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, and typed lookups also throw if the view is
   * of another class. The layout must therefore contain all thirteen bound views.
   */
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    // findRequiredView and castView split the lookup from the type check, so the raw view can be
    // kept for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.focusLin, "field 'focusLin' and method 'onViewClicked'");
    target.focusLin = Utils.castView(view, R.id.focusLin, "field 'focusLin'", LinearLayout.class);
    focusLinView = view;
    // Passing p0 through lets one handler serve all four views. The debouncing listener drops
    // further taps until it resets after the current one is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nofocusLin, "field 'nofocusLin' and method 'onViewClicked'");
    target.nofocusLin = Utils.castView(view, R.id.nofocusLin, "field 'nofocusLin'", LinearLayout.class);
    nofocusLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setLin gets no listener here; its tap handler is set in initView.
    target.setLin = Utils.findRequiredViewAsType(source, R.id.setLin, "field 'setLin'", LinearLayout.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vipImg, "field 'vipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.typeTxt1, "field 'typeTxt1' and method 'onViewClicked'");
    target.typeTxt1 = Utils.castView(view, R.id.typeTxt1, "field 'typeTxt1'", TextView.class);
    typeTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTxt2, "field 'typeTxt2' and method 'onViewClicked'");
    target.typeTxt2 = Utils.castView(view, R.id.typeTxt2, "field 'typeTxt2'", TextView.class);
    typeTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeLin = Utils.findRequiredViewAsType(source, R.id.typeLin, "field 'typeLin'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.topLin = null;
    target.headImg = null;
    target.phoneTxt = null;
    target.focusLin = null;
    target.nofocusLin = null;
    target.setLin = null;
    target.vipImg = null;
    target.typeTxt1 = null;
    target.typeTxt2 = null;
    target.typeLin = null;
    target.viewpager = null;
    target.container = null;

    // Listeners are removed through the held views rather than the activity fields, since those
    // fields are now null.
    focusLinView.setOnClickListener(null);
    focusLinView = null;
    nofocusLinView.setOnClickListener(null);
    nofocusLinView = null;
    typeTxt1View.setOnClickListener(null);
    typeTxt1View = null;
    typeTxt2View.setOnClickListener(null);
    typeTxt2View = null;
  }
}
