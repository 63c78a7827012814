/*
 * Shows room items below a single header view: position 0 is the header and data item i sits at
 * position i+1, which getItemCount, getItem and createCommonHolder keep in step. Rows show the
 * cover, an optional tag, the status dot and text, the name, a formatted price, and a queue line
 * that is hidden at zero. Covers load through one Glide request without dontAnimate, so Glide's
 * default transition applies. updateRoomStatus applies pushed queue counts or a status to the
 * listed rooms.
 */
package com.peldevia.yzwwj.home.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.bean.intfc.HomeItem;
import com.peldevia.yzwwj.home.widget.FuckedSlantedTextView;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;

public class OldHomeAdapter<T extends HomeItem> extends BaseRecyclerAdapter<T> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private final DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * 头部控件
     */
    private View mHeader;

    public OldHomeAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_HEADER;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_room;
    }

    @Override
    public int getItemCount() {
        // Adds the header slot, so an empty data list still has a count of 1.
        return super.getItemCount() + 1;
    }

    @Override
    public T getItem(int position) {
        // Adapter position 1 reads data index 0, and position 0 has no item.
        return position > 0 ? super.getItem(position - 1) : null;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T item = getItem(position);
        // Null means the header row, which is left as its owner built it.
        if (item == null) return;

        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));

        FuckedSlantedTextView tag = (FuckedSlantedTextView) holder.getView(R.id.slanted_text);

        // Hidden when the tag is empty, so a reused row drops an old tag.
        if (TextUtils.isEmpty(item.getTag())) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setText(item.getTag());
            tag.setVisibility(View.VISIBLE);
        }

        setStatus(item.getStatus(), holder);
        holder.setText(R.id.tv_name, item.getName());

        Resources resources = holder.itemView.getResources();
        TextView tvPrice = holder.getText(R.id.tv_price);
        tvPrice.setText(resources.getString(R.string.x_coin_per, item.getPrice()));

        TextView tvQueue = holder.getText(R.id.tv_queue);
        // Only a positive count shows the queue line.
        if (item.getQueue() > 0) {
            tvQueue.setText(resources.getString(R.string.queue_x_man, item.getQueue()));
            tvQueue.setVisibility(View.VISIBLE);
        } else {
            tvQueue.setVisibility(View.GONE);
        }

    }

    /**
     * 设置房间状态
     */
    private void setStatus(int status, CommonHolder holder) {
        ImageView ivDot = (ImageView) holder.getView(R.id.iv_dot);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        switch (status) {
            case HomeItem.STATUS_ONLINE://空闲
                ivDot.setBackgroundResource(R.drawable.shape_dot_green);
                tvStatus.setText(R.string.status_idle);
                break;
            case HomeItem.STATUS_ADD://准备
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_add);
                break;
            case HomeItem.STATUS_MAINTENANCE://维护
            case HomeItem.STATUS_OFFLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_maintenance);
                break;
            case HomeItem.STATUS_GAMING://游戏中
                ivDot.setBackgroundResource(R.drawable.shape_dot_red);
                tvStatus.setText(R.string.status_gaming);
                break;
        }
    }

    @Override
    public CommonHolder createCommonHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The header is used directly rather than inflated from the item layout.
                return new CommonHolder(mHeader);
            default:
                return super.createCommonHolder(parent, viewType);
        }
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    /**
     * 更新房间状态
     */
    public void updateRoomStatus(TextMsg message){
        boolean needUpdate = false;

        String[] roomIds = null;
        int[] roomNums = null;
        int status = -1;

        try {
            roomIds = message.room_ids.split(",");
        } catch (Exception e) {

        }

        try {
            // A single unparsable entry, such as the empty one in "1,,2", discards all the counts.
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
            // Counts are matched to ids by index, so the two lists must be the same length.
            if (roomIds == null || roomIds.length != roomNums.length) {

            } else {
                for (T item : mData) {
                    // indexOf compares the room id with the untrimmed split strings using equals.
                    // room_ids "4,8" with room_nums "1,6" gives room 4 a queue of 1 and room 8 a
                    // queue of 6.
                    int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                    if (index >= 0) {
                        needUpdate = true;
                        item.setQueue(roomNums[index]);
                    }
                }
            }
        } else {
            // A parsed -1 cannot be told apart from no status, so it is skipped.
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

        if (needUpdate) {
            notifyDataSetChanged();
        }
    }
}
