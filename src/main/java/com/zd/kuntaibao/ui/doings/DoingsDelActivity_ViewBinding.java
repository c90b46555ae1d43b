/*
 * Binds the seven detail views of DoingsDelActivity (six text views and one image view) after the
 * BaseHeadActivity binding has bound its own views. Each lookup names its field, so a view missing
 * from the layout is reported by field name.
 */
package com.zd.kuntaibao.ui.doings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class DoingsDelActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private DoingsDelActivity target;

  public DoingsDelActivity_ViewBinding(DoingsDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoingsDelActivity_ViewBinding(DoingsDelActivity target, View source) {
    // Calling super first binds the base class's views, such as the header title that initData
    // sets, before the detail fields are looked up.
    super(target, source);

    this.target = target;

    target.topicEt = Utils.findRequiredViewAsType(source, R.id.topicEt, "field 'topicEt'", TextView.class);
    target.startTimeEt = Utils.findRequiredViewAsType(source, R.id.start_timeEt, "field 'startTimeEt'", TextView.class);
    target.endTimeEt = Utils.findRequiredViewAsType(source, R.id.end_timeEt, "field 'endTimeEt'", TextView.class);
    target.sponsorEt = Utils.findRequiredViewAsType(source, R.id.sponsorEt, "field 'sponsorEt'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", TextView.class);
    target.contactInformationEt = Utils.findRequiredViewAsType(source, R.id.contact_informationEt, "field 'contactInformationEt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoingsDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicEt = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.sponsorEt = null;
    target.addressEt = null;
    target.contactInformationEt = null;
    target.img = null;

    // The subclass clears its seven fields before handing off to the base unbind, so a repeated
    // call throws here and never reaches the base class.
    super.unbind();
  }
}
