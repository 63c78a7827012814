/*
 * Runs a modal countdown. showCountDown stores the seconds and listener, shows the dialog and
 * posts a tick one second later on a Handler bound to the creating thread's looper. Each tick
 * lowers the count until it reaches zero, then dismisses the dialog and calls onStart. The cancel
 * button removes the pending tick, dismisses the dialog and calls onCancel. Either path needs the
 * listener that showCountDown set.
 */
package com.peldevia.yzwwj.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.peldevia.yzwwj.R;

/**
 * Counts seconds down to zero, then reports start; the cancel button stops it and reports cancel.
 */
public class CountDownDialog extends Dialog {

    public interface CountDownListener {
        void onCancel(CountDownDialog dialog);

        void onStart(CountDownDialog dialog);
    }

    private final Handler mHandler = new Handler();
    private final TextView mTvCount;
    private CountDownListener mListener;
    private int mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds, the text reads 3, 2, 1 and onStart fires on the third tick; a start
            // value of 1 or less fires it on the first tick.
            mLeft--;
            if (mLeft > 0) {
                mTvCount.setText(String.valueOf(mLeft));
                mHandler.postDelayed(this, 1000);
            } else {
                dismiss();
                mListener.onStart(CountDownDialog.this);
            }
        }
    };

    public CountDownDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_count_down);
        // Back and outside touches are ignored, so only the button or the countdown ending closes
        // it.
        setCancelable(false);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mTick);
                dismiss();
                mListener.onCancel(CountDownDialog.this);
            }
        });
    }

    public void showCountDown(int seconds, CountDownListener listener) {
        mListener = listener;
        mLeft = seconds;
        // Drops a tick left over from an earlier run, so two chains never count at once.
        mHandler.removeCallbacks(mTick);
        mTvCount.setText(String.valueOf(seconds));
        show();
        mHandler.postDelayed(mTick, 1000);
    }
}
