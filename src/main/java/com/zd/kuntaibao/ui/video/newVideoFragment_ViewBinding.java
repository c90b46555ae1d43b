/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and routes
 * clicks on the upload image to onViewClicked through a debouncing listener. unbind undoes this
 * once: it nulls every bound field, removes the click listener and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zd.kuntaibao.R;

public class newVideoFragment_ViewBinding implements Unbinder {
  private newVideoFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View upVideoImgView;

  public newVideoFragment_ViewBinding(final newVideoFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    View view = Utils.findRequiredView(source, R.id.up_videoImg, "field 'upVideoImg' and method 'onViewClicked'");
    target.upVideoImg = Utils.castView(view, R.id.up_videoImg, "field 'upVideoImg'", ImageView.class);
    upVideoImgView = view;
    // Filters rapid repeat clicks before onViewClicked runs its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topRel = Utils.findRequiredViewAsType(source, R.id.topRel, "field 'topRel'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    newVideoFragment target = this.target;
    // Clearing target right after this check makes unbind a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.upVideoImg = null;
    target.topRel = null;
    target.viewpager = null;
    target.recyclerView = null;

    upVideoImgView.setOnClickListener(null);
    upVideoImgView = null;
  }
}
