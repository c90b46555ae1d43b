/*
 * Binds the culture activity's pager by id on top of the header views bound by the parent binding,
 * and clears it before the parent's unbind runs.
 */
package com.zd.kuntaibao.ui.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class CultureActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private CultureActivity target;

  @UiThread
  public CultureActivity_ViewBinding(CultureActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureActivity_ViewBinding(CultureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CultureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    super.unbind();
  }
}
