/*
 * Binds the views of a TransferActivity layout into the activity's fields and routes clicks on the
 * return image, the look button and the transfer button to target.onViewClicked. The constructor
 * runs once to bind, and unbind undoes the work. Calling unbind a second time throws.
 */
package com.zd.kuntaibao.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * Keeps the returnImg view so that unbind can detach its click listener. The next two fields do
   * the same for lookBt and transferBt.
   */
  private View view2131297166;

  private View view2131296896;

  private View view2131297606;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the activity's whole window by passing its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is absent from source, and the description
    // string goes into that error message.
    view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", ImageView.class);
    view2131297166 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, then forwards the
    // click to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listTxt = Utils.findRequiredViewAsType(source, R.id.listTxt, "field 'listTxt'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lookBt, "field 'lookBt' and method 'onViewClicked'");
    target.lookBt = Utils.castView(view, R.id.lookBt, "field 'lookBt'", TextView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integralEt = Utils.findRequiredViewAsType(source, R.id.integralEt, "field 'integralEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'remarkEt'", EditText.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    // transferBt gets a listener but no field on the activity, so this binding is the only holder
    // of its reference.
    view = Utils.findRequiredView(source, R.id.transferBt, "method 'onViewClicked'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // The binding is single-use: the first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.listTxt = null;
    target.topLin = null;
    target.phoneEt = null;
    target.lookBt = null;
    target.integralEt = null;
    target.remarkEt = null;
    target.phoneTxt = null;
    target.nameTxt = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer point back to the activity.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
  }
}
