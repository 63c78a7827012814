package com.peldevia.yzwwj.home.widget;

/**
 * One cell of the share grid: an icon and its name.
 */
public class DialogGridData {

    private final int mImg;
    private final String mName;

    public DialogGridData(int img, String name) {
        mImg = img;
        mName = name;
    }

    public int getImg() {
        return mImg;
    }

    public String getName() {
        return mName;
    }
}
