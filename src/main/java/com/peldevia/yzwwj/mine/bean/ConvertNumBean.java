/*
 * Answer with one data object holding a name, an avatar and a sex string.
 */
package com.peldevia.yzwwj.mine.bean;

public class ConvertNumBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String avatar;
        public String sex;
    }
}
