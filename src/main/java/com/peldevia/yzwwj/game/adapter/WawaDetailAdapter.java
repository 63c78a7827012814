/*
 * Shows a list of image URLs, loading each into its row through one shared Glide request builder
 * that caches all image variants on disk.
 */
package com.peldevia.yzwwj.game.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.peldevia.yzwwj.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 娃娃详情图片适配器
 */

public class WawaDetailAdapter extends BaseRecyclerAdapter<String> {
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public WawaDetailAdapter(Fragment ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_game_wawa_detail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The item view is cast directly, so the row layout's root must itself be an ImageView;
        // any other root throws ClassCastException at bind time.
        ImageView imageView = (ImageView) holder.itemView;
        String url = getItem(position);
        mRequestBuilder.load(url).into(imageView);
    }
}
