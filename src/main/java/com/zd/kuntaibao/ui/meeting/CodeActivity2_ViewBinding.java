/*
 * Binds CodeActivity2's six view fields to views found by id under a given root and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. The
 * superclass binds first and unbinds last.
 */
package com.zd.kuntaibao.ui.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class CodeActivity2_ViewBinding extends BaseHeadActivity_ViewBinding {
  private CodeActivity2 target;

  public CodeActivity2_ViewBinding(CodeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity2_ViewBinding(CodeActivity2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must hold
    // all six views.
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
    target.dongtuImg = Utils.findRequiredViewAsType(source, R.id.dongtuImg, "field 'dongtuImg'", ImageView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CodeActivity2 target = this.target;
    // A second unbind throws, since the first clears target; nulling the fields drops the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImg = null;
    target.dongtuImg = null;
    target.numTxt = null;
    target.timeTxt = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
