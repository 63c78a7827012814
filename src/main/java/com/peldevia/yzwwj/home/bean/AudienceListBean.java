/*
 * Holds the reply to the room user list: total feeds the audience count in the title, and each
 * data row exposes its avatar to AudienceLayout through AudienceItem.
 */
package com.peldevia.yzwwj.home.bean;

import com.peldevia.yzwwj.home.widget.AudienceLayout;

import java.util.List;

public class AudienceListBean {

    public int code;
    public String msg;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements AudienceLayout.AudienceItem {
        public String id;
        public String user_nicename;
        public String avatar;

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
