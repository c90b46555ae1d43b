/*
 * Binds the publish screen's views out of its layout with ButterKnife's Utils helpers. The parent
 * binding runs first through super, so the shared header views are bound before these. Two views,
 * img and publishTxt, get debounced click listeners that both call target.onViewClicked, which
 * tells them apart by view id. The six EditText fields are only assigned. unbind undoes this: it
 * nulls the target fields, removes the two listeners and then lets the parent release its own
 * bindings.
 */
package com.zd.kuntaibao.ui.doings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class PublishDoingsActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  private PublishDoingsActivity target;

  private View view7f0901f4;

  private View view7f090361;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public PublishDoingsActivity_ViewBinding(PublishDoingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishDoingsActivity_ViewBinding(final PublishDoingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // Kept in a field so unbind can still reach the view and detach its listener after target.img
    // has been nulled.
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishTxt, "field 'publishTxt' and method 'onViewClicked'");
    target.publishTxt = Utils.castView(view, R.id.publishTxt, "field 'publishTxt'", TextView.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The requiredView lookups throw if the layout lacks the id or the view has another type, so
    // the layout must contain every id bound here.
    target.topicEt = Utils.findRequiredViewAsType(source, R.id.topicEt, "field 'topicEt'", EditText.class);
    target.startTimeEt = Utils.findRequiredViewAsType(source, R.id.start_timeEt, "field 'startTimeEt'", EditText.class);
    target.endTimeEt = Utils.findRequiredViewAsType(source, R.id.end_timeEt, "field 'endTimeEt'", EditText.class);
    target.sponsorEt = Utils.findRequiredViewAsType(source, R.id.sponsorEt, "field 'sponsorEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    target.contactInformationEt = Utils.findRequiredViewAsType(source, R.id.contact_informationEt, "field 'contactInformationEt'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishDoingsActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.publishTxt = null;
    target.topicEt = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.sponsorEt = null;
    target.addressEt = null;
    target.contactInformationEt = null;

    // Listeners are removed through the retained view fields, because the matching target fields
    // are already null by now.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;

    // The parent unbind runs last, so the header bindings are released after this class's own.
    super.unbind();
  }
}
