/*
 * Pixel width comes from the context's display metrics, so it follows rotation.
 */
package com.peldevia.yzwwj.utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    /**
     * Screen width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
