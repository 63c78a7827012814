// Stand-in for the common library's GlideUtil: Glide 3 request managers and plain/circle image loads.
package cn.dlc.commonlibrary.utils.glide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideUtil {

    /** ui: a support Fragment or a Context (Activity, FragmentActivity, ...). */
    public static RequestManager getRequestManager(Object ui) {
        if (ui instanceof Fragment) {
            return Glide.with((Fragment) ui);
        }
        return Glide.with((Context) ui);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        // A grey circle until the picture comes, and in its place when there is none.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(0xFFBDBDBD);
        Glide.with(context).load(url).placeholder(placeholder).transform(new CircleTransform(context)).into(imageView);
    }
}
