/*
 * Connects PostVideoActivity's fields and clicks to its layout. The constructor looks up each
 * bound view by id under the given root, which is the window decor view by default, and assigns it
 * to the activity's field. For the five clickable controls it installs a debounced listener that
 * calls onViewClicked. unbind reverses all of this, nulling every field on the activity and
 * removing the five listeners.
 */
package com.zd.kuntaibao.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class PostVideoActivity_ViewBinding implements Unbinder {
  private PostVideoActivity target;

  private View coverImgView;

  private View addressLinView;

  private View ylBtView;

  private View fbBtView;

  private View addImgView;

  @UiThread
  public PostVideoActivity_ViewBinding(PostVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required-view lookups fail when an id is missing from the layout or has the wrong type, so
   * the layout must contain every one of these views.
   */
  @UiThread
  public PostVideoActivity_ViewBinding(final PostVideoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept in a private field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.coverImg, "field 'coverImg' and method 'onViewClicked'");
    target.coverImg = Utils.castView(view, R.id.coverImg, "field 'coverImg'", ImageView.class);
    coverImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields get no listener here; returnImg's click is set by the activity
    // itself in initData.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.switchBt = Utils.findRequiredViewAsType(source, R.id.switchBt, "field 'switchBt'", Switch.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    target.schoolTxt = Utils.findRequiredViewAsType(source, R.id.schoolTxt, "field 'schoolTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SrecyclerView = Utils.findRequiredViewAsType(source, R.id.SrecyclerView, "field 'SrecyclerView'", RecyclerView.class);
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", ImageView.class);
    target.coverImg2 = Utils.findRequiredViewAsType(source, R.id.coverImg2, "field 'coverImg2'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressLin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.addressLin, "field 'addressLin'", LinearLayout.class);
    addressLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ylBt, "field 'ylBt' and method 'onViewClicked'");
    target.ylBt = Utils.castView(view, R.id.ylBt, "field 'ylBt'", TextView.class);
    ylBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbBt, "field 'fbBt' and method 'onViewClicked'");
    target.fbBt = Utils.castView(view, R.id.fbBt, "field 'fbBt'", TextView.class);
    fbBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addImg has a click handler but no field on the activity, so only the private reference holds
    // it.
    view = Utils.findRequiredView(source, R.id.addImg, "method 'onViewClicked'");
    addImgView = view;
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
    PostVideoActivity target = this.target;
    // A second unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields are cleared, so any later read of them in the activity gets null.
    target.coverImg = null;
    target.et = null;
    target.switchBt = null;
    target.addressTxt = null;
    target.schoolTxt = null;
    target.recyclerView = null;
    target.SrecyclerView = null;
    target.returnImg = null;
    target.coverImg2 = null;
    target.titleTxt = null;
    target.addressLin = null;
    target.ylBt = null;
    target.fbBt = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    addressLinView.setOnClickListener(null);
    addressLinView = null;
    ylBtView.setOnClickListener(null);
    ylBtView = null;
    fbBtView.setOnClickListener(null);
    fbBtView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
