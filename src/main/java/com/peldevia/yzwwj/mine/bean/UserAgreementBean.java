/*
 * Answer carrying code, msg and its payload as a single string.
 */
package com.peldevia.yzwwj.mine.bean;

public class UserAgreementBean {

    public int code;
    public String msg;
    public String data;
}
