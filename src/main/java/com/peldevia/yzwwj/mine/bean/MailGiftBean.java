package com.peldevia.yzwwj.mine.bean;

/** Answer of mailGift: data is the new waybill number. */
public class MailGiftBean {

    public int code;
    public String msg;
    public String data;
}
