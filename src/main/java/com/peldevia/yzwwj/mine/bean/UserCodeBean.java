/*
 * Answer with a code, a message and a string data value.
 */
package com.peldevia.yzwwj.mine.bean;

public class UserCodeBean {

    public int code;
    public String msg;
    public String data;
}
