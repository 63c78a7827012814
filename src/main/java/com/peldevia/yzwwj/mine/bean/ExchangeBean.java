package com.peldevia.yzwwj.mine.bean;

/**
 * A gift to exchange for points, as DialogExchangeGift shows it.
 */
public class ExchangeBean {

    public int id;
    public String title;
    public String img;
    public int need_gold;
}
