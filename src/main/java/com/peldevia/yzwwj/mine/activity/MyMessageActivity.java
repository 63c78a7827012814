/*
 * Shows notices ten per page through the shared paged list parent, each with title, time and a
 * read or unread label taken from is_read. Opening a notice starts its detail screen with request
 * code 1. Any return with that code, whatever the result code, starts a refresh through the
 * parent's mTwinkLy.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.MessageCenterBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 我的消息: the notices, paged. A row opens its detail, which marks it read; coming back reloads.
 */
public class MyMessageActivity extends MineListActivity<MessageCenterBean.DataBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("我的消息");
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(MyMessageActivity.this, MessageCentreDetailsActivity.class);
                // The notice id is looked up from the adapter by position at click time.
                intent.putExtra("notice_id", mAdapter.getItem(position).id);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<MessageCenterBean.DataBean> createAdapter() {
        return new BaseRecyclerAdapter<MessageCenterBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mine_row;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                MessageCenterBean.DataBean item = getItem(position);
                holder.setText(R.id.title, item.title);
                // ctime is scaled by 1000 before formatting, as in the gift list.
                holder.setText(R.id.sub, TimeFormats.FORMAT_5.format(item.ctime * 1000));
                // Only is_read equal to 1 counts as read; any other value, such as 0, shows as
                // unread.
                holder.setText(R.id.info, item.is_read == 1 ? "已读" : "未读");
            }
        };
    }

    @Override
    protected void load(int page) {
        // Unlike the gift list, page and size are passed as ints here.
        MineNetWorkHttp.get().getMyMessageList(page, 10, new PageCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean bean) {
                onPage(bean.data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for any result code, so a notice marked read in its details shows as
        // read on return.
        if (requestCode == 1) {
            mTwinkLy.startRefresh();
        }
    }
}
