package com.peldevia.yzwwj.home.bean;

/** Answer of recharge: data is the order string handed to the Alipay SDK. */
public class ZfbPaybean {

    public int code;
    public String msg;
    public String data;
}
