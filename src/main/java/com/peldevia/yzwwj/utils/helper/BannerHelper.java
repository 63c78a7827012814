/*
 * Keeps its own copy of the items so click positions map back to them. bindBanner must run before
 * updateBanner, which converts each item into a URL and restarts the Banner.
 */
package com.peldevia.yzwwj.utils.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldevia.yzwwj.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items of type T in a Banner: the work turns an item into its image URL, loads it and
 * handles clicks.
 */
public class BannerHelper<T> {

    private final Context mContext;
    private Banner mBanner;
    private BannerWork<T> mWork;
    /**
     * Copy of the last list given to updateBanner. Its indexes match the Banner's image positions.
     */
    private final List<T> mItems = new ArrayList<>();

    public BannerHelper(Context context) {
        mContext = context;
    }

    public void bindBanner(Banner banner, final BannerWork<T> work) {
        mBanner = banner;
        mWork = work;
        // Banner hands paths back as Object; here they are always the Strings built in
        // updateBanner.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                work.displayImage(context, (String) path, imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes mItems, in the same order the URLs were added.
                work.onClickBanner(position, mItems.get(position));
            }
        });
    }

    public void updateBanner(List<T> items) {
        // A null list counts as empty, so the banner is left with no images.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        List<String> urls = new ArrayList<>();
        for (T item : mItems) {
            // mWork comes from bindBanner, which must already have run.
            urls.add(mWork.transformBannerUrl(item));
        }
        // start() rebuilds the Banner from the new URL list.
        mBanner.setImages(urls).start();
    }

    public interface BannerWork<T> {
        String transformBannerUrl(T item);

        void displayImage(Context context, String url, ImageView imageView);

        void onClickBanner(int position, T item);
    }

    /**
     * Loads the images with Glide.
     */
    public abstract static class DefaultBannerWork<T> implements BannerWork<T> {
        @Override
        public void displayImage(Context context, String url, ImageView imageView) {
            // default_cover shows until the image loads.
            Glide.with(context).load(url).placeholder(R.drawable.default_cover).into(imageView);
        }
    }
}
