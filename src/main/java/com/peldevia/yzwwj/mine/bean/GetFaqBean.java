/*
 * Answer with a code, a message and the payload as one string.
 */
package com.peldevia.yzwwj.mine.bean;

public class GetFaqBean {

    public int code;
    public String msg;
    public String data;
}
