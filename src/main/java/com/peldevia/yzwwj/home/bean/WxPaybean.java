package com.peldevia.yzwwj.home.bean;

public class WxPaybean {

    public int code;
    public String msg;
    public String data;
}
