/*
 * Holds a room info response: a status code, a message and one Info describing the room, its
 * prize, stream addresses, queue position, images, and the current game and player. Info and its
 * two nested types implement Serializable so an Info can travel as an intent extra. Writing it
 * fails with NotSerializableException if any field holds an object that cannot be serialized,
 * including the runtime List behind img.
 */
package com.peldevia.yzwwj.game.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean {

    public int code;
    public String msg;
    public Info data;

    public static class Info implements Serializable{

        /**
         * Room id; the recent-catch page is created from this value.
         */
        public String id;
        public String type_id;
        public String game_config_id;
        public String room_name;
        /**
         * needcoin, front_wait_num, my_wait_rownum and spendcoin are ints. The other counts, such
         * as all_wait_num and wawa_num, are held as strings and need parsing before any
         * arithmetic.
         */
        public int needcoin;
        public String gifticon;
        public String giftname;
        public String video1_pull;
        public String video2_pull;
        public String audio_push;
        public String audio_pull;
        public String user_id;
        public String status;
        public String wawa_num;
        public String bgmusic;
        public String convert;
        public String max_user;
        public String count;
        public String ctime;
        public String all_wait_num;
        public int front_wait_num;
        public int my_wait_rownum;
        public int spendcoin;
        public String zhuazhong_count;
        public String is_show;
        public String room_no;
        public String device_id;
        public String fac_id;
        public String claw_count;
        public String proba_model;
        public List<String> img;
        public NowGame now_game;
        public NowUser now_user;
        public static class NowUser implements Serializable{
            public String avatar;
            public String avatar_thumb;
            public String id;
            public String user_nicename;
        }
        public static class NowGame implements Serializable{
            public String coin;

            public String coin_sys_give;

            public String gametime;

            public String id;

            public String img;

            public String name;

            public String room_id;

            public String status;

            public String success;

            public String totals;

            public String user_id;

            public String usetime;

            public String video;

            public long ctime;
        }
    }
}
