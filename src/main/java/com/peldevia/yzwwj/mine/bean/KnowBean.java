package com.peldevia.yzwwj.mine.bean;

public class KnowBean {

    public int code;
    public String msg;
    public String data;
}
