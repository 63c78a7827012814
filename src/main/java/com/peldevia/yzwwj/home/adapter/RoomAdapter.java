/*
 * Binds room items into the item_room layout. The cover loads through a shared Glide request, the
 * status appears as a background image plus text on one TextView, and the queue line is always
 * shown, zero included. There is no header, so adapter positions map straight to data indexes.
 */
package com.peldevia.yzwwj.home.adapter;

import android.content.res.Resources;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.bean.intfc.RoomItem;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 房间列表的适配器
 */
public class RoomAdapter<T extends RoomItem> extends BaseRecyclerAdapter<T> {

    /**
     * Configured once with a placeholder, no animation and full disk caching, and reused by every
     * bind.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public RoomAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_room;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T item = getItem(position);
        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));
        setStatus(item.getStatus(), holder);

        Resources resource = holder.getResource();
        // Unlike the home lists, the queue text is set even when the count is zero.
        holder.setText(R.id.tv_queue, resource.getString(R.string.paidui_x_ren, item.getQueue()));
        setStatus(item.getStatus(), holder);
    }

    /**
     * Both the badge image and its text come from the status, and maintenance and offline share
     * one pair. Any other value keeps what the recycled row last showed.
     */
    private void setStatus(int status, CommonHolder holder) {
        TextView tvStatus = (TextView) holder.getView(R.id.iv_status);

        switch (status) {
            case RoomItem.STATUS_ONLINE://空闲
                tvStatus.setBackgroundResource(R.mipmap.img_02_roomstatus);
                tvStatus.setText(R.string.status_idle);
                break;
            case RoomItem.STATUS_ADD://准备
                tvStatus.setBackgroundResource(R.mipmap.img_03_roomstatus);
                tvStatus.setText(R.string.status_add);
                break;
            case RoomItem.STATUS_MAINTENANCE://维护
            case RoomItem.STATUS_OFFLINE:
                tvStatus.setBackgroundResource(R.mipmap.img_04_roomstatus);
                tvStatus.setText(R.string.status_maintenance);
                break;
            case RoomItem.STATUS_GAMING://游戏中
                tvStatus.setBackgroundResource(R.mipmap.img_01_roomstatus);
                tvStatus.setText(R.string.status_gaming);
                break;
        }
    }
}
