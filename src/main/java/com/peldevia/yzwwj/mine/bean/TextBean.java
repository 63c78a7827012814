package com.peldevia.yzwwj.mine.bean;

public class TextBean {

    public int code;
    public String msg;
    public String data;
}
