/*
 * Shows room items below one header view: position 0 is the header and data item i sits at
 * position i+1, which getItemCount, getItem and createCommonHolder keep in step. Each room row
 * loads its cover through one shared Glide request and shows tag, status, name, price and queue.
 * updateRoomStatus applies queue counts or a status from a pushed message to the matching items,
 * and redraws the list only when something matched.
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Arrays;

public class HomeAdapter<T extends HomeItem> extends BaseRecyclerAdapter<T> {

    /**
     * Only position 0 gets TYPE_HEADER and every other position is TYPE_ITEM, so there is at most
     * one header.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Built once in the constructor with a placeholder, no animation and full disk caching; each
     * bind calls load on it, so every row shares these settings.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * Must be set through setHeader before the list creates the holder for position 0, because
     * createCommonHolder wraps this view as it is.
     */
    private View mHeader;

    public HomeAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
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
        // The extra slot is the header, so three data items give a count of 4 and an empty list
        // still gives 1.
        return super.getItemCount() + 1;
    }

    @Override
    public T getItem(int position) {
        // Position 3 reads data index 2, and position 0 yields null instead of a data item.
        return position > 0 ? super.getItem(position - 1) : null;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T item = getItem(position);
        // The header row has no item, so binding stops here and the header keeps whatever content
        // its owner set.
        if (item == null) return;

        mRequestBuilder.load(item.getCover())
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide carry on with its default
                        // handling and put the image or error on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.getImage(R.id.iv_cover));

        FuckedSlantedTextView tag = (FuckedSlantedTextView) holder.getView(R.id.slanted_text);

        // A null or empty tag hides the tag view, so a recycled row never keeps the previous
        // room's tag.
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
        // The queue line shows only for a positive count; zero hides it.
        if (item.getQueue() > 0) {
            tvQueue.setText(resources.getString(R.string.queue_x_man, item.getQueue()));
            tvQueue.setVisibility(View.VISIBLE);
        } else {
            tvQueue.setVisibility(View.GONE);
        }

    }

    /**
     * Maintenance and offline share one look. A status that matches no case leaves the dot and
     * text as last bound, which on a recycled row is the previous room's status.
     */
    private void setStatus(int status, CommonHolder holder) {
        ImageView ivDot = (ImageView) holder.getView(R.id.iv_dot);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        switch (status) {
            case HomeItem.STATUS_ONLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_green);
                tvStatus.setText(R.string.status_idle);
                break;
            case HomeItem.STATUS_ADD:
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_add);
                break;
            case HomeItem.STATUS_MAINTENANCE:
            case HomeItem.STATUS_OFFLINE:
                ivDot.setBackgroundResource(R.drawable.shape_dot_grey);
                tvStatus.setText(R.string.status_maintenance);
                break;
            case HomeItem.STATUS_GAMING:
                ivDot.setBackgroundResource(R.drawable.shape_dot_red);
                tvStatus.setText(R.string.status_gaming);
                break;
        }
    }

    @Override
    public CommonHolder createCommonHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new CommonHolder(mHeader);
            default:
                return super.createCommonHolder(parent, viewType);
        }
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    /**
     * room_ids and room_nums are comma lists and status is one integer. A failed parse leaves that
     * value null or -1, and it is then treated as missing. When the counts parse, they are the
     * update and status is ignored; otherwise a parsed status goes to every listed room.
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

        // One bad entry, such as an empty one from "1,,2" or one with a space, throws and discards
        // the whole list, because roomNums is set only after every entry parses.
        try {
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
            // Counts pair with ids by index, so unequal lengths drop the whole update.
            if (roomIds == null || roomIds.length != roomNums.length) {

            } else {
                for (T item : mData) {
                    // Matching uses equals against the untrimmed split strings. Example: room_ids
                    // "12,15" with room_nums "3,0" gives room 12 a queue of 3 and room 15 a queue
                    // of 0.
                    int index = Arrays.asList(roomIds).indexOf(item.getRoomId());
                    if (index >= 0) {
                        needUpdate = true;
                        item.setQueue(roomNums[index]);
                    }
                }
            }
        } else {
            // -1 also marks a missing status, so a message whose status is -1 changes nothing.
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
