/*
 * Answer whose data holds just the two int counters below.
 */
package com.peldevia.yzwwj.mine.bean;

public class MyChildTopBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /** Dolls kept. */
        public int keep;
        /** Dolls being mailed. */
        public int mail;
    }
}
