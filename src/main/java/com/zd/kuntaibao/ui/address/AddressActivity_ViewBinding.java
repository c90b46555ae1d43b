/*
 * Butter Knife binding for AddressActivity. It assigns returnImg, titleTxt, recyclerView and addBt
 * from the activity's views by id. Clicks on returnImg and addBt go through debouncing listeners
 * to onViewClicked. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.zd.kuntaibao.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which marks the bindings as released.
   */
  private AddressActivity target;

  private View returnImgView;

  private View addBtView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a descriptive exception if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // The list view is bound without a click listener; row taps are handled by the adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addBt, "field 'addBt' and method 'onViewClicked'");
    target.addBt = Utils.castView(view, R.id.addBt, "field 'addBt'", Button.class);
    addBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.titleTxt = null;
    target.recyclerView = null;
    target.addBt = null;

    // Detaching the listeners drops their references to the activity.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    addBtView.setOnClickListener(null);
    addBtView = null;
  }
}
