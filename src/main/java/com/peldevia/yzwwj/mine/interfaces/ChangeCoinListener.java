/*
 * Lets a list raise or lower a count; CanSendDialog steps its total.
 */
package com.peldevia.yzwwj.mine.interfaces;

import android.widget.ImageView;

public interface ChangeCoinListener {

    public void subtract(int needcoin, ImageView mImgAdd);

    public void add(int needcoin, ImageView mImgSubtract);

}
