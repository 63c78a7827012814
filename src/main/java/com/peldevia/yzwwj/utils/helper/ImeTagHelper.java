/*
 * Singleton caching quick phrases. update fetches them asynchronously and swaps in the new list on
 * success. getTags returns whatever list is current, which stays empty until the first success.
 */
package com.peldevia.yzwwj.utils.helper;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.bean.WordListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick chat phrases from the server; the last list fetched is kept.
 */
public class ImeTagHelper {

    private static final ImeTagHelper sInstance = new ImeTagHelper();

    private List<String> mTags = new ArrayList<>();

    public static ImeTagHelper get() {
        return sInstance;
    }

    public void update() {
        CommonProto.get().ime_tags(new HttpProtocol.Callback<WordListBean>() {
            @Override
            public void onSuccess(WordListBean bean) {
                // A missing list keeps the previous phrases.
                if (bean.data != null) {
                    mTags = bean.data;
                }
            }

            // Failures are ignored, keeping the old list.
            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    public List<String> getTags() {
        // Returns the held list itself, not a copy.
        return mTags;
    }
}
