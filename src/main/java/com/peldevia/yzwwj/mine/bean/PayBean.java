/*
 * Answer listing entries that each carry only a name string.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class PayBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
    }
}
