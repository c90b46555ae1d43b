/*
 * Binds RecommendActivity's views and sends clicks on five views (returnImg, rightImg, listTxt,
 * loveLin and agentLin) to one onViewClicked(View), which switches on the view id. Three of the
 * clicked views also fill activity fields; loveLin and agentLin get only a listener. Each clicked
 * view is also stored in this object, so unbind() can remove the listeners after the target's
 * fields are nulled. A second unbind() throws.
 */
package com.zd.kuntaibao.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * This field and the four below hold the clicked views, so unbind() can detach their listeners.
   */
  private View returnImgView;

  private View rightImgView;

  private View listTxtView;

  private View loveLinView;

  private View agentLinView;

  /**
   * Searches the activity's decor view, so the activity's layout must be set before this runs.
   */
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each listener uses the clicked view p0 it is given,
    // not this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because the single handler tells the buttons apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.selectLin = Utils.findRequiredViewAsType(source, R.id.selectLin, "field 'selectLin'", LinearLayout.class);
    target.codeLin = Utils.findRequiredViewAsType(source, R.id.codeLin, "field 'codeLin'", LinearLayout.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.codeTxt, "field 'codeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listTxt, "field 'listTxt' and method 'onViewClicked'");
    target.listTxt = Utils.castView(view, R.id.listTxt, "field 'listTxt'", TextView.class);
    listTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the handler needs this view, so the description names just the method; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.loveLin, "method 'onViewClicked'");
    loveLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agentLin, "method 'onViewClicked'");
    agentLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before being cleared, so its fields can still be nulled
    // below.
    RecommendActivity target = this.target;
    // Guards against a second unbind(), which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.rightImg = null;
    target.codeImg = null;
    target.topLin = null;
    target.selectLin = null;
    target.codeLin = null;
    target.codeTxt = null;
    target.listTxt = null;

    // Listeners are removed from the five clicked views only; the other bound views never had one.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    listTxtView.setOnClickListener(null);
    listTxtView = null;
    loveLinView.setOnClickListener(null);
    loveLinView = null;
    agentLinView.setOnClickListener(null);
    agentLinView = null;
  }
}
