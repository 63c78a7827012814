// Stand-in for Umeng's UMImage: an image from a resource (the stand-in share keeps nothing of it).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
