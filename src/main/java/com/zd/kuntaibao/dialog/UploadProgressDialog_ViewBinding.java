/*
 * Assigns an UploadProgressDialog's progressBar and jinduTxt fields from the views in its window,
 * and sets them back to null on unbind. The dialog can therefore use both fields only between
 * binding and unbinding.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;

public class UploadProgressDialog_ViewBinding implements Unbinder {
  private UploadProgressDialog target;

  public UploadProgressDialog_ViewBinding(UploadProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadProgressDialog_ViewBinding(UploadProgressDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has the wrong
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.jinduTxt = Utils.findRequiredViewAsType(source, R.id.jinduTxt, "field 'jinduTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.jinduTxt = null;
  }
}
