/*
 * Holds the parsed login reply: the base bean's fields plus a data object. The data object carries
 * the user's id, login name, nickname, avatar, sex, coin, token, tim_uid and tim_sig, along with
 * the invitation and first-login flags, all kept as strings.
 */
package com.peldevia.yzwwj.login.bean;

import com.peldevia.yzwwj.base.BaseBean;

public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String user_login;
        public String user_nicename;
        public String avatar;
        public String sex;
        public String coin;
        public String token;
        public String tim_uid;
        public String tim_sig;
        /** "1" = an invitation code was redeemed */
        public String is_code;
        public String is_first_login;
        /** "1" = invitations are on */
        public String invit_switch;
        /** own invitation code */
        public String code;
    }
}
