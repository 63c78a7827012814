/*
 * Lists coin changes on MineListActivity's pull-to-refresh list, 10 per page, each row showing the
 * title, the time and the amount with its sign.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.MyBillBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 我的账单: every change of my coins, newest first, paged.
 */
public class MyBillsActivity extends MineListActivity<MyBillBean.DataBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, where mTitleBar is assigned.
        mTitleBar.setTitle("我的账单");
    }

    @Override
    protected BaseRecyclerAdapter<MyBillBean.DataBean> createAdapter() {
        return new BaseRecyclerAdapter<MyBillBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mine_row;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                MyBillBean.DataBean item = getItem(position);
                holder.setText(R.id.title, item.title);
                // ctime is in seconds and the formatter takes milliseconds, hence the factor of
                // 1000.
                holder.setText(R.id.sub, TimeFormats.FORMAT_5.format(item.ctime * 1000));
                // Only a positive amount gets a plus sign added: 5 shows as "+5", -3 keeps its own
                // minus as "-3", and 0 shows as "0".
                holder.setText(R.id.info, (item.coin > 0 ? "+" : "") + item.coin);
            }
        };
    }

    @Override
    protected void load(int page) {
        // Uses the same page size of 10 as the other user lists. Errors go through PageCallback,
        // which also stops the refresh animations.
        MineNetWorkHttp.get().getChildBills(page, 10, new PageCallback<MyBillBean>() {
            @Override
            public void onSuccess(MyBillBean bean) {
                onPage(bean.data);
            }
        });
    }
}
