/*
 * Answer with one game record: hid, name, image, time, outcome and video. All of them are strings,
 * so callers parse ctime and success themselves.
 */
package com.peldevia.yzwwj.mine.bean;

public class GameRecordDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String hid;
        public String name;
        public String img;
        /** Seconds since the epoch. */
        public String ctime;
        /** "0" failed, else caught. */
        public String success;
        public String video;
    }
}
