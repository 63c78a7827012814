/*
 * Draws one dashed horizontal line across the vertical middle of the view. It is stroked with a
 * left-to-right gradient that holds the first colour up to 30% of the width, blends to the second
 * by 70% and holds that to the end. The gradient is rebuilt on every size change and whenever
 * setColors replaces the colours.
 */
package com.peldevia.yzwwj.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.yzwwj.R;

public class DashLineView extends View {

    private Paint mPaint;
    private Path mPath;
    private int[] colors;
    /**
     * Dash phase; 0 starts the 10-pixel dash, 5-pixel gap pattern at the left edge.
     */
    int count = 0;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, count));
        mPath = new Path();

        //渐变色
        int color1 = ContextCompat.getColor(getContext(), R.color.app_pink);
        int color2 = ContextCompat.getColor(getContext(), R.color.app_blue);
        // Each colour appears twice so that, with the stops 0, 0.3, 0.7 and 1, both ends stay
        // solid.
        colors = new int[]{color1, color1, color2, color2};
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Integer halving, e.g. a height of 15 puts the line at y = 7.
        int cy = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0, cy);
        mPath.lineTo(getWidth(), cy);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //渐变色
        Shader shader = new LinearGradient(0, 0, getWidth(), 0, colors, new float[]{0f, 0.3f, 0.7f, 1f}, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

    public void setColors(int colorRes1, int colorRes2) {
        int color1 = ContextCompat.getColor(getContext(), colorRes1);
        int color2 = ContextCompat.getColor(getContext(), colorRes2);
        colors[0] = color1;
        colors[1] = color1;
        colors[2] = color2;
        colors[3] = color2;
        // Once laid out, the gradient is rebuilt with the new colours and the line redrawn.
        mPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, new float[]{0f, 0.3f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        invalidate();
    }
}
