/*
 * Lists a room's audience. newIntent packs the room id. afterSetContentView wires the title bar,
 * sets up an adapter that shows an avatar and nickname for each row, and requests the user list
 * for that id. On success, the title shows the total and the rows are replaced. On failure, the
 * error is shown as a toast.
 */
package com.peldevia.yzwwj.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.bean.AudienceListBean;

/**
 * 房间观众列表
 */
public class UserListActivity extends BaseActivity {
    private TitleBar mTitleBar;
    private BaseRecyclerAdapter<AudienceListBean.DataBean> mAdapter;

    public static Intent newIntent(Context context, String roomId) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("roomId", roomId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);
        mTitleBar.leftExit(this);
        mAdapter = new BaseRecyclerAdapter<AudienceListBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_user_list;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, int position) {
                AudienceListBean.DataBean item = getItem(position);
                // Avatars load as circles through GlideUtil, and the nickname comes from
                // user_nicename.
                GlideUtil.loadCircleImg(holder.getContext(), item.avatar, holder.getImage(R.id.iv_avatar));
                holder.setText(R.id.tv_name, item.user_nicename);
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Reads the id that newIntent stored under the same key; this is a single request with no
        // retry or refresh.
        CommonProto.get().room_user_list(getIntent().getStringExtra("roomId"), new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean bean) {
                // The title uses the server's total rather than the row count; for example, a
                // total of 35 with 20 rows still shows 35.
                mTitleBar.setTitle(getString(R.string.game_audience_x, bean.total));
                mAdapter.setNewData(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure, the list and title stay as they were.
                showOneToast(e.getMessage());
            }
        });
    }
}
