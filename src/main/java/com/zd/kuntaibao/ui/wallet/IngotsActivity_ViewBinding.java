/*
 * Butter Knife binder for IngotsActivity. The constructor looks up each view the activity uses in
 * the given root, assigns it to the activity's field, and attaches click forwarding; unbind
 * reverses all of this. Ten views are bound. The six clickable ones are also kept in this class's
 * own fields so that unbind can detach their listeners. Lookups go through Butter Knife's Utils
 * helpers, which throw with the given description when a required view is missing or has the wrong
 * type, so a layout that drops one of these ids fails at construction.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class IngotsActivity_ViewBinding implements Unbinder {
  private IngotsActivity target;

  private View returnImgView;
  private View listTxtView;
  private View transferBtView;
  private View recordTxt1View;
  private View changeBtView;
  private View recordTxt2View;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * layout.
   */
  public IngotsActivity_ViewBinding(IngotsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IngotsActivity_ViewBinding(final IngotsActivity target, View source) {
    this.target = target;

    View view;
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    // Each clickable view is fetched untyped first, so the same View can be cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    // Each clickable view gets its own listener, but all six call the single onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listTxt, "field 'listTxt' and method 'onViewClicked'");
    target.listTxt = Utils.castView(view, R.id.listTxt, "field 'listTxt'", TextView.class);
    listTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and this class keeps no extra
    // reference to them.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transferBt, "field 'transferBt' and method 'onViewClicked'");
    target.transferBt = Utils.castView(view, R.id.transferBt, "field 'transferBt'", TextView.class);
    transferBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordTxt1, "field 'recordTxt1' and method 'onViewClicked'");
    target.recordTxt1 = Utils.castView(view, R.id.recordTxt1, "field 'recordTxt1'", TextView.class);
    recordTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ingotsTxt1 = Utils.findRequiredViewAsType(source, R.id.ingotsTxt1, "field 'ingotsTxt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeBt, "field 'changeBt' and method 'onViewClicked'");
    target.changeBt = Utils.castView(view, R.id.changeBt, "field 'changeBt'", TextView.class);
    changeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordTxt2, "field 'recordTxt2' and method 'onViewClicked'");
    target.recordTxt2 = Utils.castView(view, R.id.recordTxt2, "field 'recordTxt2'", TextView.class);
    recordTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ingotsTxt2 = Utils.findRequiredViewAsType(source, R.id.ingotsTxt2, "field 'ingotsTxt2'", TextView.class);
  }

  /**
   * Works only once: target is nulled before anything else, so a second call throws
   * IllegalStateException without touching the views.
   */
  @Override
  public void unbind() {
    IngotsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLin = null;
    target.returnImg = null;
    target.listTxt = null;
    target.phoneTxt = null;
    target.transferBt = null;
    target.recordTxt1 = null;
    target.ingotsTxt1 = null;
    target.changeBt = null;
    target.recordTxt2 = null;
    target.ingotsTxt2 = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured, so the views no longer hold it.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    listTxtView.setOnClickListener(null);
    listTxtView = null;
    transferBtView.setOnClickListener(null);
    transferBtView = null;
    recordTxt1View.setOnClickListener(null);
    recordTxt1View = null;
    changeBtView.setOnClickListener(null);
    changeBtView = null;
    recordTxt2View.setOnClickListener(null);
    recordTxt2View = null;
  }
}
