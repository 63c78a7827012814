/*
 * Answer with one gift's id, name, image, int score and info text.
 */
package com.peldevia.yzwwj.mine.bean;

public class GiftDetailsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String name;
        public String img;
        public int score;
        public String info;
    }
}
