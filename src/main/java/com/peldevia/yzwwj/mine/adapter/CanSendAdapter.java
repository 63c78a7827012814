/*
 * Binds each doll kind with its image, name, mailable count num and selected count checkCount.
 * checkCount is kept on the item itself, so it survives rebinding and can be read back from the
 * data. The add button raises checkCount while it is below num, and the subtract button lowers it
 * while it is above 0; each step updates the shown count and calls the listener with the row's
 * other button. A click at either bound changes nothing and skips the listener.
 */
package com.peldevia.yzwwj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.activity.MyChildActivity;
import com.peldevia.yzwwj.mine.bean.DialogExchangeGiftBean;
import com.peldevia.yzwwj.mine.interfaces.ChangeCoinListener;

/**
 * The dolls CanSendDialog offers: +/- per kind keeps its checkCount within 0..num and tells the
 * listener of each step.
 */
public class CanSendAdapter extends BaseRecyclerAdapter<DialogExchangeGiftBean.DataBean> {

    private final Context mContext;
    /**
     * Set through setLsitener, and called by the click handlers on every successful step, so it
     * must be set before any +/- tap.
     */
    private ChangeCoinListener mListener;

    public CanSendAdapter(Context context, MyChildActivity activity) {
        mContext = context;
    }

    public void setLsitener(ChangeCoinListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_can_send;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final DialogExchangeGiftBean.DataBean item = getItem(position);
        GlideUtil.loadImg(mContext, item.img, holder.getImage(R.id.img));
        holder.setText(R.id.name, item.name);
        holder.setText(R.id.num, "可邮寄 " + item.num + " 个");
        holder.setText(R.id.count, String.valueOf(item.checkCount));
        final ImageView add = holder.getImage(R.id.add);
        final ImageView subtract = holder.getImage(R.id.subtract);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With num 3, a tap at checkCount 3 does nothing; at 2 it goes to 3 and the
                // listener is told.
                if (item.checkCount < item.num) {
                    item.checkCount++;
                    holder.setText(R.id.count, String.valueOf(item.checkCount));
                    // The row's subtract button is passed, not the add button that was tapped.
                    mListener.add(0, subtract);
                }
            }
        });
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.checkCount > 0) {
                    item.checkCount--;
                    holder.setText(R.id.count, String.valueOf(item.checkCount));
                    // Mirrors add: the row's add button is passed, not the subtract button that
                    // was tapped.
                    mListener.subtract(0, add);
                }
            }
        });
    }
}
