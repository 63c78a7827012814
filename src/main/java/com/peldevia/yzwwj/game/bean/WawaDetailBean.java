/*
 * Carries a prize's cover image URL and price, exposed through the WawaDetailItem getters.
 */
package com.peldevia.yzwwj.game.bean;

import com.peldevia.yzwwj.game.bean.intfc.WawaDetailItem;

public class WawaDetailBean implements WawaDetailItem {

    public String cover;
    public int price;

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getCover() {
        return cover;
    }
}
