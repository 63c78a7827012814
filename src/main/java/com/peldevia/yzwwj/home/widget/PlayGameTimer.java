package com.peldevia.yzwwj.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.peldevia.yzwwj.home.infc.FinishTimeListener;

public class PlayGameTimer extends CountDownTimer {

    private TextView mTextView;
    private FinishTimeListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     */
    public PlayGameTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText("再玩一局("+String.valueOf(millisUntilFinished / 1000)+")");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        //            ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        listener.finish();
    }

    public void setListener(FinishTimeListener listener) {
        this.listener = listener;
    }
}
