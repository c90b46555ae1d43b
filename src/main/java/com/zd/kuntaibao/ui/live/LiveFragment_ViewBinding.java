/*
 * Butter Knife binder for LiveFragment. It assigns tablayout and viewpager, and wires
 * search_videoImg to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat
 * taps. The search_videoImg view is kept so unbind can remove its click listener. unbind may run
 * only once, because a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.NoScrollViewPager;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View searchVideoImgView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_videoImg, "method 'onViewClicked'");
    searchVideoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // Removing the listener drops its reference to the fragment; without this, the view would keep
    // the fragment reachable after unbinding.
    searchVideoImgView.setOnClickListener(null);
    searchVideoImgView = null;
  }
}
