/*
 * Answer holding only code, msg and a plain string data field.
 */
package com.peldevia.yzwwj.mine.bean;

public class GiftConvertBean {

    public int code;
    public String msg;
    public String data;
}
