/*
 * Shows a room's doll images in a vertical list. newInstance puts the room info into the arguments
 * as a Serializable. onViewCreated reads it back and hands its img list to a new adapter, with no
 * network call.
 */
package com.peldevia.yzwwj.game.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.fragment.BaseFragment;
import com.peldevia.yzwwj.game.adapter.WawaDetailAdapter;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;

/**
 * 娃娃详情: the room's doll images.
 */
public class WawaDetailFragment extends BaseFragment {

    public static WawaDetailFragment newInstance(RoomInfoBean.Info info) {
        WawaDetailFragment fragment = new WawaDetailFragment();
        Bundle args = new Bundle();
        // Stored under "room", the key onViewCreated reads; putSerializable requires the info type
        // to be Serializable.
        args.putSerializable("room", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wawa_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments set by newInstance; without them, getArguments() returns null.
        RoomInfoBean.Info info = (RoomInfoBean.Info) getArguments().getSerializable("room");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_wawa_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        WawaDetailAdapter adapter = new WawaDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(info.img);
    }
}
