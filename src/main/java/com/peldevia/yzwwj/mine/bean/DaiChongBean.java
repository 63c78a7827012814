package com.peldevia.yzwwj.mine.bean;

public class DaiChongBean {

    public int code;
    public String msg;
    public String data;
}
