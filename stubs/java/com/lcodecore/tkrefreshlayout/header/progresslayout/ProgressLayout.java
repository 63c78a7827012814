// Stand-in for the TwinklingRefreshLayout library: a header with a spinning progress circle.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar mProgress;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    /** The circle takes the first colour. */
    public void setColorSchemeResources(int... colorResIds) {
        // Further colours are dropped, whereas the library's ProgressLayout cycles the spinner
        // through every colour given.
        if (colorResIds.length > 0) {
            mProgress.setIndeterminateTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        mProgress.setAlpha(Math.min(1f, fraction));
    }

    @Override
    public void startAnim() {
        mProgress.setAlpha(1f);
    }

    @Override
    public void reset() {
        mProgress.setAlpha(0f);
    }
}
