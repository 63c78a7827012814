/*
 * Answer whose data holds the list of charge options. Each option is an id with money and coin
 * amounts kept as strings; the nested PresenterBean declares no fields.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class ChargeMoneyBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ChargeBean> charge;

        public static class ChargeBean {
            public String id;
            public String money;
            public String coin;
        }

        /** Named by MyCoinListener; no answer carries one. */
        public static class PresenterBean {
        }
    }
}
