/*
 * Binds ReportActivity2's views by id when constructed and connects the submit button to
 * onViewClicked through a debouncing click listener, so rapid repeated taps do not each fire a
 * submit. unbind clears every bound field and that listener, and it may be called only once.
 */
package com.zd.kuntaibao.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class ReportActivity2_ViewBinding extends BaseHeadActivity_ViewBinding {
  private ReportActivity2 target;

  private View nextBtView;

  public ReportActivity2_ViewBinding(ReportActivity2 target) {
    // The single-argument constructor looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity2_ViewBinding(ReportActivity2 target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.sizeTxt = Utils.findRequiredViewAsType(source, R.id.sizeTxt, "field 'sizeTxt'", TextView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    // The button view is kept in a field so unbind can remove its click listener later.
    View view = Utils.findRequiredView(source, R.id.nextBt, "field 'nextBt' and method 'onViewClicked'");
    target.nextBt = Utils.castView(view, R.id.nextBt, "field 'nextBt'", Button.class);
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
    ReportActivity2 target = this.target;
    // Once target has been cleared, a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et = null;
    target.sizeTxt = null;
    target.picRecyclerView = null;
    target.nextBt = null;

    nextBtView.setOnClickListener(null);
    nextBtView = null;

    super.unbind();
  }
}
