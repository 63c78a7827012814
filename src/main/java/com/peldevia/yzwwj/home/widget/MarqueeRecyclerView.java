/*
 * Auto-scrolls a RecyclerView by posting a task that scrolls a few pixels and reposts itself every
 * 16 ms while both the running and canRun flags are true. start sets both flags and posts the
 * first step, and stop clears them and removes pending posts. Touching the list pauses the loop by
 * removing the pending task. Lifting or cancelling the touch restarts it if start was called and
 * stop was not.
 */
package com.peldevia.yzwwj.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.utils.DeviceDimensionsHelper;

import java.lang.ref.WeakReference;

/**
 * 描述：自动滚动的RecyclerView
 */
public class MarqueeRecyclerView extends RecyclerView {
    /*
     * 为了用RecyclerView达到自动滚动的效果
     * 内部用一个循环，用滚动一次，然后在postDelay
     * */
    private static final long TIME_AUTO_POLL = 16;

    AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The step is the display width divided by 750 in integer math, e.g. 1080/750 = 1; widths
        // under 750 give 0, which AutoPollTask raises to 1.
        autoPollTask = new AutoPollTask(this, DeviceDimensionsHelper.getDisplayWidth(context)/750);
    }

    public void start() {
        // Stopping first removes any pending post, so a second start does not queue the task twice
        // and run two loops at once.
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        LogPlus.e("离开");
        super.onDetachedFromWindow();
    }

    public void stop() {
        running = false;
        canRun = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending post is removed; the flags stay set so the up or cancel event
                // can call start again.
                if (running)
                    removeCallbacks(autoPollTask);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun)
                    start();
                break;
        }
        return super.onTouchEvent(e);
    }

    private static class AutoPollTask implements Runnable {

        /**
         * Weak so the queued task does not keep a detached view alive.
         */
        private final WeakReference<MarqueeRecyclerView> mReference;
        private final int mPerDimen;

        public AutoPollTask(MarqueeRecyclerView reference, int dimen) {
            this.mReference = new WeakReference<>(reference);
            mPerDimen = dimen<=0?1:dimen;
        }

        @Override
        public void run() {
            MarqueeRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                // Scrolls by the same amount on both axes; RecyclerView drops the axis its layout
                // manager cannot scroll.
                recyclerView.scrollBy(mPerDimen, mPerDimen);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
