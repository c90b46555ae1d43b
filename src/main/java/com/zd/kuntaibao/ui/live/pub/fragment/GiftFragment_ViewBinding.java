/*
 * Links GiftFragment's recyclerView and noTxt to views in the inflated root, and fails if either
 * id is missing or has the wrong type. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.zd.kuntaibao.ui.live.pub.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noTxt = Utils.findRequiredViewAsType(source, R.id.noTxt, "field 'noTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noTxt = null;
  }
}
