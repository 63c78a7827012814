package com.peldevia.yzwwj.mine.bean;

/** Answer of mail: data plus two top-level fields. */
public class SendChildBean {

    public int code;
    public String msg;
    /** The w_list to send on to the address screen. */
    public String data;
    public int user_coin;
    /** Postage of a single doll. */
    public int mail_wawa_coin;
}
