/*
 * Lists recent catch attempts in a room, showing each player's round avatar, name, attempt time
 * and a colored success or failure label. One Glide request builder is built in the constructor
 * and reused for every row. All avatars therefore share the same placeholder, circle crop, caching
 * and no-animation settings.
 */
package com.peldevia.yzwwj.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.game.bean.intfc.RecentCatchItem;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 最近抓中记录适配器
 */

public class RecentCatchAdapter<T extends RecentCatchItem> extends BaseRecyclerAdapter<T> {
    private final DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * The fragment must be attached at this point, because its activity is passed to the circle
     * transform.
     */
    public RecentCatchAdapter(Fragment ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleTransform(ui.getActivity()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recent_catch_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        mRequestBuilder.load(item.getAvatar())
                .into(holder.getImage(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getName());
        // Catch time is in seconds and is multiplied by 1000 to get the milliseconds the formatter
        // takes; for example, 1,500,000,000 s becomes 1,500,000,000,000 ms.
        holder.setText(R.id.tv_time, TimeFormats.FORMAT_5.format(item.getCatchTime() * 1000L));
        TextView tvSuccess = holder.getText(R.id.tv_success);
        // Both branches set the text and the color, because a recycled holder keeps the color from
        // its previous row.
        if (item.isSuccess()) {
            tvSuccess.setText(R.string.success);
            tvSuccess.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_6fd5ca));
        } else {
            tvSuccess.setText(R.string.failure);
            tvSuccess.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_999));
        }
    }
}
