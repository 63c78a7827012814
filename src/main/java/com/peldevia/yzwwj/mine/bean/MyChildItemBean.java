/*
 * Answer listing caught dolls, each with its game id hid, name, image and a long ctime.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class MyChildItemBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /** The game that caught this doll. */
        public String hid;
        public String name;
        public String img;
        public long ctime;
    }
}
