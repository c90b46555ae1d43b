/*
 * Plays a one-off like pop: each start call adds a heart ImageView at the given margins, animates
 * it and then removes it. The heart is held at zero scale and, 300 ms later, grows from 0 to 1,
 * then grows to 1.5 while fading to 0.1. It is removed when the set ends, about 1.3 s after start.
 * Calls can overlap, since each one has its own view and AnimatorSet.
 */
package com.zd.kuntaibao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 小心心弹出的自定义的view
 */

public class MyDianZan extends RelativeLayout {
    /**
     * Container width in pixels. Each heart is half of this, 150 by 150 px.
     */
    private int defoutWidth = 300;
    private long mDuration = 500;
    /**
     * Created on the constructing thread, so the delayed animation start runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    public MyDianZan(Context context) {
        super(context);
        initFrameLayout();
    }


    public MyDianZan(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameLayout();
    }

    /**
     * 初始化RelativeLayout的width和height值
     */
    private void initFrameLayout() {
        // Fixes the width at defoutWidth px and lets the height wrap its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(defoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * 动态代码生成View，方便动画的管理
     */
    private ImageView createHeartView(int topMargin, int leftMargin, int drawableId) {
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(defoutWidth / 2, defoutWidth / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        imageView.setLayoutParams(params);
        imageView.setImageResource(drawableId);
        return imageView;
    }

    /**
     * 开始执行child端绘制动画逻辑
     */
    public void start(int topMargin, int leftMargin, int drawableId) {
        final ImageView heartView = createHeartView(topMargin, leftMargin, drawableId);
        heartView.setScaleX(0f);
        heartView.setScaleY(0f);
        addView(heartView);
        final AnimatorSet animatorSet = new AnimatorSet();
        Animator scaleAnim = createScale1(heartView);
        Animator scaleXY = createScale(heartView);
        Animator aAlpha = createAlpha(heartView);
        // The pop-in from 0 to 1 runs first; the growth from 1 to 1.5 and the fade from 1 to 0.1
        // follow together. Each lasts 500 ms.
        animatorSet.play(scaleXY).after(scaleAnim)
                .with(aAlpha);

        // The heart is added at once, but its animation begins 300 ms later. Until then it is
        // held at zero scale.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 300);
        //动画结束后移除心形View
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(heartView);
            }
        });
    }


    /**
     * Fades from full to 10% opacity with acceleration, so most of the fade happens near the end.
     */
    private Animator createAlpha(ImageView heartView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heartView, "alpha", 1f, 0.1f);
        alpha.setDuration(mDuration);
        alpha.setInterpolator(new AccelerateInterpolator());
        return alpha;
    }


    /**
     * 缩放变大时动画
     */
    private Animator createScale(ImageView heartView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 1f, 1.5f);
        // X and Y scale together, so the heart keeps its proportions while growing.
        AnimatorSet animatorSet = new AnimatorSet();
        //动画时长
        animatorSet.setDuration(mDuration);
        //插值器
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        return animatorSet;
    }

    /**
     * @return 生成的初始动画
     */
    private Animator createScale1(ImageView heartView) {
        // Both axes start at 0, matching the zero scale set in start, so the heart never shows at
        // full size before the pop.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        //动画时长
        animatorSet.setDuration(mDuration);
        //插值器
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        return animatorSet;
    }



}
