/*
 * Gives read-only access to the price and cover image of one doll-detail item.
 */
package com.peldevia.yzwwj.game.bean.intfc;

public interface WawaDetailItem {
    int getPrice();

    String getCover();
}
