/*
 * No-argument callback; DialogExchangeGift uses its own nested one of the same name.
 */
package com.peldevia.yzwwj.mine.interfaces;

public interface ExchangeScuessListener {
    public void ExchangeScuess();
}
