/*
 * Answer with the user profile. Counts and flags such as noread and issign come as ints;
 * everything else comes as strings.
 */
package com.peldevia.yzwwj.mine.bean;

public class GetInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id, user_nicename, avatar, sex, coin, score, invit_switch, is_code;
        public int noread, coin_bill_count, gift_count, wawa_count, issign;
    }
}
