/*
 * Shows the failed-catch dialog, whose play-again button label counts down once per second until
 * the dialog closes itself. showFailure stores the listener, starts the RxJava interval and shows
 * the dialog. Every close path goes through dismiss, which stops the countdown and reports
 * onClickCancel unless the close came from the play-again button, in which case only
 * onClickPlayAgain is reported.
 */
package com.peldevia.yzwwj.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peldevia.yzwwj.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * desc: 夹娃娃失败弹窗
 */
public class CatchFailureDialog extends Dialog {


    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.layout_parent)
    ViewGroup mLayoutParent;

    private FailureDialogListener mFailureDialogListener;
    private Disposable mDisposable;
    private boolean isClickAG = false;

    public CatchFailureDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.catch_fail_dialog);
        DialogUtil.adjustDialogLayout(this, true, true);
        // Must follow setContentView so the annotated views exist when bound.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_parent, R.id.btn_play_again, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mFailureDialogListener != null){
                    // The flag is set after this call and before dismiss so dismiss skips
                    // onClickCancel; dismiss then resets it for the next showing.
                    mFailureDialogListener.onClickPlayAgain(this);
                }
                isClickAG = true;
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    public void showFailure(int countDownSec, FailureDialogListener failureDialogListener) {
        this.mFailureDialogListener = failureDialogListener;
        countDown(countDownSec);
        show();
    }

    private void setCountDownText(int countDownSec) {
        String text = getContext().getString(R.string.play_yiju_again_x, countDownSec);
        mBtnPlayAgain.setText(text);
    }

    private void countDown(final int countDownSec) {
        setCountDownText(countDownSec);

        // Emits the values 0 to countDownSec+1, the first at once and then one per second; for 5
        // that is 0..6, so the label reads 5 down to -1 and onComplete dismisses the dialog about
        // 6 seconds in.
        Observable.intervalRange(0L, countDownSec + 2, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Long value) {
                setCountDownText(countDownSec - value.intValue());
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The interval is disposed so no later tick updates the label or dismisses the dialog
        // again.
        super.dismiss();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Any close except play-again, whether by tap, close button or countdown end, is reported
        // to the listener as a cancel.
        if (!isClickAG){
            if (mFailureDialogListener != null){
                mFailureDialogListener.onClickCancel();
            }
        }else {
            isClickAG = false;
        }
    }

    public interface FailureDialogListener{
        void onClickCancel();
        void onClickPlayAgain(CatchFailureDialog dialog);
    }
}
