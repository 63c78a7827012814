package com.peldevia.yzwwj.mine.bean;

/** Charge records; ChargeRecordListener names the row type, no screen reads them. */
public class ChargeRecordBean {

    public static class DataBean {
    }
}
