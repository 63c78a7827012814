/*
 * Binds exchange-note rows from GetConvertListBean.DataBean into item_exchange_note: name, points
 * spent, time and image, each read from the row at the bound position.
 */
package com.peldevia.yzwwj.mine.adapter;

import android.content.Context;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.GetConvertListBean;

import java.util.Date;

/**
 * Rows of the points exchange notes.
 */
public class ExchangeGitNotesAdapter extends BaseRecyclerAdapter<GetConvertListBean.DataBean> {

    private Context mContext;

    public ExchangeGitNotesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_note;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GetConvertListBean.DataBean item = getItem(position);
        holder.setText(R.id.tv_name, item.name);
        // Score shows as spent: a score of 50 becomes "-50" followed by the exchange_txt_3 string.
        holder.setText(R.id.tv_score, "-" + item.score + mContext.getString(R.string.exchange_txt_3));
        // ctime is in seconds, and Date wants milliseconds: 1500000000 becomes 1500000000000. The
        // long type keeps the product from overflowing.
        holder.setText(R.id.tv_time, TimeFormats.FORMAT_5.format(new Date(item.ctime * 1000)));
        // Glide loads with the context kept by the constructor.
        GlideUtil.loadImg(mContext, item.img, holder.getImage(R.id.img));
    }
}
