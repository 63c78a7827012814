/*
 * Binds each shop gift with its name, its score followed by a string resource, and its image, all
 * loaded through the activity. A tap on the row and a tap on its exchange view both go to one
 * ExchangeGiftListener, along with the item and the position it was bound at. What details and
 * exchange actually do is left to the listener's owner.
 */
package com.peldevia.yzwwj.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.GetGiftListBean;

/**
 * Gifts of the points shop: a row opens its details, its button exchanges it.
 */
public class ExchangeGitAdapter extends BaseRecyclerAdapter<GetGiftListBean.DataBean.ListBean> {

    private Activity mActivity;
    /**
     * Set through setExchangeGiftLsitener; both click handlers call it, so it must be set before
     * any row can be tapped.
     */
    private ExchangeGiftListener mListener;

    public ExchangeGitAdapter(Context context, Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_gift;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final GetGiftListBean.DataBean.ListBean item = getItem(position);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_score, item.score + mActivity.getString(R.string.exchange_txt_3));
        GlideUtil.loadImg(mActivity, item.img, holder.getImage(R.id.img));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.details(item, position);
            }
        });
        holder.getView(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.exchange(item, position);
            }
        });
    }

    public void setExchangeGiftLsitener(ExchangeGiftListener listener) {
        mListener = listener;
    }

    /**
     * Receives the two taps on a row: details for the whole row, exchange for the tv_exchange
     * view.
     */
    public interface ExchangeGiftListener {
        void details(GetGiftListBean.DataBean.ListBean item, int positon);

        void exchange(GetGiftListBean.DataBean.ListBean item, int positon);
    }
}
