/*
 * Binds AnchorRenZhengActivity's views into its fields and sends clicks on four of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each id in the source view,
 * casts it where the field has a type, and keeps every clicked view in its own field so unbind can
 * detach its listener. unbind nulls the activity's fields and the listeners before the base unbind
 * runs, and a second call throws IllegalStateException.
 */
package com.zd.kuntaibao.ui.authentication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity_ViewBinding;

public class AnchorRenZhengActivity_ViewBinding extends BaseHeadActivity_ViewBinding {
  /**
   * Cleared on the first unbind; a null here means the bindings were already released.
   */
  private AnchorRenZhengActivity target;

  /**
   * Clicked views are held only so unbind can remove their listeners; checkboxLin and xieyiLin
   * have no activity field at all.
   */
  private View view7f0905ad;

  private View view7f09051b;

  private View view7f0900de;

  private View view7f090615;

  public AnchorRenZhengActivity_ViewBinding(AnchorRenZhengActivity target) {
    // Searching the decor view means the activity's content must already be set, since each
    // required lookup fails on an id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorRenZhengActivity_ViewBinding(final AnchorRenZhengActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // Looked up once and used twice: cast into the upTxt field and given the click listener.
    view = Utils.findRequiredView(source, R.id.upTxt, "field 'upTxt' and method 'onViewClicked'");
    target.upTxt = Utils.castView(view, R.id.upTxt, "field 'upTxt'", TextView.class);
    view7f0905ad = view;
    // The debouncing listener filters rapid repeated clicks before doClick passes the clicked view
    // on to the activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tijaoTxt, "field 'tijaoTxt' and method 'onViewClicked'");
    target.tijaoTxt = Utils.castView(view, R.id.tijaoTxt, "field 'tijaoTxt'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Only the click is bound here, so this view is reachable only through view7f0900de.
    view = Utils.findRequiredView(source, R.id.checkboxLin, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyiLin, "method 'onViewClicked'");
    view7f090615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorRenZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.upTxt = null;
    target.phoneEt = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.tijaoTxt = null;
    target.checkbox = null;

    // Removing the listeners stops these views from calling into the released activity.
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090615.setOnClickListener(null);
    view7f090615 = null;

    super.unbind();
  }
}
