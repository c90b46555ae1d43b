/*
 * Draws a rounded-square progress outline. onMeasure sizes the view and puts a two-color gradient
 * on the progress paint. onDraw then traces a gray full track and overlays the gradient progress
 * clockwise from the top-left, side by side and corner by corner. Progress is curProgress /
 * maxProgress; setCurProgress triggers a redraw, setMaxProgress does not. Side boundaries and
 * corner windows are recomputed on every draw from the measured size, and while the ratio is at
 * least 1 each draw reports "4444" to the OnSelectedListener, if one is set.
 */
package com.zd.kuntaibao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zd.kuntaibao.R;

public class SquareFilletProgressView extends View {

    private String TAG = "SquareProgress";

    /**
     * width and height are set in onMeasure and read by onDraw for all geometry; maxColor is the
     * gray track color.
     */
    private int width, height, maxColor = 0xFF888888, curColor = 0xFF00FF00;

    private Paint curPaint, maxPaint;

    private int[] mColorArray;

    private Path curPath;

    private float curProgressWidth, maxProgressWidth;

    private float dotCX, dotCY;

    /**
     * Default scale is 600; curProgress / maxProgress is the filled fraction, and values at or
     * above 1 show a full loop.
     */
    private int maxProgress = 600, curProgress = 0;

    private float proWidth, proHeight; //宽，高

    /**
     * Both defaults are overwritten in onDraw: radiu2 is how far each straight side stops short of
     * a corner, radius is the side of the square box each corner arc is drawn in.
     */
    float radiu2 = 80, radius = 200; //圆角半径

    /**
     * Perimeter of the straight parts only, (proWidth + proHeight) * 2; the corner arcs add
     * nothing to it.
     */
    private float allLength ;

    /**
     * Fractions of allLength where the top, right and bottom sides end; the 99 defaults are
     * replaced on each draw before they are read.
     */
    float dangq1 = 99, dangq2 = 99, dangq3 = 99, dangq4 = 99;

    /**
     * Each flag enables the 0.1-wide progress window after a side's end, during which that
     * corner's arc grows instead of the next side.
     */
    boolean quan1 = true, quan2=true,quan3=true,quan4=true;

    public SquareFilletProgressView(Context context) {
        super(context);
        initView();
    }

