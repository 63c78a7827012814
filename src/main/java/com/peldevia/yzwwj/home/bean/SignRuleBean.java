package com.peldevia.yzwwj.home.bean;

public class SignRuleBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * Days signed in the current 7-day cycle.
         */
        public int sign_days;
    }
}
