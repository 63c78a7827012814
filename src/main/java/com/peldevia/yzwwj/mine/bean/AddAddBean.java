/*
 * Answer made of a code, a message and one plain string data field.
 */
package com.peldevia.yzwwj.mine.bean;

public class AddAddBean {

    public int code;
    public String msg;
    public String data;
}
