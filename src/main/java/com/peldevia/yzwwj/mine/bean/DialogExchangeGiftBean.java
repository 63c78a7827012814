package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class DialogExchangeGiftBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /** The doll kind (its room). */
        public String wawa_id;
        public String name;
        public String img;
        /** How many of this kind I hold. */
        public int num;
        /** Chosen in CanSendDialog (0..num); not in the answer. */
        public int checkCount;
    }
}
