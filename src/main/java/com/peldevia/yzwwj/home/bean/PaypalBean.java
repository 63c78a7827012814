package com.peldevia.yzwwj.home.bean;

public class PaypalBean {

    public int code;
    public String msg;
    public String data;
}
