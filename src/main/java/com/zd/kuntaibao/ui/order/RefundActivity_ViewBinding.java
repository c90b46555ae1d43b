/*
 * Binds RefundActivity's own views after the base header binding has run, and routes taps on the
 * submit button to onViewClicked. unbind clears this class's fields and listener before handing
 * off to the base unbind.
 */
package com.zd.kuntaibao.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class RefundActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private RefundActivity target;

  private View nextBtView;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.sizeTxt = Utils.findRequiredViewAsType(source, R.id.sizeTxt, "field 'sizeTxt'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.nextBt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.nextBt, "field 'nextBt'", Button.class);
    // Kept so unbind can remove the listener. The debouncing listener drops further taps until it
    // resets after the current one is dispatched.
    nextBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et = null;
    target.sizeTxt = null;
    target.nextBt = null;

    nextBtView.setOnClickListener(null);
    nextBtView = null;

    // Base fields are released last, after this binding has cleared its own.
    super.unbind();
  }
}
