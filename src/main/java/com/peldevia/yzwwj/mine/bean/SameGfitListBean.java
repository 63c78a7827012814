/*
 * Answer whose data list is untyped, so Gson fills it with maps or plain values.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class SameGfitListBean {

    public int code;
    public String msg;
    public List<Object> data;
}
