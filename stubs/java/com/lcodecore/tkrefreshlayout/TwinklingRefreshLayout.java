// Stand-in for the TwinklingRefreshLayout library: pull down at the top to refresh, pull up at the bottom to load more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int mTouchSlop;
    private final int mHeadHeight;
    private IHeaderView mHeader;
    private IHeaderView mFooter;
    private View mTarget;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mFloatRefresh;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    /** 1 = pulling down, -1 = pulling up, 0 = no gesture of ours. */
    private int mPull;
    private float mOffset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(IHeaderView header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        header.getView().setVisibility(INVISIBLE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight, Gravity.TOP));
    }

    /** true: the header floats over the list; false: the list moves down with it. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** No fling bounce is drawn here, so there is nothing to switch. */
    public void setEnableOverScroll(boolean enable) {
    }

    /** Default: the first child (the list of the layout file). */
    public void setTargetView(View target) {
        mTarget = target;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void startRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            mRefreshing = true;
            // The header appears at full height at once; the library animates it into place.
            move(1, mHeadHeight);
            mHeader.startAnim();
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        }
    }

    public void startLoadMore() {
        if (mEnableLoadmore && !mRefreshing && !mLoading) {
            mLoading = true;
            move(-1, mHeadHeight);
            mFooter.startAnim();
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        }
    }

    public void finishRefreshing() {
        mRefreshing = false;
        // The header snaps back at once; the library animates its return.
        move(1, 0);
    }

    public void finishLoadmore() {
        mLoading = false;
        move(-1, 0);
    }

    private View target() {
        return mTarget != null ? mTarget : getChildAt(0);
    }

    /** Shows the header (side 1) or the footer (side -1) pulled in by offset; 0 hides it. */
    private void move(int side, float offset) {
        if (side > 0 && mHeader == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        if (side < 0 && mFooter == null) {
            mFooter = new ProgressLayout(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeadHeight, Gravity.BOTTOM));
        }
        IHeaderView part = side > 0 ? mHeader : mFooter;
        View view = part.getView();
        view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        view.setTranslationY(side * (Math.min(offset, mHeadHeight) - mHeadHeight));
        if (offset > 0) {
            part.onPullingDown(offset / mHeadHeight);
        } else {
            part.reset();
        }
        if (side < 0 || !mFloatRefresh) {
            target().setTranslationY(side * offset);
        }
    }

    /** Decides whether a vertical drag of dy starts one of our gestures. */
    private boolean checkPull(float dy) {
        if (mRefreshing || mLoading) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !target().canScrollVertically(-1)) {
            mPull = 1;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !target().canScrollVertically(1)) {
            mPull = -1;
        }
        return mPull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
            return false;
        }
        return mPull != 0 || ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkPull(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull != 0 || checkPull(dy)) {
                    // Half the finger travel, at most twice the header height.
                    mOffset = Math.max(0, Math.min(mPull * dy / 2, mHeadHeight * 2));
                    move(mPull, mOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                boolean reached = ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mHeadHeight;
                mPull = 0;
                mOffset = 0;
                if (pull != 0) {
                    move(pull, 0);
                }
                if (reached && pull > 0) {
                    startRefresh();
                } else if (reached && pull < 0) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }
}
