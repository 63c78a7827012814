/*
 * Feeds a looping marquee of recent messages. A non-empty list reports Integer.MAX_VALUE rows, and
 * each position maps back to an item by modulo, so scrolling never reaches an end. setNewData and
 * addData stop the MarqueeRecyclerView, change the data, jump to a middle position when mInit is
 * set, and then start it again. Rows of type "1" show one user, an avatar and the message; rows of
 * type "3" show the message between two avatars and a second name.
 */
package com.peldevia.yzwwj.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.bean.intfc.MarqueeItem;
import com.peldevia.yzwwj.home.widget.MarqueeRecyclerView;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MarqueeAdapter<T extends MarqueeItem> extends BaseRecyclerAdapter<T> {

    /**
     * 是否需要就位
     */
    private boolean mInit;

    private final MarqueeRecyclerView mRecyclerView;

    private final DrawableRequestBuilder<String> mRequestBuilder;

    public MarqueeAdapter(Context mContext, MarqueeRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.mInit = true;
        mRequestBuilder = GlideUtil.getRequestManager(mContext)
                .fromString()
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_marque;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final T item = getItem(position);

        // Types other than "1" and "3" bind nothing and leave the recycled row as it was.
        switch (item.getType()) {
            case "1":
                holder.setText(R.id.user1, item.getUer());
                holder.getText(R.id.user1).setVisibility(View.VISIBLE);

                // 显示头像
                mRequestBuilder.load(item.getAvatar()).into(holder.getImage(R.id.iv_avatar));

                // 显示内容
                holder.setText(R.id.content, item.getMessage() + "  ");

                holder.getText(R.id.user2).setVisibility(View.GONE);
                holder.getView(R.id.layout_avatar2).setVisibility(View.GONE);
                break;
            case "3":
                // 显示头像
                mRequestBuilder.load(item.getAvatar()).into(holder.getImage(R.id.iv_avatar));
                // 显示内容
                String content = item.getMessage();
                if (!TextUtils.isEmpty(content)) {
                    // Runs of whitespace, line breaks included, become one space each.
                    content = content.replaceAll("\\s+", " ");
                }
                holder.setText(R.id.content, content);

                // 显示头像
                mRequestBuilder.load(item.getAvatar2()).into(holder.getImage(R.id.iv_avatar2));
                holder.setText(R.id.user2, item.getUser2() + "   ");
                holder.getText(R.id.user2).setVisibility(View.VISIBLE);
                holder.getView(R.id.layout_avatar2).setVisibility(View.VISIBLE);
                holder.getText(R.id.user1).setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        if (mData.size() > 0) {
            return Integer.MAX_VALUE;
        } else {
            // An empty list re-arms the jump, so the next data starts from the middle again.
            mInit = true;
            return 0;
        }
    }

    @Override
    public T getItem(int position) {
        // With three items, position 7 shows item 7 % 3 = 1.
        return super.getItem(position % mData.size());
    }

    @Override
    public void setNewData(List<? extends T> data) {
        mRecyclerView.stop();
        super.setNewData(data);
        checkGoMiddle();
        mRecyclerView.start();
    }

    @Override
    public void addData(T data) {
        if (data == null) return;
        mRecyclerView.stop();
        // The new one is appended; once five or more items are present the oldest is dropped
        // first, so the size stays fixed.
        if (mData.size() >= 5) {
            mData.remove(0);
        }
        mData.add(data);

        // 更新 RV 并直接就位
        notifyDataSetChanged();
        mInit = true;
        checkGoMiddle();
        mRecyclerView.start();
    }

    /**
     * 查看是否需要滚动到中间位置, 并执行滚动到中间的操作
     */
    private void checkGoMiddle() {
        int size = mData.size();
        if (mInit && size > 0) {
            // Starting near the middle leaves room to scroll both ways, and subtracting middle %
            // size lands on a position that maps to item 0. With five items, 1073741823 % 5 = 3,
            // so the list scrolls to 1073741820, whose item is 0.
            int middle = Integer.MAX_VALUE / 2;
            middle -= (middle % size);
            mRecyclerView.scrollToPosition(middle);
            mInit = false;
        }
    }

}
