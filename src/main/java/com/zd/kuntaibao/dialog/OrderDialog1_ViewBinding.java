/*
 * Fills OrderDialog1's view fields from a layout (cover, price, quantity, both quantity buttons,
 * buy button and SKU list) and routes taps on the three buttons to onViewClicked through
 * debouncing listeners. The dialog fields are set in the constructor and cleared in unbind, which
 * also detaches the listeners it kept references to.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class OrderDialog1_ViewBinding implements Unbinder {
  private OrderDialog1 target;

  private View removeImgView;

  private View addImgView;

  private View buyBtView;

  /**
   * Looks views up in the window's decor view, so the content view must already be set.
   */
  public OrderDialog1_ViewBinding(OrderDialog1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view has another type, so the layout must
   * contain all seven ids with matching classes.
   */
  public OrderDialog1_ViewBinding(final OrderDialog1 target, View source) {
    this.target = target;

    View view;
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    // Buttons are kept twice, once as typed dialog fields and once in this binding, so that unbind
    // can still remove the listener.
    view = Utils.findRequiredView(source, R.id.removeImg, "field 'removeImg' and method 'onViewClicked'");
    target.removeImg = Utils.castView(view, R.id.removeImg, "field 'removeImg'", ImageView.class);
    removeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quantityTxt = Utils.findRequiredViewAsType(source, R.id.quantityTxt, "field 'quantityTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyBt, "field 'buyBt' and method 'onViewClicked'");
    target.buyBt = Utils.castView(view, R.id.buyBt, "field 'buyBt'", Button.class);
    buyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local variable so that the fields can be nulled after this.target is cleared.
    OrderDialog1 target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.priceTxt = null;
    target.removeImg = null;
    target.quantityTxt = null;
    target.addImg = null;
    target.buyBt = null;
    target.recyclerView = null;

    // Detaches the listeners so the views stop calling the dialog.
    removeImgView.setOnClickListener(null);
    removeImgView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    buyBtView.setOnClickListener(null);
    buyBtView = null;
  }
}
