/*
 * Fills ProductParametersDialog's title text and RecyclerView fields from the views in its window.
 * It sets no click handlers, so unbind only clears the two fields, and it works only once.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class ProductParametersDialog_ViewBinding implements Unbinder {
  private ProductParametersDialog target;

  @UiThread
  public ProductParametersDialog_ViewBinding(ProductParametersDialog target) {
    // Uses the decor view as the root of the search, so the layout has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductParametersDialog_ViewBinding(ProductParametersDialog target, View source) {
    this.target = target;

    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductParametersDialog target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTxt = null;
    target.recyclerView = null;
  }
}
