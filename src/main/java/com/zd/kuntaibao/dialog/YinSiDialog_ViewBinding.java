/*
 * Fills the consent dialog's three view fields from its layout, routes both button taps to
 * onViewClicked, and reverses all of it on unbind.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class YinSiDialog_ViewBinding implements Unbinder {
  private YinSiDialog target;

  private View yesTxtView;
  private View noTxtView;

  public YinSiDialog_ViewBinding(YinSiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiDialog_ViewBinding(final YinSiDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // and the field types must match.
    target.yinsiTxt = Utils.findRequiredViewAsType(source, R.id.yinsiTxt, "field 'yinsiTxt'", TextView.class);
    // The same view serves as both field and click source, hence one lookup followed by a cast.
    view = Utils.findRequiredView(source, R.id.yesTxt, "field 'yesTxt' and method 'onViewClicked'");
    target.yesTxt = Utils.castView(view, R.id.yesTxt, "field 'yesTxt'", Button.class);
    yesTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noTxt, "field 'noTxt' and method 'onViewClicked'");
    target.noTxt = Utils.castView(view, R.id.noTxt, "field 'noTxt'", TextView.class);
    noTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because this.target is cleared before the dialog's fields are nulled,
    // and a second unbind throws.
    YinSiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yinsiTxt = null;
    target.yesTxt = null;
    target.noTxt = null;

    yesTxtView.setOnClickListener(null);
    yesTxtView = null;
    noTxtView.setOnClickListener(null);
    noTxtView = null;
  }
}
