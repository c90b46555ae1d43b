/*
 * Binds PhotoFragment to views found under a source view. The constructor looks up each required
 * id and stores six typed views into the fragment's fields. It attaches debounced click listeners
 * to five views, all of which call the fragment's onViewClicked, and keeps those five views in its
 * own fields. unbind undoes this once: it clears the fragment fields, removes the listeners and
 * drops its references, and a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zd.kuntaibao.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private PhotoFragment target;

  /**
   * Kept only so unbind can detach the click listener; the other listener view fields below serve
   * the same purpose.
   */
  private View xzTxtView;

  private View publishImgView;

  private View moreLinView;

  private View applyImgView;

  private View codeImgView;

  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.xzTxt, "field 'xzTxt' and method 'onViewClicked'");
    target.xzTxt = Utils.castView(view, R.id.xzTxt, "field 'xzTxt'", TextView.class);
    xzTxtView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, where the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", RecyclerView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    // publishImg, moreLin, applyImg and codeImg are wired for clicks only and are not stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.publishImg, "method 'onViewClicked'");
    publishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLin, "method 'onViewClicked'");
    moreLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyImg, "method 'onViewClicked'");
    applyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeImg, "method 'onViewClicked'");
    codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // fragment while guarding against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xzTxt = null;
    target.recyclerView = null;
    target.activityRecyclerView = null;
    target.topLin = null;
    target.refreshLayout = null;
    target.banner1 = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // views.
    xzTxtView.setOnClickListener(null);
    xzTxtView = null;
    publishImgView.setOnClickListener(null);
    publishImgView = null;
    moreLinView.setOnClickListener(null);
    moreLinView = null;
    applyImgView.setOnClickListener(null);
    applyImgView = null;
    codeImgView.setOnClickListener(null);
    codeImgView = null;
  }
}