    public SquareFilletProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SquareFilletProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SquareFilletProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * 初始化操作
     */
    private void initView() {
        curPaint = new Paint();
        // 3dp stroke for both paints, e.g. 9 px at density 3.
        curProgressWidth = dp2Px(3);
        curPaint.setAntiAlias(true);
        curPaint.setStyle(Paint.Style.STROKE);
        curPaint.setStrokeWidth(curProgressWidth);

        maxProgressWidth = dp2Px(3);
        maxPaint = new Paint();
        maxPaint.setAntiAlias(true);
        maxPaint.setColor(maxColor);
        maxPaint.setStyle(Paint.Style.STROKE);
        maxPaint.setStrokeWidth(maxProgressWidth);
        //渐变色
        mColorArray = new int[]{
                ContextCompat.getColor(getContext(), R.color.progress_3),
                ContextCompat.getColor(getContext(), R.color.progress_4)};
        // getMeasuredWidth() is still 0 during construction, so onMeasure rebuilds this shader
        // once a size is known.
        if (mColorArray != null && mColorArray.length > 1)//ColorArray不为空，设置渐变色
            curPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));

    }

    /**
     * 测量，宽和高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view's own measurement replaces the size super chose, and width and height are kept
        // for onDraw.
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The gradient runs vertically from y = 0 to y = measured width, and MIRROR reflects it
        // beyond that range.
        if (mColorArray != null && mColorArray.length > 1)//ColorArray不为空，设置渐变色
            curPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 400 px wide view with no padding gives contentWidth = 400, gapLeft = 40, l = 40
        // and r = 360.
        int contentWidth = width - getPaddingRight() - getPaddingLeft();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();

        int gapLeft = contentWidth / 10;
        int gapTop = contentHeight / 10;

        int l = getPaddingLeft() + gapLeft;
        int t = getPaddingTop() + gapTop;
        int r = getPaddingLeft() + contentWidth - gapLeft;
        int b = getPaddingTop() + contentHeight - gapTop;
        int l2 = getPaddingLeft() + gapLeft;
        int t2 = getPaddingTop() + contentHeight - gapTop;

        // Integer division: with r - l = 320, radiu2 = 28160 / 300 = 93 and radius = 64000 / 300 =
        // 213, both scaled from the inner width only.
        radiu2 = (r - l) * 88 / 300;
        radius = (r - l) * 200 / 300;

        // Straight lengths left after trimming radiu2 at both ends; for a 400x400 view both are
        // 320 - 186 = 134.
        proWidth = (r - l) - (2 * radiu2);
        proHeight = (b - t) - (2 * radiu2);

        // Gray track: four separate sides, each begun with moveTo so no line joins them across a
        // corner.
        Path maxPath = new Path();
        maxPath.moveTo( l + radiu2, t);
        maxPath.lineTo(r - radiu2, t);
        maxPath.moveTo(r, t + radiu2);
        maxPath.lineTo(r, b - radiu2);
        maxPath.moveTo(r - radiu2, b);
        maxPath.lineTo(l2 + radiu2, t2);
        maxPath.moveTo(l2, t2 - radiu2);
        maxPath.lineTo(l, t + radiu2);

        canvas.drawPath(maxPath, maxPaint);

        // Corner arcs in clockwise order: top-right from 275 degrees, bottom-right from 365 (the
        // same as 5), bottom-left from 90, top-left from 180, each sweeping 90.
        RectF rectf2=new RectF(r-radius, t ,r, t+radius);
        //右上
        canvas.drawArc(rectf2, 275, 90,false,maxPaint);

        RectF rectf3=new RectF(r-radius, b-radius, r, b);
        canvas.drawArc(rectf3, 365, 90,false, maxPaint);

        RectF rectf4=new RectF(l2, t2-radius, l2+radius, t2);
        canvas.drawArc(rectf4, 90, 90,false, maxPaint);

        RectF rectf5=new RectF(l, t, l+radius, t+radius);
        canvas.drawArc(rectf5, 180, 90,false, maxPaint);

        // For the 400x400 example, allLength = 536, so dangq1 = 0.25, dangq2 = 0.5 and dangq3 =
        // 0.75.
        allLength = (proWidth + proHeight) * 2;
        curPath = new Path();
        dangq1 = proWidth/allLength;
        dangq2 = (proWidth+proHeight)/allLength;
        dangq3 = (proWidth * 2 + proHeight)/allLength;
        dangq4 = 0.99f;

        // Float division; if maxProgress is 0, a positive curProgress gives Infinity and reaches
        // the full-loop branch, while 0 / 0 gives NaN and falls to the empty branch.
        float dangqian = (float)curProgress/maxProgress;

        // Branches are tested in order, and each draws every earlier side and corner in full plus
        // the part in progress.
        if(dangqian > 0){
            if(dangqian < (proWidth / allLength) ){
                //上边
                dotCX = (allLength * curProgress) / maxProgress + l;
                dotCY = t;
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(dotCX + radiu2, dotCY);

            }else if(quan1 && dangqian > dangq1 && dangqian < dangq1 + 0.1){
                //拐角处的圆弧随进度展开
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);

                // The sweep reduces to (dangqian - dangq1) / 0.1 * 90, e.g. 0.3 - 0.25 gives 45
                // degrees, while the top side stays full.
                canvas.drawArc(rectf2, 275, (int) ((0.1-(dangq1 + 0.1 - dangqian))/0.1*90),false, curPaint);

            }else if(dangqian <= (proHeight + proWidth) / allLength){
                //到右边
                dotCX = r;
                // A ratio exactly equal to dangq1 fails both strict tests above and lands here
                // with a zero-length right line; after the corner window the right line resumes at
                // about 0.1 * allLength long.
                dotCY = (allLength * curProgress / maxProgress + t) - proWidth;
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                canvas.drawArc(rectf2, 275, 90,false, curPaint);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(dotCX, dotCY + radiu2);

            }else if(quan2 && dangqian > dangq2 && dangqian < dangq2 + 0.1){
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                canvas.drawArc(rectf2, 275, 90,false, curPaint);

                // Same window rule for the bottom-right arc, measured from dangq2.
                canvas.drawArc(rectf3, 365, (int) ((0.1-(dangq2 + 0.1 - dangqian))/0.1*90),false, curPaint);

            }else if(dangqian < (proWidth * 2 + proHeight) / allLength){
                //到下面
                dotCX = l + allLength - proHeight -(allLength * curProgress / maxProgress);
                dotCY = (b);
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                canvas.drawArc(rectf2, 275, 90,false,curPaint);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                canvas.drawArc(rectf3, 365, 90,false, curPaint);
                curPath.moveTo(r - radiu2, b);
                curPath.lineTo(dotCX + radiu2, dotCY);

            }else if(quan3 && dangqian > dangq3 && dangqian < dangq3 + 0.1){
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                curPath.moveTo(r - radiu2, b);
                curPath.lineTo(l2 + radiu2, t2);
                canvas.drawArc(rectf2, 275, 90,false,curPaint);
                canvas.drawArc(rectf3, 365, 90,false,curPaint);

                // The bottom-left arc grows over the 0.1 window after dangq3.
                canvas.drawArc(rectf4, 90, (int) ((0.1-(dangq3 + 0.1 - dangqian))/0.1*90),false, curPaint);

            }else if(dangqian < 1){
                //到左边
                dotCX = l;
                // dotCY moves up from b - radiu2 at dangq3 toward t + radiu2 as the ratio nears 1.
                dotCY = t + allLength - (allLength * curProgress / maxProgress);
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                canvas.drawArc(rectf2, 275, 90,false, curPaint);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                canvas.drawArc(rectf3, 365, 90,false, curPaint);
                curPath.moveTo(r - radiu2, b);
                curPath.lineTo(l2 + radiu2, t2);
                canvas.drawArc(rectf4, 90, 90,false, curPaint);
                curPath.moveTo(l2, t2 - radiu2);
                curPath.lineTo(dotCX, dotCY+radiu2);

            }else if(quan4 && dangqian > dangq4 && dangqian < 1){
                curPath.moveTo(l+radiu2, t);
                curPath.lineTo(r - radiu2, t);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                curPath.moveTo(r - radiu2, b);
                curPath.lineTo(l2 + radiu2, t2);
                curPath.moveTo(l2, t2 - radiu2);
                curPath.lineTo(l, t + radiu2);
                canvas.drawArc(rectf2, 275, 90,false,curPaint);
                canvas.drawArc(rectf3, 365, 90,false,curPaint);
                canvas.drawArc(rectf4, 90, 90,false,curPaint);

                canvas.drawArc(rectf5, 180, (int) ((0.1-(dangq4 + 0.1 - dangqian))/0.1*90),false, curPaint);

            }else if(dangqian >= 1){
                //走完一圈
                curPath.moveTo(l + radiu2, t);
                curPath.lineTo(r - radiu2, t);
                canvas.drawArc(rectf2, 275, 90,false, curPaint);
                curPath.moveTo(r, t + radiu2);
                curPath.lineTo(r, b - radiu2);
                canvas.drawArc(rectf3, 365, 90,false, curPaint);
                curPath.moveTo(r - radiu2, b);
                curPath.lineTo(l2 + radiu2, t2);
                canvas.drawArc(rectf4, 90, 90,false, curPaint);
                curPath.moveTo(l2, t2 - radiu2);
                curPath.lineTo(l, t + radiu2);
                canvas.drawArc(rectf5, 180, 90,false, curPaint);
                // Runs on every redraw while the ratio is at least 1, not only the first time it
                // reaches 1.
                if (onSelectedListener != null) {
                    onSelectedListener.getData("4444");
                }
            }

            // Straight segments are drawn here, after the arcs drawn directly above, all with the
            // gradient paint.
            canvas.drawPath(curPath, curPaint);
        }else{
            // Zero, negative or NaN progress shows only the gray track; curPath is not drawn in
            // this branch.
            dotCX = l;
            dotCY = t;

            curPath.lineTo(l, t);
        }

    }

    /**
     * 根据xml的设定获取宽度
     * 1、具体的值   2、wrap_content
     * 3、match_parent
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        // 经过父布局的指定，该控件得到的尺寸和模式
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);// 通信得到的宽度模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 控件的宽度

        int width = getPaddingLeft() + getPaddingRight();

        switch (widthModel) {
            case MeasureSpec.EXACTLY:
                result = widthSize;//精确
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the larger of padding plus suggested minimum and the offered size,
                // so wrap_content fills all the space the parent allows.
                result = Math.max(width + getSuggestedMinimumWidth(), widthSize);//wrap_content
                break;
            case MeasureSpec.UNSPECIFIED:
                result = width + getSuggestedMinimumWidth();
                break;
        }
        return result;

    }

    /**
     * 设置当前的进度
     * @param curProgress
     */
    public void setCurProgress(int curProgress) {
        // Redraws at once; there is no clamping, so values above maxProgress show a full loop and
        // negative ones an empty track.
        this.curProgress = curProgress;
        invalidate();//重新绘制View
    }

    /**
     * 设置最大进度
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        // No invalidate here, so set the maximum before calling setCurProgress for the change to
        // appear in the same redraw.
        this.maxProgress = maxProgress;
    }

    /**
     * 根据xml的设定获取高度
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        // 经过父布局的指定，该控件得到的尺寸和模式
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);// 通信得到的高度度模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);// 控件的高度

        int height = getPaddingBottom() + getPaddingTop();

        switch (heightModel) {
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // Same rule as measureWidth, applied to the vertical spec.
                result = Math.max(height + getSuggestedMinimumHeight(), heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = height + getSuggestedMinimumHeight();
                break;
        }
        return result;
    }


    /**
     * dp 2 px
     *
     * @param dpVal
     */
    private float dp2Px(float dpVal) {
        // Multiplies by display density, e.g. 3dp at density 2 gives 6 px.
        return dpVal * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Receives "4444" from onDraw while progress is full; when null, no callback is made.
     */
    OnSelectedListener onSelectedListener;
    public void setOnSelectedListener(OnSelectedListener onSelectedListener){
        this.onSelectedListener = onSelectedListener;
    }
    /**
     * Callback for the full-loop state; in this class msg is always "4444".
     */
    public interface  OnSelectedListener{
        void getData(String msg);
    }
}
