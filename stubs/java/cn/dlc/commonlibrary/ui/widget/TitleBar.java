// Stand-in for the common library's TitleBar: a bar built in code (back arrow, centred title, right text or image).
package cn.dlc.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    public ImageView leftImage;
    public ImageView rightImage;
    public TextView titleText;
    public TextView rightText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes needs the ids in ascending order: src < text < hint
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.src, android.R.attr.text, android.R.attr.hint});
        Drawable src = a.getDrawable(0);
        CharSequence title = a.getText(1);
        CharSequence right = a.getText(2);
        a.recycle();

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int size = dp(48);
        int pad = dp(14);

        leftImage = new ImageView(context);
        leftImage.setImageDrawable(backArrow());
        leftImage.setPadding(pad, pad, pad, pad);
        leftImage.setVisibility(GONE);
        addView(leftImage, new LayoutParams(size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(18);
        titleText.setSingleLine();
        titleText.setText(title);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        rightText = new TextView(context);
        rightText.setTextColor(0xff666666);
        rightText.setTextSize(15);
        rightText.setPadding(pad, pad, pad, pad);
        rightText.setText(right);
        rightText.setVisibility(right == null ? GONE : VISIBLE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        rightImage = new ImageView(context);
        rightImage.setImageDrawable(src);
        rightImage.setPadding(pad, pad, pad, pad);
        rightImage.setVisibility(src == null ? GONE : VISIBLE);
        addView(rightImage, new LayoutParams(size, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /** Shows the back arrow; a click on it finishes the activity. */
    public void leftExit(final Activity activity) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    private Drawable backArrow() {
        Path path = new Path();
        path.moveTo(15, 3);
        path.lineTo(6, 12);
        path.lineTo(15, 21);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        Paint paint = arrow.getPaint();
        paint.setColor(0xff333333);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        arrow.setIntrinsicWidth(dp(20));
        arrow.setIntrinsicHeight(dp(20));
        return arrow;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
