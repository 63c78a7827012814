/*
 * Answer listing entries with an id, content text and a coin amount kept as a string.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class PersonServiceBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String content;
        public String coin;
    }
}
