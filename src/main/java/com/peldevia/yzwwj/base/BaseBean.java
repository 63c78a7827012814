/*
 * Holds the msg text and numeric code that the room endpoints return, and serves directly as the
 * response type for calls that return nothing more.
 */
package com.peldevia.yzwwj.base;

public class BaseBean {
    public String msg;
    public int code;
}
