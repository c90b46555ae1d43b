/*
 * Butter Knife binder for EndLiveActivity. The constructor looks up each annotated view under the
 * given root, stores it in the activity's field, and routes clicks on the close image to
 * onViewClicked; unbind undoes both. It must be built after the activity's layout is set, because
 * each lookup requires the view to exist.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.CircleImageView;

public class EndLiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a second call.
   */
  private EndLiveActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View closeImgView;

  public EndLiveActivity_ViewBinding(EndLiveActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public EndLiveActivity_ViewBinding(final EndLiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description string only names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.liveImeTxt = Utils.findRequiredViewAsType(source, R.id.live_imeTxt, "field 'liveImeTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    target.moneyNumTxt = Utils.findRequiredViewAsType(source, R.id.money_numTxt, "field 'moneyNumTxt'", TextView.class);
    target.likeTxt = Utils.findRequiredViewAsType(source, R.id.likeTxt, "field 'likeTxt'", TextView.class);
    target.fansTxt = Utils.findRequiredViewAsType(source, R.id.fansTxt, "field 'fansTxt'", TextView.class);
    target.lookTxt = Utils.findRequiredViewAsType(source, R.id.lookTxt, "field 'lookTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    EndLiveActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.headImg = null;
    target.nameTxt = null;
    target.liveImeTxt = null;
    target.moneyTxt = null;
    target.moneyNumTxt = null;
    target.likeTxt = null;
    target.fansTxt = null;
    target.lookTxt = null;

    // The anonymous listener holds the activity, so it is removed to drop that reference from the
    // view.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
