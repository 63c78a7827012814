/*
 * Answer listing gifts; each has id, name, image and a ctime kept as a long.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

/** My gifts (giftList). */
public class ConvertListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String img;
        public long ctime;
    }
}
