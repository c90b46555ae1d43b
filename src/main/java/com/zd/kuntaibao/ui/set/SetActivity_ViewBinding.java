/*
 * Connects SetActivity's annotated fields and its onViewClicked handler to views under a root
 * view. The constructor looks up each required id and casts the view into the target's field where
 * one exists. For nine clickable ids, it installs a DebouncingOnClickListener that forwards to
 * onViewClicked and keeps that view in a field here. unbind reverses all of this: it clears the
 * target's fields, removes each listener and drops the stored views. It may run only once.
 */
package com.zd.kuntaibao.ui.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings as already cleared.
   */
  private SetActivity target;

  /**
   * Each of these nine fields keeps one view that received a listener so unbind can remove it; for
   * xiugaiLin, yhLin, ysLin, zxiLin and kfLin this is the only reference, since SetActivity
   * declares no field for them.
   */
  private View view7f09038e;

  private View view7f090178;

  private View view7f090618;

  private View view7f0901be;

  private View view7f090619;

  private View view7f090623;

  private View view7f090626;

  private View view7f090637;

  private View view7f090242;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root so lookups search the whole window; the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names both the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view7f09038e = view;
    // The anonymous listener captures target, so it stays reachable from the view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // titleTxt, rightTxt, headImg and nameTxt are bound only as fields and get no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitBt, "field 'exitBt' and method 'onViewClicked'");
    target.exitBt = Utils.castView(view, R.id.exitBt, "field 'exitBt'", Button.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xinxiLin, "field 'xinxiLin' and method 'onViewClicked'");
    target.xinxiLin = Utils.castView(view, R.id.xinxiLin, "field 'xinxiLin'", LinearLayout.class);
    view7f090618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyuLin, "field 'guanyuLin' and method 'onViewClicked'");
    target.guanyuLin = Utils.castView(view, R.id.guanyuLin, "field 'guanyuLin'", LinearLayout.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets only a listener, with no field assignment, since SetActivity declares no
    // matching field.
    view = Utils.findRequiredView(source, R.id.xiugaiLin, "method 'onViewClicked'");
    view7f090619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhLin, "method 'onViewClicked'");
    view7f090623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysLin, "method 'onViewClicked'");
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxiLin, "method 'onViewClicked'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kfLin, "method 'onViewClicked'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referring to its views.
    target.returnImg = null;
    target.titleTxt = null;
    target.exitBt = null;
    target.rightTxt = null;
    target.headImg = null;
    target.nameTxt = null;
    target.xinxiLin = null;
    target.guanyuLin = null;

    // Removing each listener breaks the view-to-activity link that the captured target creates.
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f090619.setOnClickListener(null);
    view7f090619 = null;
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
  }
}
