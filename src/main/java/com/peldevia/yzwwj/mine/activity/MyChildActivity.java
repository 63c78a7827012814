/*
 * Shows the dolls the user keeps on MineListActivity's paged list, under a header line that counts
 * kept and mailing dolls. The header is requested again every time page 1 loads. Tapping a row
 * opens GameDetailActivity for that doll's game through the "hid" extra. The send button fetches
 * the sendable dolls and opens a new CanSendDialog with them. A screen started with request 10
 * that returns RESULT_OK makes MineListActivity reload the list.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.TimeFormats;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.bean.DialogExchangeGiftBean;
import com.peldevia.yzwwj.mine.bean.MyChildItemBean;
import com.peldevia.yzwwj.mine.bean.MyChildTopBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.mine.widget.CanSendDialog;

/**
 * 我抓到的娃娃: the dolls I keep (paged) under a line counting kept and mailing ones. A row opens
 * the game that caught it; "send" lets me choose dolls in CanSendDialog, whose address screen
 * answers on request 10, which reloads.
 */
public class MyChildActivity extends MineListActivity<MyChildItemBean.DataBean> {

    /**
     * MineListActivity.onCreate looks up titleBar, rv, empty_view and twinkLy, so this layout must
     * contain them as well as top and send.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because mAdapter is created there.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(MyChildActivity.this, GameDetailActivity.class);
                // The game is identified only by the row's hid.
                intent.putExtra("hid", mAdapter.getItem(position).hid);
                startActivity(intent);
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's data is fetched again on every press, so it reflects any dolls sent
                // since the last press.
                MineNetWorkHttp.get().getWawaList(1, new HttpProtocol.Callback<DialogExchangeGiftBean>() {
                    @Override
                    public void onSuccess(DialogExchangeGiftBean bean) {
                        // A new dialog each time, so its running count starts at 0.
                        CanSendDialog dialog = new CanSendDialog(MyChildActivity.this);
                        dialog.show();
                        // The dialog is filled with the list just returned.
                        dialog.updateView(bean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<MyChildItemBean.DataBean> createAdapter() {
        return new BaseRecyclerAdapter<MyChildItemBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mine_row;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                MyChildItemBean.DataBean item = getItem(position);
                // Set visible on every bind, because item_mine_row is shared with lists that never
                // set this image.
                holder.getImage(R.id.img).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(MyChildActivity.this, item.img, holder.getImage(R.id.img));
                holder.setText(R.id.title, item.name);
                // ctime is converted from seconds to milliseconds for the formatter.
                holder.setText(R.id.sub, "抓中时间 " + TimeFormats.FORMAT_5.format(item.ctime * 1000));
            }
        };
    }

    @Override
    protected void load(int page) {
        // The header is refreshed only with page 1, that is on pull-down and on first load, not
        // when loading more.
        if (page == 1) {
            MineNetWorkHttp.get().getChildTop(new HttpProtocol.Callback<MyChildTopBean>() {
                @Override
                public void onSuccess(MyChildTopBean bean) {
                    ((TextView) findViewById(R.id.top)).setText("寄存中 " + bean.data.keep + " 个，邮寄中 " + bean.data.mail + " 个");
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    // The list's own request shows the error.
                }
            });
        }
        // Page results go to onPage. A failure shows a toast and stops both refresh animations
        // through PageCallback.
        MineNetWorkHttp.get().getChildList("0", page, 10, new PageCallback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean bean) {
                onPage(bean.data);
            }
        });
    }
}
