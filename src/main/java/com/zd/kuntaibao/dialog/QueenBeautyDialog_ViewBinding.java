/*
 * Connects QueenBeautyDialog's annotated fields to views in its window and routes taps on myTxt
 * and ljTxt to onViewClicked; unbind reverses this. The one-argument constructor searches the
 * decor view, so the content view must be set before binding, and a missing or wrongly typed view
 * fails at binding time rather than later.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class QueenBeautyDialog_ViewBinding implements Unbinder {
  private QueenBeautyDialog target;

  private View myTxtClick;
  private View ljTxtClick;

  public QueenBeautyDialog_ViewBinding(QueenBeautyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueenBeautyDialog_ViewBinding(final QueenBeautyDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception ButterKnife throws when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.myTxt, "field 'myTxt' and method 'onViewClicked'");
    target.myTxt = Utils.castView(view, R.id.myTxt, "field 'myTxt'", TextView.class);
    myTxtClick = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a second click arriving
    // before the first is handled; onViewClicked adds its own repeat check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ljTxt, "field 'ljTxt' and method 'onViewClicked'");
    target.ljTxt = Utils.castView(view, R.id.ljTxt, "field 'ljTxt'", TextView.class);
    ljTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.valueTxt = Utils.findRequiredViewAsType(source, R.id.valueTxt, "field 'valueTxt'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QueenBeautyDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTxt = null;
    target.ljTxt = null;
    target.valueTxt = null;
    target.seekBar = null;
    target.recyclerView = null;
    target.recyclerView1 = null;

    // Listeners are removed so the views no longer reference the dialog.
    myTxtClick.setOnClickListener(null);
    myTxtClick = null;
    ljTxtClick.setOnClickListener(null);
    ljTxtClick = null;
  }
}
