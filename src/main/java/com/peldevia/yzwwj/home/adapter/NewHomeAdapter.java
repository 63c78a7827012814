/*
 * Binds room items into rows without a header, showing cover, name, the price as a bare number,
 * and a colored status. The Context passed to the constructor builds the shared Glide request and
 * is later read by setStatus to resolve text colors. updateRoomStatus lets a pushed message change
 * the queue counts or the status of listed rooms, and redraws the list when any of them matched.
 */
package com.peldevia.yzwwj.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.bean.intfc.NewHomeItem;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

public class NewHomeAdapter<T extends NewHomeItem> extends BaseRecyclerAdapter<T> {
    /**
     * Shared by every bind, with a placeholder cover, no animation and full disk caching.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    private Context mContext;

    public NewHomeAdapter(Context mContext) {
        this.mContext = mContext;
        mRequestBuilder = GlideUtil.getRequestManager(mContext)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_room_ver2;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T item = getItem(position);

        //封面
        mRequestBuilder.load(item.getCover())
                .into(holder.getImage(R.id.iv_cover));

        //房间名
        holder.setText(R.id.tv_name, item.getName());

        //价格
        holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        setStatus(item.getStatus(), holder);
    }

    /**
     * 设置房间状态
     */
    private void setStatus(int status, CommonHolder holder) {
        ImageView ivDot = (ImageView) holder.getView(R.id.iv_dot);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        switch (status) {
            case NewHomeItem.STATUS_ONLINE://空闲
                ivDot.setBackgroundResource(R.drawable.shape_dot_green);
                tvStatus.setText(R.string.status_idle);
                tvStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_48d6ff));
                break;
            case NewHomeItem.STATUS_ADD://准备
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_add);
                tvStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_ff9900));
                break;
            case NewHomeItem.STATUS_MAINTENANCE://维护
            case NewHomeItem.STATUS_OFFLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_blue);
                tvStatus.setText(R.string.status_maintenance);
                tvStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_4859ff));
                break;
            case NewHomeItem.STATUS_GAMING://游戏中
                ivDot.setBackgroundResource(R.drawable.shape_dot_red);
                tvStatus.setText(R.string.status_gaming);
                tvStatus.setTextColor(ContextCompat.getColor(mContext,
                        R.color.color_ff4868));
                break;
        }
    }

    /**
     * 更新房间状态
     */
    public void updateRoomStatus(TextMsg message) {
        boolean needUpdate = false;

        String[] roomIds = null;
        int[] roomNums = null;
        int status = -1;

        try {
            roomIds = message.room_ids.split(",");
        } catch (Exception e) {

        }

        try {
            // Any entry that fails Integer.parseInt, whether empty or padded with spaces, discards
            // the whole list.
            String[] roomNumStrs = message.room_nums.split(",");
            int[] temps = new int[roomNumStrs.length];
            for (int i = 0; i < temps.length; i++) {
                temps[i] = Integer.parseInt(roomNumStrs[i]);
            }
            roomNums = temps;
        } catch (Exception e) {

        }

        try {
            status = Integer.parseInt(message.status);
        } catch (NumberFormatException e) {

        }

        //人数
        if (roomNums != null) {
            // Ids and counts pair by index, so unequal lengths drop the update entirely.
            if (roomIds == null || roomIds.length != roomNums.length) {

            } else {
                for (T item : mData) {
                    // Example: room_ids "7,9" with room_nums "2,5" sets room 7's queue to 2 and
                    // room 9's to 5, and unlisted rooms keep theirs. Comparison is by equals with
                    // no trimming, so " 9" never matches "9".
                    int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                    if (index >= 0) {
                        needUpdate = true;
                        item.setQueue(roomNums[index]);
                    }
                }
            }
        } else {
            // -1 doubles as the missing marker, so a status of -1 is never applied.
            if (status != -1) {
                if (roomIds != null && roomIds.length > 0) {
                    for (T item : mData) {
                        int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                        if (index >= 0) {
                            needUpdate = true;
                            item.setStatus(status);
                        }
                    }
                }
            }
        }

        // If nothing in this list matched, the list is not redrawn.
        if (needUpdate) {
            notifyDataSetChanged();
        }
    }
}
