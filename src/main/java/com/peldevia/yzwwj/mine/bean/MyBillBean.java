/*
 * Answer listing bill entries, each with a title, an int coin amount and a long ctime.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class MyBillBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public int coin;
        public long ctime;
    }
}
