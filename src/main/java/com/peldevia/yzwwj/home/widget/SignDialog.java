/*
 * Shows a seven-day sign-in dialog. At construction each day's SignLayout gets a fixed number, and
 * showResult marks days 1 through sign_days before showing the dialog. The sign button reports
 * onSure to the listener and closes the dialog, but only when a listener has been set.
 */
package com.peldevia.yzwwj.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.bean.SignRuleBean;

/**
 * 签到弹窗
 */

public class SignDialog extends Dialog {
    @BindView(R.id.day_1)
    SignLayout mDay1;
    @BindView(R.id.day_2)
    SignLayout mDay2;
    @BindView(R.id.day_3)
    SignLayout mDay3;
    @BindView(R.id.day_4)
    SignLayout mDay4;
    @BindView(R.id.day_5)
    SignLayout mDay5;
    @BindView(R.id.day_6)
    SignLayout mDay6;
    @BindView(R.id.day_7)
    SignLayout mDay7;
    private Context mContext;
    @BindView(R.id.iv_sign)
    Button mIvSign;
    private onSingListener mListener;

    public SignDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_sign);
        ButterKnife.bind(this);
        // Fixed numbers for days 1 to 7 are 5, 10, 10, 15, 15, 20 and 20, passed to
        // SignLayout.setImgNum.
        mDay1.setImgNum(5);
        mDay2.setImgNum(10);
        mDay3.setImgNum(10);
        mDay4.setImgNum(15);
        mDay5.setImgNum(15);
        mDay6.setImgNum(20);
        mDay7.setImgNum(20);
    }

    public void showResult(SignRuleBean.DataBean dataBean) {
        // Marks days cumulatively, e.g. sign_days 3 marks days 1 to 3; 0, a negative count or one
        // above 7 marks nothing but the dialog still shows. Marks are never cleared, so reusing
        // the dialog with a smaller count keeps earlier ones.
        switch (dataBean.sign_days) {
            case 1:
                mDay1.setImgShow(true);
                break;
            case 2:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                break;
            case 3:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                mDay3.setImgShow(true);
                break;
            case 4:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                mDay3.setImgShow(true);
                mDay4.setImgShow(true);
                break;
            case 5:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                mDay3.setImgShow(true);
                mDay4.setImgShow(true);
                mDay5.setImgShow(true);
                break;
            case 6:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                mDay3.setImgShow(true);
                mDay4.setImgShow(true);
                mDay5.setImgShow(true);
                mDay6.setImgShow(true);
                break;
            case 7:
                mDay1.setImgShow(true);
                mDay2.setImgShow(true);
                mDay3.setImgShow(true);
                mDay4.setImgShow(true);
                mDay5.setImgShow(true);
                mDay6.setImgShow(true);
                mDay7.setImgShow(true);
                break;
            default:
                break;

        }
        show();
    }

    @OnClick(R.id.iv_sign)
    public void onViewClicked() {
        // With no listener set the click does nothing, and the dialog stays open.
        if (mListener!=null){
            mListener.onSure();
            dismiss();
        }

    }

    public interface onSingListener {
        void onSure();
    }

    /**
     * Must be set before the sign button is tapped, or the tap is ignored.
     */
    public void setOnSingListener(onSingListener onSingListener) {
        this.mListener = onSingListener;
    }
}
