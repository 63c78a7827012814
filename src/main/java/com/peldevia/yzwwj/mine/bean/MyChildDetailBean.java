package com.peldevia.yzwwj.mine.bean;

public class MyChildDetailBean {

    public int code;
    public String msg;
    public Object data;
}
