/*
 * Butter Knife view binding for ProductActivity. The constructor looks up each bound view in the
 * source tree and assigns it to the activity's field. It also routes taps on returnLin through a
 * debouncing listener to onViewClicked. unbind nulls those fields and removes the listener, and a
 * second call to it fails.
 */
package com.zd.kuntaibao.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Holds the returnLin view so that unbind can remove its click listener after the activity's
   * field has been cleared.
   */
  private View view7f09038f;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is missing or
    // has the wrong type.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchLin = Utils.findRequiredViewAsType(source, R.id.searchLin, "field 'searchLin'", LinearLayout.class);
    // returnLin is fetched as a plain View first so the same object can be both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.returnLin, "field 'returnLin' and method 'onViewClicked'");
    target.returnLin = Utils.castView(view, R.id.returnLin, "field 'returnLin'", RelativeLayout.class);
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.rightTxt = null;
    target.searchEt = null;
    target.searchLin = null;
    target.returnLin = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
