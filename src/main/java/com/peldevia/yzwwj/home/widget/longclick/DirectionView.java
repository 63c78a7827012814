/*
 * Turns a press on an image view into repeated pulses for a listener. On touch down the listener
 * gets one pulse at once. Unless downUpOnly is set, an Rx interval then starts and sends more
 * pulses on the main thread, first after the delay and then every interval milliseconds. Touch up
 * or cancel sends onDirectActionUp and stops the interval. release is shared by touch up,
 * detaching from the window and outside callers, and it disposes any running timer. Plain click
 * and long-click listeners are refused, so the direction listener is the only input path.
 */
package com.peldevia.yzwwj.home.widget.longclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peldevia.yzwwj.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Description：长按监听
 */
public class DirectionView extends AppCompatImageView {
    public static final int DEFAULT_DELAY = 200; // 默认延迟
    public static final int DEFAULT_INTERVAL = 50; // 默认间隔
    private boolean mJustDownUp = false; // 是否只涉及到按下和松开的事件
    private Disposable mSubscribe;
    private OnDirectClickListener mOnDirectClickListener;
    private int mInterval = DEFAULT_INTERVAL; // 任务执行间隔
    /**
     * The delay stays 500 only when the view is built without attributes; from XML, a missing
     * delay attribute gives DEFAULT_DELAY, 200, instead.
     */
    private int mDelay = 500; // 延迟执行

    public DirectionView(Context context) {
        this(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DirectionView);
            mJustDownUp = typedArray.getBoolean(R.styleable.DirectionView_downUpOnly, mJustDownUp);
            mDelay = typedArray.getInt(R.styleable.DirectionView_delay, DEFAULT_DELAY);
            mInterval = typedArray.getInt(R.styleable.DirectionView_interval, DEFAULT_INTERVAL);
            typedArray.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Without a listener nothing happens on down, not even the timer, so a view with
                // no listener never pulses.
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionDownOrPulse(this);
                    // Example with delay 200 and interval 50: one pulse here at 0 ms, then pulses
                    // at 200, 250, 300 ms and so on until release.
                    if (!mJustDownUp) {
                        startLongClick();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnDirectClickListener != null) {
                    mOnDirectClickListener.onDirectActionUp(this);
                }
                // Release runs even without a listener; it does nothing when no timer is running.
                if (!mJustDownUp) {
                    release();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setOnDirectClickListener(OnDirectClickListener onDirectClickListener) {
        mOnDirectClickListener = onDirectClickListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Throwing makes a wrong setup fail at once instead of mixing click handling with the
        // direction pulses.
        throw new RuntimeException("Don't set OnClickListener to this view");
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        throw new RuntimeException("Don't set OnLongClickListener to this view");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here stops the timer from calling the listener after the view has left the
        // window.
        release();
        super.onDetachedFromWindow();
    }


    public void startLongClick() {
        // Delay and interval are read when the timer starts, so setDelay and setInterval only
        // affect the next press.
        mSubscribe = Observable.interval(mDelay, mInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Checked on every tick because the listener can be replaced or set to
                        // null while the timer runs.
                        if (mOnDirectClickListener != null) {
                            mOnDirectClickListener.onDirectActionDownOrPulse(DirectionView.this);
                        }
                    }
                });

    }

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public int getDelay() {
        return mDelay;
    }

    public void setDelay(int delay) {
        mDelay = delay;
    }

    public void release() {
        // Nulling the field makes a second release, such as touch up followed by detach, do
        // nothing.
        if (mSubscribe != null) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    public interface OnDirectClickListener {
        void onDirectActionDownOrPulse(DirectionView view);

        void onDirectActionUp(DirectionView view);
    }
}
