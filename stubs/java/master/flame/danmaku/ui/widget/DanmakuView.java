// Stand-in for the DanmakuFlameMaster library: draws the added text items scrolling from right to left in rows.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View implements IDanmakuView {

    /** An item crosses the view's width in this time. */
    private static final float CROSS_MS = 4000f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> mItems = new ArrayList<>();
    private final List<Integer> mRows = new ArrayList<>();
    private int mAdded;
    private boolean mPrepared;
    private long mStart;
    /** Clock value while paused, -1 while running. */
    private long mPausedAt = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(DanmakuContext context) {
        // Starts the clock at once and ignores the context, where the library's prepare also takes
        // a parser and waits for start().
        mStart = SystemClock.uptimeMillis();
        mPausedAt = -1;
        mPrepared = true;
        invalidate();
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        mItems.add(danmaku);
        mRows.add(mAdded++);
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!mPrepared) {
            return 0;
        }
        return mPausedAt >= 0 ? mPausedAt : SystemClock.uptimeMillis() - mStart;
    }

    @Override
    public void pause() {
        if (mPrepared && mPausedAt < 0) {
            mPausedAt = getCurrentTime();
        }
    }

    @Override
    public void resume() {
        if (mPausedAt >= 0) {
            mStart = SystemClock.uptimeMillis() - mPausedAt;
            mPausedAt = -1;
            invalidate();
        }
    }

    @Override
    public void release() {
        mPrepared = false;
        mItems.clear();
        mRows.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mPrepared || getWidth() == 0) {
            return;
        }
        long now = getCurrentTime();
        // Every item takes the same fixed time to cross, whatever its length, and the library's
        // scroll speed setting is absent here.
        float speed = getWidth() / CROSS_MS;
        Iterator<BaseDanmaku> items = mItems.iterator();
        Iterator<Integer> rows = mRows.iterator();
        while (items.hasNext()) {
            BaseDanmaku d = items.next();
            int added = rows.next();
            if (d.getTime() > now || d.text == null) {
                continue;
            }
            mPaint.setColor(d.textColor);
            mPaint.setTextSize(d.textSize);
            String text = d.text.toString();
            float x = getWidth() - (now - d.getTime()) * speed + d.padding;
            float right = x + mPaint.measureText(text) + d.padding;
            if (right < 0) {
                items.remove();
                rows.remove();
                continue;
            }
            float rowHeight = d.textSize + 2 * d.padding;
            int rowCount = Math.max(1, (int) (getHeight() / rowHeight));
            // Rows go round-robin by the order items were added, so items may overlap, where the
            // library places each one where it won't collide.
            float y = (added % rowCount) * rowHeight + d.padding - mPaint.ascent();
            canvas.drawText(text, x, y, mPaint);
        }
        if (!mItems.isEmpty() && mPausedAt < 0) {
            postInvalidateOnAnimation();
        }
    }
}
