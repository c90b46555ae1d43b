/*
 * Connects PersonalInformationDialog's annotated fields and click handler to the views in its
 * window. The constructor looks up each id, casts the view and stores it in the dialog's field. It
 * routes taps on the action label, the avatar and the follow row to onViewClicked. unbind undoes
 * this and may run only once per instance.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PersonalInformationDialog_ViewBinding implements Unbinder {
  private PersonalInformationDialog target;

  private View opTypeTxtView;
  private View headImgView;
  private View gzLinView;

  @UiThread
  public PersonalInformationDialog_ViewBinding(PersonalInformationDialog target) {
    // Searches the dialog window's decor view, so the content view has to be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationDialog_ViewBinding(final PersonalInformationDialog target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and the method that need this id and is used in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.op_typeTxt, "field 'opTypeTxt' and method 'onViewClicked'");
    target.opTypeTxt = Utils.castView(view, R.id.op_typeTxt, "field 'opTypeTxt'", TextView.class);
    opTypeTxtView = view;
    // Taps pass through ButterKnife's debouncing listener before reaching onViewClicked, on top of
    // the dialog's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fensiNumTxt = Utils.findRequiredViewAsType(source, R.id.fensi_numTxt, "field 'fensiNumTxt'", TextView.class);
    target.guanzhuNumTxt = Utils.findRequiredViewAsType(source, R.id.guanzhu_numTxt, "field 'guanzhuNumTxt'", TextView.class);
    target.gztypeTxt = Utils.findRequiredViewAsType(source, R.id.gztypeTxt, "field 'gztypeTxt'", TextView.class);
    target.djgzTxt = Utils.findRequiredViewAsType(source, R.id.djgzTxt, "field 'djgzTxt'", TextView.class);
    // The follow row has a click handler but no field, so the reference kept here is only used to
    // detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.gzLin, "method 'onViewClicked'");
    gzLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationDialog target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opTypeTxt = null;
    target.nameTxt = null;
    target.headImg = null;
    target.fensiNumTxt = null;
    target.guanzhuNumTxt = null;
    target.gztypeTxt = null;
    target.djgzTxt = null;

    // Removing the listeners drops their references to the dialog held through the anonymous
    // classes.
    opTypeTxtView.setOnClickListener(null);
    opTypeTxtView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    gzLinView.setOnClickListener(null);
    gzLinView = null;
  }
}
