/*
 * Connects CommonDialog's views to its fields by id and routes clicks on four views to its
 * onClick. The constructor looks up each view and throws if the layout lacks one. unbind reverses
 * this by nulling the fields and removing the click listeners, and it may run only once per
 * binding.
 */
package com.zd.kuntaibao.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.CircleImageView;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View imgCloseView;
  private View btnClearView;
  private View sendTxtView;
  private View biaoqingImgView;

  public CommonDialog_ViewBinding(CommonDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set, as CommonDialog.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener debounces repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", CircleImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", EditText.class);
    target.noneComment = Utils.findRequiredViewAsType(source, R.id.none_comment, "field 'noneComment'", LinearLayout.class);
    // sendTxt and biaoqingImg get only a click listener and no field, matching the ids in
    // onClick's annotation; the comments list is looked up separately in initCommentAdapter.
    view = Utils.findRequiredView(source, R.id.sendTxt, "method 'onClick'");
    sendTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.biaoqingImg, "method 'onClick'");
    biaoqingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgClose = null;
    target.btnClear = null;
    target.commentText = null;
    target.noneComment = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    sendTxtView.setOnClickListener(null);
    sendTxtView = null;
    biaoqingImgView.setOnClickListener(null);
    biaoqingImgView = null;
  }
}
