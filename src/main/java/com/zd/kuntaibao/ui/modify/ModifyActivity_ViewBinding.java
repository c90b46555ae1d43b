/*
 * Connects ModifyActivity's nine view fields to views found by id in the source root, and sends
 * clicks on closeImg, registerBt and sendTxt to its onViewClicked. Those three views are kept in
 * fields so unbind can detach their listeners. unbind nulls every view field first, then removes
 * the listeners, and may be called only once.
 */
package com.zd.kuntaibao.ui.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  /**
   * Holds the close view only so that its click listener can be removed in unbind.
   */
  private View view7f0900f1;

  private View view7f090381;

  private View view7f0903dc;

  public ModifyActivity_ViewBinding(ModifyActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    view7f0900f1 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, which
    // then applies its own per-id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.passEt1 = Utils.findRequiredViewAsType(source, R.id.passEt1, "field 'passEt1'", EditText.class);
    target.passEt2 = Utils.findRequiredViewAsType(source, R.id.passEt2, "field 'passEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerBt, "field 'registerBt' and method 'onViewClicked'");
    target.registerBt = Utils.castView(view, R.id.registerBt, "field 'registerBt'", TextView.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendTxt, "field 'sendTxt' and method 'onViewClicked'");
    target.sendTxt = Utils.castView(view, R.id.sendTxt, "field 'sendTxt'", TextView.class);
    view7f0903dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.codeLin = Utils.findRequiredViewAsType(source, R.id.codeLin, "field 'codeLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImg = null;
    target.rightTxt = null;
    target.phoneEt = null;
    target.passEt1 = null;
    target.passEt2 = null;
    target.registerBt = null;
    target.codeEt = null;
    target.sendTxt = null;
    target.codeLin = null;

    // Removing the listeners drops the anonymous listeners, which each hold the final target
    // reference.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
  }
}
