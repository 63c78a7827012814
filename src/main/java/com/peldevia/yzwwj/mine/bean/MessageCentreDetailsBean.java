/*
 * Answer whose data object holds only a content string.
 */
package com.peldevia.yzwwj.mine.bean;

public class MessageCentreDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String content;
    }
}
