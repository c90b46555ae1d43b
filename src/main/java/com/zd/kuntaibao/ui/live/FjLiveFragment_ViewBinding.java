/*
 * ButterKnife binding for FjLiveFragment: the constructor looks up each required view by id,
 * assigns it to the matching fragment field and wires a debounced click on noDataTxt to
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and a second call
 * fails.
 */
package com.zd.kuntaibao.ui.live;

import android.view.View;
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

public class FjLiveFragment_ViewBinding implements Unbinder {
  private FjLiveFragment target;

  private View noDataTxtView;

  @UiThread
  public FjLiveFragment_ViewBinding(final FjLiveFragment target, View source) {
    this.target = target;

    View view;
    target.categories_recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerView, "field 'categories_recyclerView'", RecyclerView.class);
    target.LiveBroadcastrecyclerView = Utils.findRequiredViewAsType(source, R.id.LiveBroadcastrecyclerView, "field 'LiveBroadcastrecyclerView'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // noDataTxt is found as a plain View first because it is needed both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.noDataTxt, "field 'noDataTxt' and method 'onViewClicked'");
    target.noDataTxt = Utils.castView(view, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    noDataTxtView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FjLiveFragment target = this.target;
    // A cleared target means unbind already ran; calling it twice throws rather than failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categories_recyclerView = null;
    target.LiveBroadcastrecyclerView = null;
    target.noDataLin = null;
    target.refreshLayout = null;
    target.noDataTxt = null;

    // The listener holds the target, so it is removed along with the field references.
    noDataTxtView.setOnClickListener(null);
    noDataTxtView = null;
  }
}
