/*
 * Answer listing saved addresses; each entry holds id, username, mobile, addr and addr_info as
 * strings.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class AddListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String username;
        public String mobile;
        public String addr;
        public String addr_info;
    }
}
