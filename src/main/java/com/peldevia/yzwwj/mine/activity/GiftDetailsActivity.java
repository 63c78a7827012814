/*
 * Loads one gift by the "id" extra and shows its name, score, description and picture. The
 * exchange button starts disabled and is enabled only when that load succeeds, so exchange() can
 * rely on mGift. If the load fails, the error is shown and the button stays disabled. Exchanging
 * copies the gift's fields into an ExchangeBean and opens DialogExchangeGift on it.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.ExchangeBean;
import com.peldevia.yzwwj.mine.bean.GiftDetailsBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.mine.widget.DialogExchangeGift;

/**
 * 礼品详情 (extra "id"); the exchange button confirms in DialogExchangeGift.
 */
public class GiftDetailsActivity extends BaseActivity {

    private ImageView mImg;
    private TextView mTvName, mTvScore, mTvInfo;
    private View mBtnExchange;
    /**
     * Null until getGiftDetails succeeds; exchange() reads it.
     */
    private GiftDetailsBean.DataBean mGift;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_gift_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mImg = (ImageView) findViewById(R.id.img);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mBtnExchange = findViewById(R.id.btn_exchange);
        // Disabled first, so a tap before the details arrive cannot reach exchange() while mGift
        // is null.
        mBtnExchange.setEnabled(false);
        mBtnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        MineNetWorkHttp.get().getGiftDetails(getIntent().getStringExtra("id"), new HttpProtocol.Callback<GiftDetailsBean>() {
            @Override
            public void onSuccess(GiftDetailsBean giftDetailsBean) {
                mGift = giftDetailsBean.data;
                mTvName.setText(mGift.name);
                // The score number is followed by the exchange_txt_3 string.
                mTvScore.setText(mGift.score + getString(R.string.exchange_txt_3));
                mTvInfo.setText(mGift.info);
                GlideUtil.loadImg(getActivity(), mGift.img, mImg);
                // Enabled only here, after mGift has been set.
                mBtnExchange.setEnabled(true);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void exchange() {
        ExchangeBean bean = new ExchangeBean();
        // The gift id arrives as text but the bean needs an int, so mGift.id must hold a decimal
        // integer; Integer.parseInt throws NumberFormatException otherwise.
        bean.id = Integer.parseInt(mGift.id);
        bean.title = mGift.name;
        bean.img = mGift.img;
        // The gift's score becomes the bean's need_gold, the price the dialog presents.
        bean.need_gold = mGift.score;
        DialogExchangeGift dialog = new DialogExchangeGift(this);
        // The listener has to be set even though it does nothing here.
        dialog.setExchangeListener(new DialogExchangeGift.ExchangeScuessListener() {
            @Override
            public void ExchangeScuess() {
                // the dialog shows the success popup itself
            }
        });
        // Shown first, then filled with the gift via updateView.
        dialog.show();
        dialog.updateView(bean);
    }
}
