// Stand-in for the MagicIndicator library: supplies the navigator's title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Not asked for: the stand-in navigator draws no indicator (the app returns null). */
    public abstract IPagerIndicator getIndicator(Context context);
}
