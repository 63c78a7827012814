// Stand-in for the common library's SpacesItemDecoration: even gaps around the items of a grid.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHSpace;
    private final int mVSpace;
    private final int mSpanCount;

    private SpacesItemDecoration(int hSpace, int vSpace, int spanCount) {
        mHSpace = hSpace;
        mVSpace = vSpace;
        mSpanCount = spanCount;
    }

    public static SpacesItemDecoration newInstance(int hSpace, int vSpace, int spanCount) {
        return new SpacesItemDecoration(hSpace, vSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        outRect.left = mHSpace - column * mHSpace / mSpanCount;
        outRect.right = (column + 1) * mHSpace / mSpanCount;
        outRect.top = position < mSpanCount ? mVSpace : 0;
        outRect.bottom = mVSpace;
    }
}
