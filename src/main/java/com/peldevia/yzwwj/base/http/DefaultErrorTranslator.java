/*
 * Turns an error code and a server message into one user-facing text: four negative codes map to
 * string resources, and any non-empty msg is appended, with a comma between them when both are
 * present.
 */
package com.peldevia.yzwwj.base.http;

import android.content.Context;
import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorTranslator;
import cn.dlc.commonlibrary.utils.ResUtil;

import com.peldevia.yzwwj.R;

public class DefaultErrorTranslator implements ErrorTranslator {

    private final Context mContext;

    public DefaultErrorTranslator(Context context) {
        mContext = context;
    }

    @Override
    public String translate(int code, String msg) {
        /** 错误提示字符串构造器 */
        final StringBuilder builder = new StringBuilder();

        /* 需要翻译的错误码单独转换 */
        String errorCodeTranslate = null;
        // Codes other than -233 to -236 leave errorCodeTranslate null, so only msg can appear in
        // the result.
        switch (code) {
            case -235:
                errorCodeTranslate = ResUtil.getString(mContext, R.string.wangluochaoshi);
                break;
            case -236:
                errorCodeTranslate = ResUtil.getString(mContext, R.string.jianchawangluo);
                break;
            case -234:
                errorCodeTranslate = ResUtil.getString(mContext, R.string.jiekouyichang);
                break;
            case -233:
                errorCodeTranslate = ResUtil.getString(mContext, R.string.yunxingshiyichang);
                break;
        }

        if (!TextUtils.isEmpty(errorCodeTranslate)) {
            builder.append(errorCodeTranslate);
        }

        // Example: code -235 with msg x gives the wangluochaoshi string, a comma, then x; an
        // unlisted code with an empty msg returns an empty string.
        if (!TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(errorCodeTranslate)) {
                builder.append(",");
            }
            builder.append(msg);
        }

        return builder.toString();
    }
}
