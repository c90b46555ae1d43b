/*
 * Butter Knife binding for AddAddressActivity. It looks up each annotated view by id, assigns it
 * to the activity field, and attaches debouncing click listeners. The listeners on returnImg,
 * areaEt and addBt all forward to onViewClicked. unbind reverses this: it nulls the fields,
 * removes the listeners, and can run only once.
 */
package com.zd.kuntaibao.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View returnImgView;

  private View areaEtView;

  private View addBtView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    // Clicks pass through Butter Knife's debouncing listener first; onViewClicked then applies its
    // own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one call, and nothing is kept for
    // unbind.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaEt, "field 'areaEt' and method 'onViewClicked'");
    target.areaEt = Utils.castView(view, R.id.areaEt, "field 'areaEt'", EditText.class);
    areaEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addBt, "field 'addBt' and method 'onViewClicked'");
    target.addBt = Utils.castView(view, R.id.addBt, "field 'addBt'", Button.class);
    addBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.areaEt = null;
    target.addressEt = null;
    target.addBt = null;
    target.nameEt = null;
    target.phoneEt = null;

    // Listeners are removed because each one captures the activity and would otherwise keep it
    // reachable from the views.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    areaEtView.setOnClickListener(null);
    areaEtView = null;
    addBtView.setOnClickListener(null);
    addBtView = null;
  }
}
