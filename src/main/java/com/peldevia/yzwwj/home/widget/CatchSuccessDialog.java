/*
 * Shows the successful-catch dialog: the result text, a prize image loaded with Glide, and the
 * user's code as both text and a QR bitmap. Its play-again button label counts down each second
 * until the dialog dismisses itself. showResult fills the views, stores the listener, restarts the
 * countdown and shows the dialog. Every close path runs through dismiss, which stops the countdown
 * and calls onClickCancel unless play-again set the flag first. Share calls onClickShare and then
 * dismisses, which also reports onClickCancel.
 */
package com.peldevia.yzwwj.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.widget.QRCode;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * desc: 夹娃娃成功弹窗
 */
public class CatchSuccessDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.btn_play_again)
    TextView mBtnPlayAgain;
    @BindView(R.id.btn_share)
    TextView mBtnShare;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;
    @BindView(R.id.tv_my_code)
    TextView mTvMyCode;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    private boolean isClickAG = false;
    private SuccessDialogListener mSuccessDialogListener;
    private Disposable mDisposable;

    public CatchSuccessDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.catch_suceess_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    public void showResult(String result, String url, String code, int countDownSec, SuccessDialogListener successDialogListener){
        mTvResult.setText(result);
        GlideUtil.loadImg(getContext(), url, mImgShow);
        mTvMyCode.setText(getContext().getString(R.string.game_my_code, code));
        //生成二维码
        Bitmap bitmap = QRCode.createQRCode(code);
        mIvQrCode.setImageBitmap(bitmap);
        // Stored before countDown so a dismiss triggered by the countdown can reach this listener.
        this.mSuccessDialogListener = successDialogListener;
        countDown(countDownSec);
        show();
    }

    private void setCountDownText(int countDownSec) {
        String text = getContext().getString(R.string.play_yiju_again_x, countDownSec);
        mBtnPlayAgain.setText(text);
    }

    private void countDown(final int countDownSec) {
        // Disposes a still-running countdown so that repeated showResult calls do not leave two
        // intervals writing the same label and both dismissing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        setCountDownText(countDownSec);

        // For countDownSec 10 the interval emits 0..11 starting immediately, so the label reads 10
        // down to -1; it completes after 11 seconds, which dismisses the dialog.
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
        super.dismiss();
        // Stops the interval so no later tick updates the label or dismisses the dialog again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Play-again has already notified the listener, so the cancel is skipped once and the flag
        // reset for the next showing.
        if (!isClickAG){
            if (mSuccessDialogListener != null){
                mSuccessDialogListener.onClickCancel();
            }
        }else {
            isClickAG = false;
        }
    }

    /**
     * img_show does nothing, and tv_result, tv_my_code and iv_qr_code have no case, yet binding a
     * click makes each clickable, so tapping them consumes the touch without closing the dialog,
     * unlike a tap on layout_parent.
     */
    @OnClick({R.id.btn_close,R.id.btn_share, R.id.layout_parent, R.id.btn_play_again, R.id.img_show, R.id.tv_result, R.id.tv_my_code, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                if (mSuccessDialogListener != null){
                    mSuccessDialogListener.onClickShare(this);
                }
                dismiss();
                break;
            case R.id.img_show:
                break;
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.btn_play_again:
                if (mSuccessDialogListener != null){
                    mSuccessDialogListener.onClickPlayAgain(this);
                }
                isClickAG = true;
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    public interface SuccessDialogListener{
        void onClickCancel();
        void onClickPlayAgain(CatchSuccessDialog dialog);
        void onClickShare(CatchSuccessDialog dialog);
    }
}
