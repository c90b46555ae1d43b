/*
 * Draws a horizontal dotted line as a row of filled circles, centred vertically in a view whose
 * height is fixed at 10 dp. Radius, spacing, dot colour and background colour come from XML
 * attributes when present. Otherwise they default to 1 dp, 6 dp, #d1d1d1 and transparent.
 */
package com.zd.kuntaibao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zd.kuntaibao.R;

public class PointDividerView extends View {

    private Paint mPaint;
    private Context mContext;
    private float radius;//圆点的半径
    private float dividerWidth;//圆点间的距离
    private int mColor, mBackgroundColor;

    public PointDividerView(Context context) {
        super(context);
        init(context, null);
    }

    public PointDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PointDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is forced to 10 dp whatever the parent asks for.
        int height = dip2px(10);
        setMeasuredDimension(widthMeasureSpec, height);
    }

    protected void init(Context context, AttributeSet attrs) {
        mContext = context;
        mPaint = new Paint();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PointDividerView);
            // Attribute indices read here: 3 is the radius, 1 the spacing, 2 the dot colour and 0
            // the background.
            radius = array.getDimension(3, dip2px(1));
            dividerWidth = array.getDimension(1, dip2px(6));
            mColor = array.getColor(2, Color.parseColor("#d1d1d1"));
            mBackgroundColor = array.getColor(0, 0x00000000);
            array.recycle();
        } else {
            radius = dip2px(1);
            dividerWidth = dip2px(6);
            mColor = Color.parseColor("#d1d1d1");
            mBackgroundColor = 0x00000000;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mBackgroundColor);

        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int centerY = height / 2;
        // Dots start one radius in from the left and step by dividerWidth, centre to centre, while
        // the centre stays more than a radius from the right edge. Example: radius 2 px, spacing
        // 12 px and width 50 px give centres at 2, 14, 26 and 38; the next, 50, fails 50 < 48.
        for (float cx = radius; cx < width - radius; cx = cx + dividerWidth) {
            canvas.drawCircle(cx, centerY, radius, mPaint);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 1 dp at density 1.5 gives 2
        // px.
        return (int) (dpValue * scale + 0.5f);
    }
}
