/*
 * Answer made of code, msg and one string data field.
 */
package com.peldevia.yzwwj.mine.bean;

public class VersionBean {

    public int code;
    public String msg;
    public String data;
}
