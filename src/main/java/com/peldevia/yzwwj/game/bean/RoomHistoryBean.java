/*
 * Holds a room's catch history response: a status code, a message and a list of records. Each
 * record maps its server field names onto RecentCatchItem, so the recent-catch list can show it.
 */
package com.peldevia.yzwwj.game.bean;

import com.peldevia.yzwwj.game.bean.intfc.RecentCatchItem;

import java.util.List;

public class RoomHistoryBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements RecentCatchItem {

        public String user_id;
        public String hid;
        public String room_id;
        public String img;
        public long ctime;
        public String passtime;
        public int success;
        public String user_nicename;
        public String avatar_thumb;
        public String video;
        @Override
        public String getAvatar() {
            return avatar_thumb;
        }

        @Override
        public String getName() {
            return user_nicename;
        }

        @Override
        public long getCatchTime() {
            return this.ctime;
        }

        @Override
        public String getVideoUrl() {
            return this.video;
        }

        @Override
        public boolean isSuccess() {
            // Any positive value counts as a success; zero or a negative value counts as a
            // failure.
            return success>0;
        }
    }
}
