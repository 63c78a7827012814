/*
 * Answer listing waybills; each carries its number, title, address and an int status flag.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class AllWayBillBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String waybillno;
        public String title;
        public String addr;
        /** 0 on the way, 1 received. */
        public int status;
    }
}
