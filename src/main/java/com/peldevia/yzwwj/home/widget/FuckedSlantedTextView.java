/*
 * Draws a filled diagonal band over the top-left corner of a square sized to the view's smaller
 * side, then writes the view's text centred on that band and rotated to run along it.
 */
package com.peldevia.yzwwj.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Corner tag: a slanted band across the top-left corner with the text written along it.
 */
public class FuckedSlantedTextView extends TextView {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public FuckedSlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(0xffff5c8d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With size 100, near is 35 and far is 85, so the band spans from x + y = 35 to x + y =
        // 85.
        float size = Math.min(getWidth(), getHeight());
        float near = size * 0.35f;
        float far = size * 0.85f;
        // band between the lines x + y = near and x + y = far
        mPath.reset();
        mPath.moveTo(near, 0);
        mPath.lineTo(far, 0);
        mPath.lineTo(0, far);
        mPath.lineTo(0, near);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The band's centre line is x + y = (near + far) / 2, and halving again picks the point on
        // it where x equals y: (30, 30) for size 100.
        float middle = (near + far) / 4;
        canvas.save();
        canvas.translate(middle, middle);
        canvas.rotate(-45);
        // Shifting the baseline by minus the mean of ascent and descent centres the glyphs
        // vertically on the band's centre line.
        canvas.drawText(getText().toString(), 0, -(textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
