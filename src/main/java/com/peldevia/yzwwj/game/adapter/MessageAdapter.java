/*
 * Lists chat-style messages in a RecyclerView, rendering each one through an HTML-formatted string
 * resource. New messages are appended at the end, and the list scrolls so the newest one is shown.
 */
package com.peldevia.yzwwj.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.game.model.intfc.MessageItem;

/**
 * 消息列表适配器
 */

public class MessageAdapter<T extends MessageItem> extends BaseRecyclerAdapter<T> {
    private final RecyclerView mRecyclerView;
    private static final int MAX_COUNT = 20;

    public MessageAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        TextView tvMessage = holder.getText(R.id.tv_message);
        // A message without a name uses the one-argument format; otherwise the name and message
        // fill the two-argument format. Markup in either value is interpreted by Html.fromHtml.
        if (item.getName() == null) {
            String str = holder.getResource().getString(R.string.message, item.getMessage());
            tvMessage.setText(Html.fromHtml(str));
        } else {
            String str = holder.getResource().getString(R.string.name_message, item.getName(), item.getMessage());
            tvMessage.setText(Html.fromHtml(str));
        }
    }

    @Override
    public void addData(T data) {
        // Null is ignored. With three items, a new one is inserted at position 3 and the list
        // scrolls to position 3.
        if (data != null) {
            mData.add(data);
            notifyItemInserted(mData.size() - 1);
            mRecyclerView.scrollToPosition(getItemCount() - 1);
        }
    }
}
