/*
 * Holds one shared list of banned words that updateWords loads from the server. filter replaces
 * each occurrence of every non-empty word with as many asterisks as the word has characters. Until
 * a load succeeds, the list is empty and filter returns its input unchanged.
 */
package com.peldevia.yzwwj.utils.helper;

import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.bean.WordListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banned words from the server; filter masks each of their characters with "*".
 */
public class WordFilter {

    private static final WordFilter sInstance = new WordFilter();

    private List<String> mWords = new ArrayList<>();

    public static WordFilter get() {
        return sInstance;
    }

    public void updateWords() {
        CommonProto.get().filter_words(new HttpProtocol.Callback<WordListBean>() {
            @Override
            public void onSuccess(WordListBean bean) {
                if (bean.data != null) {
                    // The list is replaced whole rather than merged. A failed call or a null data
                    // field keeps the previous list.
                    mWords = bean.data;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    public String filter(String text) {
        for (String word : mWords) {
            if (!TextUtils.isEmpty(word)) {
                // Builds the mask from a char array of the word's length, whose '\0' chars all
                // become '*'. For example, "傻瓜" (2 chars) gives "**", so "你是傻瓜吗" becomes "你是**吗".
                // Words apply in list order, so later words see text already masked by earlier
                // ones.
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }
}
