/*
 * Connects a MyFragment to its inflated layout by looking up each view by id, checking its type,
 * and storing it in the fragment's fields. Thirteen of those views also get a debounced click
 * listener, and every listener forwards to the fragment's single onViewClicked handler. The
 * constructor does every lookup eagerly, so a missing id or a wrong view type makes Butterknife's
 * Utils throw and construction fails. The clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind may run once: it clears the fragment's view fields,
 * removes the listeners and throws on any later call.
 */
package com.zd.kuntaibao.ui.my;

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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and null afterwards,
   * which is how unbind detects a second call.
   */
  private MyFragment target;

  /**
   * This and the following click fields keep their own reference to each clickable view. unbind
   * nulls the fragment's fields before it removes the listeners, so these copies are what it uses
   * to reach the views.
   */
  private View clickSetLin;

  private View clickFansLin1;

  private View clickFansLin2;

  private View clickFansLin3;

  private View clickNewsLin;

  private View clickVipLin;

  private View clickShopLin;

  private View clickQianbaoLin;

  private View clickOrderLin;

  private View clickAddressLin;

  private View clickShareLin;

  private View clickTypeTxt1;

  private View clickTypeTxt2;

  private View clickTypeTxt3;

  private View clickTypeTxt4;

  /**
   * source is the root of the inflated layout. Every id below must resolve inside it, or the Utils
   * lookup throws.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // A temporary reused for each clickable view. It holds the raw View between the lookup, the
    // cast and the listener registration.
    View view;
    // Bound as an ImageView and given no listener. findRequiredViewAsType looks up and type-checks
    // the view in one step.
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", ImageView.class);
    // Clickable views are looked up with findRequiredView first, using a description that names
    // both the field and the method, so the error for a missing id mentions both. castView then
    // checks the concrete type separately.
    view = Utils.findRequiredView(source, R.id.setLin, "field 'setLin' and method 'onViewClicked'");
    target.setLin = Utils.castView(view, R.id.setLin, "field 'setLin'", LinearLayout.class);
    clickSetLin = view;
    // Butterknife's debouncing wrapper ignores a tap that arrives before the previous one has been
    // handled. The anonymous class captures the final target parameter, so this view holds a
    // reference to the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLin1, "field 'fansLin1' and method 'onViewClicked'");
    target.fansLin1 = Utils.castView(view, R.id.fansLin1, "field 'fansLin1'", LinearLayout.class);
    clickFansLin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view is assigned only and has no click handling.
    target.focusCountTxt = Utils.findRequiredViewAsType(source, R.id.focus_countTxt, "field 'focusCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLin2, "field 'fansLin2' and method 'onViewClicked'");
    target.fansLin2 = Utils.castView(view, R.id.fansLin2, "field 'fansLin2'", LinearLayout.class);
    clickFansLin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansCountTxt = Utils.findRequiredViewAsType(source, R.id.fans_countTxt, "field 'fansCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansLin3, "field 'fansLin3' and method 'onViewClicked'");
    target.fansLin3 = Utils.castView(view, R.id.fansLin3, "field 'fansLin3'", LinearLayout.class);
    clickFansLin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsTxt = Utils.findRequiredViewAsType(source, R.id.newsTxt, "field 'newsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newsLin, "field 'newsLin' and method 'onViewClicked'");
    target.newsLin = Utils.castView(view, R.id.newsLin, "field 'newsLin'", LinearLayout.class);
    clickNewsLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.loveImg = Utils.findRequiredViewAsType(source, R.id.loveImg, "field 'loveImg'", ImageView.class);
    // Unlike the other clickable containers, vipLin is cast to RelativeLayout. Changing its layout
    // type requires changing this class too, or castView throws.
    view = Utils.findRequiredView(source, R.id.vipLin, "field 'vipLin' and method 'onViewClicked'");
    target.vipLin = Utils.castView(view, R.id.vipLin, "field 'vipLin'", RelativeLayout.class);
    clickVipLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopLin, "field 'shopLin' and method 'onViewClicked'");
    target.shopLin = Utils.castView(view, R.id.shopLin, "field 'shopLin'", LinearLayout.class);
    clickShopLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbaoLin, "field 'qianbaoLin' and method 'onViewClicked'");
    target.qianbaoLin = Utils.castView(view, R.id.qianbaoLin, "field 'qianbaoLin'", LinearLayout.class);
    clickQianbaoLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLin, "field 'orderLin' and method 'onViewClicked'");
    target.orderLin = Utils.castView(view, R.id.orderLin, "field 'orderLin'", LinearLayout.class);
    clickOrderLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.addressLin, "field 'addressLin'", LinearLayout.class);
    clickAddressLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLin, "field 'shareLin' and method 'onViewClicked'");
    target.shareLin = Utils.castView(view, R.id.shareLin, "field 'shareLin'", LinearLayout.class);
    clickShareLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin1 is bound without a listener. The four typeTxt views that follow are clickable.
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    // All click listeners call the same onViewClicked, so that handler must tell its views apart
    // by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.typeTxt1, "field 'typeTxt1' and method 'onViewClicked'");
    target.typeTxt1 = Utils.castView(view, R.id.typeTxt1, "field 'typeTxt1'", TextView.class);
    clickTypeTxt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTxt2, "field 'typeTxt2' and method 'onViewClicked'");
    target.typeTxt2 = Utils.castView(view, R.id.typeTxt2, "field 'typeTxt2'", TextView.class);
    clickTypeTxt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTxt3, "field 'typeTxt3' and method 'onViewClicked'");
    target.typeTxt3 = Utils.castView(view, R.id.typeTxt3, "field 'typeTxt3'", TextView.class);
    clickTypeTxt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTxt4, "field 'typeTxt4' and method 'onViewClicked'");
    target.typeTxt4 = Utils.castView(view, R.id.typeTxt4, "field 'typeTxt4'", TextView.class);
    clickTypeTxt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are assigned only: the tab strip, the pager, the avatar, the container
    // and the three typeLine containers.
    target.typeLin = Utils.findRequiredViewAsType(source, R.id.typeLin, "field 'typeLin'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.typeLine1 = Utils.findRequiredViewAsType(source, R.id.typeLine1, "field 'typeLine1'", LinearLayout.class);
    target.typeLine2 = Utils.findRequiredViewAsType(source, R.id.typeLine2, "field 'typeLine2'", LinearLayout.class);
    target.typeLine3 = Utils.findRequiredViewAsType(source, R.id.typeLine3, "field 'typeLine3'", LinearLayout.class);
  }

  /**
   * The owner calls this once, when the view hierarchy goes away. After it runs, the fragment's
   * bound fields are null and must not be dereferenced.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later call fail at the check above.
    this.target = null;

    // Nulling each bound field stops the fragment from holding views of a hierarchy that is being
    // torn down.
    target.topLin = null;
    target.setLin = null;
    target.fansLin1 = null;
    target.focusCountTxt = null;
    target.fansLin2 = null;
    target.fansCountTxt = null;
    target.fansLin3 = null;
    target.newsTxt = null;
    target.newsLin = null;
    target.nameTxt = null;
    target.loveImg = null;
    target.vipLin = null;
    target.shopLin = null;
    target.qianbaoLin = null;
    target.orderLin = null;
    target.addressLin = null;
    target.shareLin = null;
    target.lin1 = null;
    target.typeTxt1 = null;
    target.typeTxt2 = null;
    target.typeTxt3 = null;
    target.typeTxt4 = null;
    target.typeLin = null;
    target.viewpager = null;
    target.headImg = null;
    target.container = null;
    target.typeLine1 = null;
    target.typeLine2 = null;
    target.typeLine3 = null;

    // Removing each listener drops the views' hold on the captured fragment. Nulling the private
    // copy then releases the view itself.
    clickSetLin.setOnClickListener(null);
    clickSetLin = null;
    clickFansLin1.setOnClickListener(null);
    clickFansLin1 = null;
    clickFansLin2.setOnClickListener(null);
    clickFansLin2 = null;
    clickFansLin3.setOnClickListener(null);
    clickFansLin3 = null;
    clickNewsLin.setOnClickListener(null);
    clickNewsLin = null;
    clickVipLin.setOnClickListener(null);
    clickVipLin = null;
    clickShopLin.setOnClickListener(null);
    clickShopLin = null;
    clickQianbaoLin.setOnClickListener(null);
    clickQianbaoLin = null;
    clickOrderLin.setOnClickListener(null);
    clickOrderLin = null;
    clickAddressLin.setOnClickListener(null);
    clickAddressLin = null;
    clickShareLin.setOnClickListener(null);
    clickShareLin = null;
    clickTypeTxt1.setOnClickListener(null);
    clickTypeTxt1 = null;
    clickTypeTxt2.setOnClickListener(null);
    clickTypeTxt2 = null;
    clickTypeTxt3.setOnClickListener(null);
    clickTypeTxt3 = null;
    clickTypeTxt4.setOnClickListener(null);
    clickTypeTxt4 = null;
  }
}
