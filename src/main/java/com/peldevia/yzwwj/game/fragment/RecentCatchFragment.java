/*
 * Lists a room's recent catches. newInstance stores the room id in the arguments. onViewCreated
 * builds the list and starts one history request for that id. The callback fills the adapter and
 * toggles an empty view. Tapping a row opens the replay player only when that row has a non-empty
 * video URL.
 */
package com.peldevia.yzwwj.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.fragment.BaseFragment;
import com.peldevia.yzwwj.game.GameProto;
import com.peldevia.yzwwj.game.adapter.RecentCatchAdapter;
import com.peldevia.yzwwj.game.bean.RoomHistoryBean;
import com.peldevia.yzwwj.utils.vod.PlayVodActivity;

/**
 * 最近抓中: the room's recent games; a row with a video plays it.
 */
public class RecentCatchFragment extends BaseFragment {
    private RecentCatchAdapter<RoomHistoryBean.DataBean> mAdapter;
    private View mEmptyView;

    public static RecentCatchFragment newInstance(String roomId) {
        RecentCatchFragment fragment = new RecentCatchFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the id survives the fragment being recreated; loadHistory reads
        // it back under the same key.
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_catch;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_recent_catch);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentCatchAdapter<>(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                String url = mAdapter.getItem(position).getVideoUrl();
                if (!TextUtils.isEmpty(url)) {
                    startActivity(PlayVodActivity.newIntent(getActivity(), url));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Called on every view creation, so a fragment whose view is rebuilt, for example from the
        // back stack, requests the history again.
        loadHistory();
    }

    private void loadHistory() {
        GameProto.get().room_history(getArguments().getString("roomId"), new HttpProtocol.Callback<RoomHistoryBean>() {
            @Override
            public void onSuccess(RoomHistoryBean bean) {
                // The reply can arrive after the view is destroyed; this check stops the adapter
                // and empty view from being updated for a view that is no longer shown.
                if (getView() == null) {
                    return;
                }
                mAdapter.setNewData(bean.data);
                // The empty view shows when the new data leaves zero rows, for example an empty
                // list; otherwise it is hidden.
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failure shows the error text as a toast only while the view exists; no retry
                // is made.
                if (getView() != null) {
                    showOneToast(e.getMessage());
                }
            }
        });
    }
}
