/*
 * Wires the views of AliStartLiveBroadcastActivity to the activity's fields and sends their clicks
 * to one handler, using ButterKnife's runtime helpers. The constructor looks up each view by id
 * and casts it to the field's type. For clickable views it also installs a
 * DebouncingOnClickListener that calls target.onViewClicked with the clicked view, and keeps that
 * view in a private field. unbind may be called once after construction: it nulls each bound field
 * on the activity, then detaches the stored listeners and drops the references.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.view.CircleImageView;
import com.zd.kuntaibao.view.GiftEffectsView;
import com.zd.kuntaibao.view.MyDanmuView;
import com.zd.kuntaibao.view.MyDianZan;
import com.zd.kuntaibao.view.MyXinView;
import com.zd.kuntaibao.view.giftlistview.GiftItemLayout;
import com.zd.kuntaibao.view.giftlistview.GiftRootLayout;

public class AliStartLiveBroadcastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as the marker for "already cleared",
   * so a second unbind throws IllegalStateException.
   */
  private AliStartLiveBroadcastActivity target;

  /**
   * Each of these thirteen fields keeps a view whose listener the constructor set, one per
   * setOnClickListener call. unbind removes exactly those listeners, so any new click binding
   * needs its own field here and matching lines in unbind.
   */
  private View coverImgClickView;
  private View flipLinClickView;
  private View close1ClickView;
  private View beautyLinClickView;
  private View flipImgClickView;
  private View lbImgClickView;
  private View shareImgClickView;
  private View fanhuiBtClickView;
  private View closeImgClickView;
  private View liveTxtClickView;
  private View circleTxtClickView;
  private View zbxyTxtClickView;
  private View publishLinClickView;

  /**
   * Searches from the window's decor view, so every required id must already be in the activity's
   * view hierarchy when this runs. A lookup made before the content view is set fails with an
   * exception.
   */
  public AliStartLiveBroadcastActivity_ViewBinding(AliStartLiveBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root to search from, so the ids are looked up under source instead of the
   * whole window.
   */
  public AliStartLiveBroadcastActivity_ViewBinding(final AliStartLiveBroadcastActivity target,
      View source) {
    this.target = target;

    // One temporary is reused for every lookup. Each block attaches its listener and stores the
    // view in its *ClickView field before the next lookup overwrites the temporary.
    View view;
    // findRequiredView throws when the id is absent; the description string names both the field
    // and the handler because this view serves both and goes into the error message.
    view = Utils.findRequiredView(source, R.id.coverImg, "field 'coverImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws otherwise, so the type given
    // here must match both the field's declared type and the layout.
    target.coverImg = Utils.castView(view, R.id.coverImg, "field 'coverImg'", ImageView.class);
    coverImgClickView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so two rapid
    // taps produce one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked, which must distinguish callers
        // by v's id. A new click binding therefore needs a matching case there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flipLin, "field 'flipLin' and method 'onViewClicked'");
    target.flipLin = Utils.castView(view, R.id.flipLin, "field 'flipLin'", LinearLayout.class);
    flipLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close1, "field 'close1' and method 'onViewClicked'");
    target.close1 = Utils.castView(view, R.id.close1, "field 'close1'", ImageView.class);
    close1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beautyLin, "field 'beautyLin' and method 'onViewClicked'");
    target.beautyLin = Utils.castView(view, R.id.beautyLin, "field 'beautyLin'", LinearLayout.class);
    beautyLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, and is used for views that
    // only need a field and no click listener.
    target.page1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'page1'", RelativeLayout.class);
    target.danmuView = Utils.findRequiredViewAsType(source, R.id.danmuView, "field 'danmuView'", MyDanmuView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.page2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'page2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.flipImg, "field 'flipImg' and method 'onViewClicked'");
    target.flipImg = Utils.castView(view, R.id.flipImg, "field 'flipImg'", ImageView.class);
    flipImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbImg, "field 'lbImg' and method 'onViewClicked'");
    target.lbImg = Utils.castView(view, R.id.lbImg, "field 'lbImg'", ImageView.class);
    lbImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    shareImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3 = Utils.findRequiredViewAsType(source, R.id.page3, "field 'page3'", LinearLayout.class);
    target.et_send_message = Utils.findRequiredViewAsType(source, R.id.et_send_message, "field 'et_send_message'", EditText.class);
    target.tv_reason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tv_reason1'", TextView.class);
    // Bound as EditText, so the layout's tv_introduction must be an EditText or a subclass,
    // otherwise the cast check throws at construction.
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", EditText.class);
    target.giftRoot = Utils.findRequiredViewAsType(source, R.id.giftRoot, "field 'giftRoot'", GiftRootLayout.class);
    target.timer1 = Utils.findRequiredViewAsType(source, R.id.timer1, "field 'timer1'", Chronometer.class);
    // Bound as a Button; the click handling is the same as for the image and layout views above,
    // only the cast type differs.
    view = Utils.findRequiredView(source, R.id.fanhuiBt, "field 'fanhuiBt' and method 'onViewClicked'");
    target.fanhuiBt = Utils.castView(view, R.id.fanhuiBt, "field 'fanhuiBt'", Button.class);
    fanhuiBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    closeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.firstItemLayout = Utils.findRequiredViewAsType(source, R.id.firstItemLayout, "field 'firstItemLayout'", GiftItemLayout.class);
    target.lastItemLayout = Utils.findRequiredViewAsType(source, R.id.lastItemLayout, "field 'lastItemLayout'", GiftItemLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.shujuRel = Utils.findRequiredViewAsType(source, R.id.shujuRel, "field 'shujuRel'", RelativeLayout.class);
    target.guankanhuibiBt = Utils.findRequiredViewAsType(source, R.id.guankanhuibiBt, "field 'guankanhuibiBt'", Button.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    // headImg1 and headImg2 are custom CircleImageView types, so the layout must declare that
    // class for both ids or the cast fails.
    target.headImg1 = Utils.findRequiredViewAsType(source, R.id.headImg1, "field 'headImg1'", CircleImageView.class);
    target.headImg2 = Utils.findRequiredViewAsType(source, R.id.headImg2, "field 'headImg2'", CircleImageView.class);
    target.idTxt = Utils.findRequiredViewAsType(source, R.id.idTxt, "field 'idTxt'", TextView.class);
    target.reduTxt = Utils.findRequiredViewAsType(source, R.id.reduTxt, "field 'reduTxt'", TextView.class);
    // The field name and the id differ: mPreviewView is bound to R.id.push_container. Renaming
    // either side must keep this pairing, because the string is only used in error messages.
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.push_container, "field 'mPreviewView'", SurfaceView.class);
    // xinView is checked as MyDianZan, while xinView1 below is checked as MyXinView. The class
    // passed in each call is what the layout must provide for that id.
    target.xinView = Utils.findRequiredViewAsType(source, R.id.xinView, "field 'xinView'", MyDianZan.class);
    target.reduTxt1 = Utils.findRequiredViewAsType(source, R.id.reduTxt1, "field 'reduTxt1'", TextView.class);
    target.renshuTxt = Utils.findRequiredViewAsType(source, R.id.renshuTxt, "field 'renshuTxt'", TextView.class);
    target.zanshiTxt = Utils.findRequiredViewAsType(source, R.id.zanshiTxt, "field 'zanshiTxt'", TextView.class);
    // The ids use audience_numTxt and audience_recyclerView, while the fields are camelCase; the
    // mapping lives only in these two lines.
    target.audienceNumTxt = Utils.findRequiredViewAsType(source, R.id.audience_numTxt, "field 'audienceNumTxt'", TextView.class);
    target.audienceRecyclerView = Utils.findRequiredViewAsType(source, R.id.audience_recyclerView, "field 'audienceRecyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.gift_effects = Utils.findRequiredViewAsType(source, R.id.gift_effects, "field 'gift_effects'", GiftEffectsView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liveTxt, "field 'liveTxt' and method 'onViewClicked'");
    target.liveTxt = Utils.castView(view, R.id.liveTxt, "field 'liveTxt'", TextView.class);
    liveTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleTxt, "field 'circleTxt' and method 'onViewClicked'");
    target.circleTxt = Utils.castView(view, R.id.circleTxt, "field 'circleTxt'", TextView.class);
    circleTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeLin = Utils.findRequiredViewAsType(source, R.id.typeLin, "field 'typeLin'", LinearLayout.class);
    target.dataLin = Utils.findRequiredViewAsType(source, R.id.dataLin, "field 'dataLin'", LinearLayout.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.passLin = Utils.findRequiredViewAsType(source, R.id.passLin, "field 'passLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zbxyTxt, "field 'zbxyTxt' and method 'onViewClicked'");
    target.zbxyTxt = Utils.castView(view, R.id.zbxyTxt, "field 'zbxyTxt'", TextView.class);
    zbxyTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xinView1 = Utils.findRequiredViewAsType(source, R.id.xinView1, "field 'xinView1'", MyXinView.class);
    // publishLin has no field on the activity, only a click listener. That is why the description
    // mentions just the method and no castView call follows.
    view = Utils.findRequiredView(source, R.id.publishLin, "method 'onViewClicked'");
    publishLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before doing anything else. Any later unbind
    // then sees null and throws instead of clearing twice.
    AliStartLiveBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity no longer holds these views
    // after unbinding. This list must stay in step with the assignments above.
    target.coverImg = null;
    target.flipLin = null;
    target.close1 = null;
    target.beautyLin = null;
    target.page1 = null;
    target.danmuView = null;
    target.scrollView = null;
    target.page2 = null;
    target.flipImg = null;
    target.lbImg = null;
    target.shareImg = null;
    target.page3 = null;
    target.et_send_message = null;
    target.tv_reason1 = null;
    target.tv_introduction = null;
    target.giftRoot = null;
    target.timer1 = null;
    target.fanhuiBt = null;
    target.closeImg = null;
    target.firstItemLayout = null;
    target.lastItemLayout = null;
    target.timeTxt = null;
    target.shujuRel = null;
    target.guankanhuibiBt = null;
    target.nameTxt = null;
    target.headImg1 = null;
    target.headImg2 = null;
    target.idTxt = null;
    target.reduTxt = null;
    target.mPreviewView = null;
    target.xinView = null;
    target.reduTxt1 = null;
    target.renshuTxt = null;
    target.zanshiTxt = null;
    target.audienceNumTxt = null;
    target.audienceRecyclerView = null;
    target.relativeLayout = null;
    target.gift_effects = null;
    target.topLin = null;
    target.liveTxt = null;
    target.circleTxt = null;
    target.typeLin = null;
    target.dataLin = null;
    target.passEt = null;
    target.passLin = null;
    target.zbxyTxt = null;
    target.xinView1 = null;

    // Removing each listener before dropping the reference stops the views from calling
    // onViewClicked on the activity after unbinding. The *ClickView fields are nulled so this
    // binding object holds no views either.
    coverImgClickView.setOnClickListener(null);
    coverImgClickView = null;
    flipLinClickView.setOnClickListener(null);
    flipLinClickView = null;
    close1ClickView.setOnClickListener(null);
    close1ClickView = null;
    beautyLinClickView.setOnClickListener(null);
    beautyLinClickView = null;
    flipImgClickView.setOnClickListener(null);
    flipImgClickView = null;
    lbImgClickView.setOnClickListener(null);
    lbImgClickView = null;
    shareImgClickView.setOnClickListener(null);
    shareImgClickView = null;
    fanhuiBtClickView.setOnClickListener(null);
    fanhuiBtClickView = null;
    closeImgClickView.setOnClickListener(null);
    closeImgClickView = null;
    liveTxtClickView.setOnClickListener(null);
    liveTxtClickView = null;
    circleTxtClickView.setOnClickListener(null);
    circleTxtClickView = null;
    zbxyTxtClickView.setOnClickListener(null);
    zbxyTxtClickView = null;
    publishLinClickView.setOnClickListener(null);
    publishLinClickView = null;
  }
}
