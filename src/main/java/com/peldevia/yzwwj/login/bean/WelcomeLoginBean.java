/*
 * Parsed reply carrying only the mail-account switch inside data, on top of the base bean.
 */
package com.peldevia.yzwwj.login.bean;

import com.peldevia.yzwwj.base.BaseBean;

public class WelcomeLoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /** "1" = mail accounts are on */
        public String email_status;
    }
}
