/*
 * Connects the views of a VipActivity layout to the activity's fields and later disconnects them.
 * The constructor first lets the parent binding handle its share, then looks up each required view
 * by id inside the source view and casts it to the field's type. unbind nulls the same fields and
 * then hands off to the parent, so a binding is meant to be unbound once.
 */
package com.zd.kuntaibao.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class VipActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // With no source given, the window's decor view is searched, so any view in the activity's
    // whole layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type; the quoted field name only goes into that error message.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.ageTxt, "field 'ageTxt'", TextView.class);
    target.idTxt = Utils.findRequiredViewAsType(source, R.id.idTxt, "field 'idTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    target.volunteerHoursTxt = Utils.findRequiredViewAsType(source, R.id.volunteer_hoursTxt, "field 'volunteerHoursTxt'", TextView.class);
    target.skillsTxt = Utils.findRequiredViewAsType(source, R.id.skillsTxt, "field 'skillsTxt'", TextView.class);
    target.honorTxt = Utils.findRequiredViewAsType(source, R.id.honorTxt, "field 'honorTxt'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.rightTxt = null;
    target.nameTxt = null;
    target.ageTxt = null;
    target.idTxt = null;
    target.cityTxt = null;
    target.volunteerHoursTxt = null;
    target.skillsTxt = null;
    target.honorTxt = null;
    target.headImg = null;

    // The parent clears its own bindings only after this class has released its fields, mirroring
    // the constructor's order.
    super.unbind();
  }
}
