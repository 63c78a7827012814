package com.peldevia.yzwwj.mine.bean;

public class CompanyInfoBean {

    public int code;
    public String msg;
    public String data;
}
