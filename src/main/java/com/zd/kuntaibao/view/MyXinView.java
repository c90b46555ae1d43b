/*
 * Floats a heart up and away. Each start call adds a 50 by 50 px ImageView at the given margins
 * and runs five 3000 ms animations together: it rises 300 px, sways sideways, rocks in rotation,
 * shrinks to half size and fades to 10% opacity. The view is removed when the set ends. Sway and
 * rocking sizes are drawn at random for each heart, so repeated calls give different paths.
 */
package com.zd.kuntaibao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 小心心弹出的自定义的view
 */

public class MyXinView extends RelativeLayout {
    /**
     * Container width in px. Hearts are half of this, and the sideways sway is at most a quarter
     * of it.
     */
    private int defoutWidth = 100;
    private long mDuration = 3000;

    public MyXinView(Context context) {
        super(context);
        initFrameLayout();
    }


    public MyXinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameLayout();
    }

    /**
     * 初始化RelativeLayout的width和height值
     */
    private void initFrameLayout() {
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
        addView(heartView);
        final AnimatorSet animatorSet = new AnimatorSet();

        Animator translationX = createTranslationX(heartView);
        Animator translationY = createTranslationY(heartView);
        Animator scaleXY = createScale(heartView);
        Animator rotation = createRotation(heartView);
        Animator animAlpha = createAlpha(heartView);
        animatorSet.play(translationX).with(translationY)
                .with(scaleXY).with(rotation).with(animAlpha);

        // The end listener is attached just after start, which is still long before the 3000 ms
        // end, so removal is not missed.
        animatorSet.start();
        //动画结束后移除心形View
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(heartView);
            }
        });
    }


    private Animator createAlpha(ImageView heartView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heartView, "alpha", 1f, 0.1f);
        alpha.setDuration(mDuration);
        alpha.setInterpolator(new AccelerateInterpolator());
        return alpha;
    }


    private Animator createRotation(ImageView heartView) {
        // CycleInterpolator turns the 0-to-angle range into a sine wave. The heart therefore rocks
        // back and forth by up to a random angle below 20 degrees, for a random number of cycles
        // below 6.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(heartView, "rotation", 0f, (float) (20 * Math.random()));
        rotation.setDuration(mDuration);

        rotation.setInterpolator(new CycleInterpolator((float) (6 * Math.random())));
        return rotation;
    }

    /**
     * 缩放变小时动画
     */
    private Animator createScale(ImageView heartView) {
        // Shrinks both axes from 1 to 0.5 over the same 3000 ms, so the heart keeps its shape.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        //动画时长
        animatorSet.setDuration(mDuration);
        //插值器
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        return animatorSet;
    }


    /**
     * 移动动画
     */
    private Animator createTranslationY(ImageView heartView) {
        // A negative translationY moves the heart up by 300 px. Acceleration makes it start slowly
        // and then speed up.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(heartView, "translationY", 0f, -300f);
        translationY.setDuration(mDuration);
        translationY.setInterpolator(new AccelerateInterpolator());
        return translationY;
    }

    /**
     * 水平移动
     */
    private Animator createTranslationX(ImageView heartView) {
        // The amplitude is random and below 25 px (100 × random / 4). With the cycle interpolator,
        // the heart swings to both sides of its start instead of moving one way.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(heartView, "translationX", 0f, (float) (defoutWidth * Math.random() / 4));
        translationX.setDuration(mDuration);
        translationX.setInterpolator(new CycleInterpolator((float) (3 * Math.random())));

        return translationX;
    }


}
