/*
 * Binds the video fragment's five views by id and routes taps on the search text to onViewClicked;
 * unbind clears the fields and removes that click listener.
 */
package com.zd.kuntaibao.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class HomeVideoInfoFragment_ViewBinding implements Unbinder {
  private HomeVideoInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View searchTxtClickable;

  @UiThread
  public HomeVideoInfoFragment_ViewBinding(final HomeVideoInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchTxt, "field 'searchTxt' and method 'onViewClicked'");
    target.searchTxt = Utils.castView(view, R.id.searchTxt, "field 'searchTxt'", TextView.class);
    searchTxtClickable = view;
    // Butter Knife's debouncing listener ignores taps that arrive before it re-enables itself
    // after the first, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEt = null;
    target.searchTxt = null;
    target.searchLin = null;

    // Without this the view would keep a listener that calls into the unbound fragment.
    searchTxtClickable.setOnClickListener(null);
    searchTxtClickable = null;
  }
}
