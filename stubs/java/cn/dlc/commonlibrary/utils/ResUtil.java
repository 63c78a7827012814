// Stand-in for the common library's ResUtil: reads a string resource.
package cn.dlc.commonlibrary.utils;

import android.content.Context;

public class ResUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
