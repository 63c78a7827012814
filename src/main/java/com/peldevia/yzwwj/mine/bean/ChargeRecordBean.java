package com.peldevia.yzwwj.mine.bean;

import java.util.List;

/** Charge records; ChargeRecordListener names the row type, no screen reads its fields. */
public class ChargeRecordBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
    }
}
