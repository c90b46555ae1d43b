/*
 * Connects a SearchAnchorActivity to its inflated layout by looking up each view by id, storing it
 * in the activity's fields and attaching click handlers. The constructor does all the lookups and
 * wiring, so the activity fields are usable only after it returns. The three tab texts and the
 * close text route clicks back into the activity's onViewClicked overloads. unbind reverses the
 * work once: it nulls the activity fields and detaches the listeners so the views stop referencing
 * the activity.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class SearchAnchorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchAnchorActivity target;

  /**
   * These four clickable views are kept here so unbind can still remove their listeners after it
   * has nulled the matching activity fields.
   */
  private View userTxtView;
  private View roomTxtView;
  private View videoTxtView;
  private View closeTxtView;

  public SearchAnchorActivity_ViewBinding(SearchAnchorActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAnchorActivity_ViewBinding(final SearchAnchorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent from
    // source or the view is not of the requested class.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.nullDataLin = Utils.findRequiredViewAsType(source, R.id.null_dataLin, "field 'nullDataLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.userTxt, "field 'userTxt' and method 'onViewClicked'");
    target.userTxt = Utils.castView(view, R.id.userTxt, "field 'userTxt'", TextView.class);
    userTxtView = view;
    // The tab handlers pass the clicked view along, so one onViewClicked(View) can tell userTxt,
    // roomTxt and videoTxt apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roomTxt, "field 'roomTxt' and method 'onViewClicked'");
    target.roomTxt = Utils.castView(view, R.id.roomTxt, "field 'roomTxt'", TextView.class);
    roomTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoTxt, "field 'videoTxt' and method 'onViewClicked'");
    target.videoTxt = Utils.castView(view, R.id.videoTxt, "field 'videoTxt'", TextView.class);
    videoTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeTxt, "field 'closeTxt' and method 'onViewClicked'");
    target.closeTxt = Utils.castView(view, R.id.closeTxt, "field 'closeTxt'", TextView.class);
    closeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the tabs, close calls the no-argument overload and does not pass the view.
        target.onViewClicked();
      }
    });
    target.useV = Utils.findRequiredView(source, R.id.useV, "field 'useV'");
    target.roomV = Utils.findRequiredView(source, R.id.roomV, "field 'roomV'");
    target.videoV = Utils.findRequiredView(source, R.id.videoV, "field 'videoV'");
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.typeRel = Utils.findRequiredViewAsType(source, R.id.typeRel, "field 'typeRel'", RelativeLayout.class);
    target.roomLin = Utils.findRequiredViewAsType(source, R.id.roomLin, "field 'roomLin'", LinearLayout.class);
    target.videoLin = Utils.findRequiredViewAsType(source, R.id.videoLin, "field 'videoLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAnchorActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.nullDataLin = null;
    target.userTxt = null;
    target.roomTxt = null;
    target.videoTxt = null;
    target.recyclerView = null;
    target.closeTxt = null;
    target.useV = null;
    target.roomV = null;
    target.videoV = null;
    target.searchRecyclerView = null;
    target.typeRel = null;
    target.roomLin = null;
    target.videoLin = null;

    // Clearing each listener drops the anonymous handler, which holds a reference to the activity.
    userTxtView.setOnClickListener(null);
    userTxtView = null;
    roomTxtView.setOnClickListener(null);
    roomTxtView = null;
    videoTxtView.setOnClickListener(null);
    videoTxtView = null;
    closeTxtView.setOnClickListener(null);
    closeTxtView = null;
  }
}
