/*
 * Dialog in the MyDialog style, showing dialog_not_enough_jifen with two choices. Each choice is
 * handed back to a listener together with the dialog itself.
 */
package com.peldevia.yzwwj.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.peldevia.yzwwj.R;

/**
 * Tells the user the points are not enough: earn more or recharge.
 */
public class NotEnoughJiFenDialog extends Dialog {

    public NotEnoughJiFenDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_not_enough_jifen);
    }

    /**
     * Only binds the earn and recharge buttons. It neither shows nor dismisses the dialog, so the
     * caller calls show() and the listener decides when to dismiss.
     */
    public void showNoEnough(final NotEnoughListener listener) {
        findViewById(R.id.tv_earn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoEarnCoin(NotEnoughJiFenDialog.this);
            }
        });
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoRecharge(NotEnoughJiFenDialog.this);
            }
        });
    }

    /**
     * Gets the tapped choice plus the dialog, so it can dismiss it or keep it open.
     */
    public interface NotEnoughListener {
        void onGoEarnCoin(NotEnoughJiFenDialog dialog);

        void onGoRecharge(NotEnoughJiFenDialog dialog);
    }
}
