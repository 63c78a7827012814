// Stand-in for the MagicIndicator library: a horizontal strip of the adapter's title views (equal widths in adjust mode).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitles;
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mTitles = new LinearLayout(getContext());
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mAdjustMode) {
            addView(mTitles, new LayoutParams(match, match));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(mTitles, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, match));
            addView(mScrollView, new LayoutParams(match, match));
        }
        // Titles are built only once here, with no notifyDataSetChanged to rebuild them, and
        // getIndicator is never called, so no indicator line is drawn as it would be by the
        // library.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitles.addView(title, mAdjustMode ? new LinearLayout.LayoutParams(0, match, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, match));
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitles.getChildAt(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitles.getChildCount();
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        if (positionOffset == 0) {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    title(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    title(i).onLeave(i, count, 1f, leftToRight);
                }
            }
        } else if (position + 1 < count) {
            if (leftToRight) {
                title(position).onLeave(position, count, positionOffset, true);
                title(position + 1).onEnter(position + 1, count, positionOffset, true);
            } else {
                title(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
                title(position).onEnter(position, count, 1 - positionOffset, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        mLastScroll = position;
        if (mScrollView != null && position < count) {
            // Bring the selected title to the middle of the strip.
            View selected = mTitles.getChildAt(position);
            // Scrolls only when a page is selected, where the library also follows the finger
            // while swiping.
            mScrollView.smoothScrollTo(selected.getLeft() - (mScrollView.getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
