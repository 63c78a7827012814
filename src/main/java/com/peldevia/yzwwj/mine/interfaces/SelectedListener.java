package com.peldevia.yzwwj.mine.interfaces;

import com.peldevia.yzwwj.mine.bean.MyGiftBean;

import java.util.ArrayList;

/**
 * Hands over a whole list of MyGiftBean items in one call.
 */
public interface SelectedListener {
    void selected(ArrayList<MyGiftBean> list);
}
