package com.peldevia.yzwwj.mine.bean;

public class ChargeDetailsBean {

    public int code;
    public String msg;
    public Object data;
}
