/*
 * Shows a tip dialog whose message is formatted from a throw count, then reports the user's choice
 * to a listener supplied for that showing. showTip fills in the text, stores the listener and
 * shows the dialog. A click on the close icon or the outer layout only dismisses; the two buttons
 * first call the matching listener method and then dismiss. dismiss always drops the listener, so
 * a listener stays valid only until the dialog closes.
 */
package com.peldevia.yzwwj.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peldevia.yzwwj.R;

public class ThrowTipDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.btn_i_know)
    Button mBtnIKnow;
    @BindView(R.id.btn_recharge)
    Button mBtnRecharge;
    @BindView(R.id.layout_parent)
    LinearLayout mLayoutParent;

    private ThrowTipDialogListener mThrowTipDialogListener;

    public ThrowTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        // The content view has to be set before binding, or the view lookups fail.
        setContentView(R.layout.throw_tip_dialog);
        DialogUtil.adjustDialogLayout(this, true, false);
        ButterKnife.bind(this);
    }

    public void showTip(int throwNumber, ThrowTipDialogListener listener) {
        // throwNumber fills the format placeholder of the string resource, so a count of 30
        // appears as 30 in the message.
        mTvText.setText(getContext().getString(R.string.shuazhua_xuyao_x_wawabi, throwNumber));
        mThrowTipDialogListener = listener;
        show();
    }

    @OnClick({2131755393, 2131755541, 2131755542, 2131755296, 2131755357})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_i_know:
                // The listener is called before dismiss because dismiss clears it; the listener is
                // null if the dialog was shown without showTip.
                if (mThrowTipDialogListener != null) {
                    mThrowTipDialogListener.onClickIKnow(this);
                }

                dismiss();
                break;
            case R.id.btn_recharge:
                if (mThrowTipDialogListener != null) {
                    mThrowTipDialogListener.onClickRecharge(this);
                }

                dismiss();
                break;
            case R.id.layout_parent:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because the listener is cleared here, if the dialog is shown again with show() instead
        // of showTip, button clicks only dismiss.
        mThrowTipDialogListener = null;
    }

    public interface ThrowTipDialogListener {
        void onClickIKnow(ThrowTipDialog dialog);

        void onClickRecharge(ThrowTipDialog dialog);
    }
}
