package com.peldevia.yzwwj.home.bean;

public class SignSuccessBean {

    public int code;
    public String msg;
    /**
     * Coins won by this sign-in.
     */
    public int data;
}
