/*
 * Answer of just a code, a message and a string data field.
 */
package com.peldevia.yzwwj.mine.bean;

public class DeleteAddBean {

    public int code;
    public String msg;
    public String data;
}
