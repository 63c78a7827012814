/*
 * Confirmation dialog for exchanging one item. updateView fills in the title, required gold and
 * picture and remembers the id. Confirming posts that id with exchangeGift behind a waiting
 * dialog. On success it closes, shows a success popup and then calls the registered listener. On
 * any failure it toasts the server message, closes and opens NotEnoughJiFenDialog, whose recharge
 * choice goes to HomeActivity.
 */
package com.peldevia.yzwwj.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.utils.ToastUtil;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.mine.bean.ExchangeBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

public class DialogExchangeGift extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mHeading;
    private TextView mName, mNums;
    private TextView mTvCancle;
    private TextView mTvSure;
    private ExchangeBean data;
    /**
     * Item id as text, set only by updateView from the bean's id and sent by ExchangeGift.
     */
    private String mGfitId;
    /**
     * Must be set through setExchangeListener before a successful exchange, because onSuccess
     * calls it without a null check.
     */
    private ExchangeScuessListener mListener;

    public DialogExchangeGift(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_gift);
        getView();
    }

    /**
     * Needs setContentView to have run, which onCreate does first; routes all three taps to
     * onClick.
     */
    public void getView() {
        ImageView imgDelect = (ImageView) findViewById(R.id.img_delect);
        mHeading = (ImageView) findViewById(R.id.heading);
        mName = (TextView) findViewById(R.id.name);
        mNums = (TextView) findViewById(R.id.nums);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        imgDelect.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The views are looked up in onCreate, which Dialog runs on the first show, so call this after
     * show or mName is still null.
     */
    public void updateView(ExchangeBean exchangeBean) {
        mName.setText(exchangeBean.title);
        // Appending "" turns the value into a String, so setText never takes the int overload that
        // expects a resource id.
        mNums.setText(exchangeBean.need_gold + "");
        GlideUtil.loadImg(mContext, exchangeBean.img, mHeading);
        data = exchangeBean;
        mGfitId = exchangeBean.id + "";
    }

    private void ExchangeGift() {
        // A new waiting dialog is made for each tap on confirm; both callbacks dismiss it.
        WaitingDialog waitingDialog = new WaitingDialog(mContext);
        waitingDialog.setMessage(getContext().getResources().getString(R.string.wait));
        waitingDialog.show();
        MineNetWorkHttp.get().exchangeGift(mGfitId, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The waiting dialog and this dialog close, the success popup opens, and only then
                // is the listener told.
                waitingDialog.dismiss();
                dismiss();
                showSuceessDialog();
                mListener.ExchangeScuess();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                ToastUtil.show(mContext, e.getMessage());
                waitingDialog.dismiss();
                dismiss();
                // Every failure code leads here, not only a shortage; the code argument is never
                // read.
                final NotEnoughJiFenDialog mNotEnoughJifen = new NotEnoughJiFenDialog(mContext);
                mNotEnoughJifen.show();
                mNotEnoughJifen.showNoEnough(new NotEnoughJiFenDialog.NotEnoughListener() {
                    @Override
                    public void onGoEarnCoin(NotEnoughJiFenDialog dialog) {
                        mNotEnoughJifen.dismiss();
                    }

                    @Override
                    public void onGoRecharge(NotEnoughJiFenDialog dialog) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        mContext.startActivity(intent);
                        mNotEnoughJifen.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delect:
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_sure:
                ExchangeGift();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup from exchange_success with tv_exchange forced visible; the candle image
     * carries the only tap handler set here.
     */
    private void showSuceessDialog() {
        View view = getLayoutInflater().inflate(R.layout.exchange_success, null);
        ImageView dewlete = (ImageView) view.findViewById(R.id.candle);
        TextView tvExchange = (TextView) view.findViewById(R.id.tv_exchange);
        tvExchange.setVisibility(View.VISIBLE);
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CommonDialogStyle)
                .setView(view).create();
        dialog.show();
        dewlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setExchangeListener(ExchangeScuessListener exchangeListener) {
        mListener = exchangeListener;
    }

    public interface ExchangeScuessListener {
        void ExchangeScuess();
    }
}
