/*
 * Holds the response to starting a game: a status code, a message, and the game record with its
 * timing fields and TCP host and port. tcpPort is the record's only int; every other field is a
 * string.
 */
package com.peldevia.yzwwj.game.bean;

public class StartGameBean {


    public int code;
    public String msg;
    public DataBean data;
    public static class DataBean {

        public String id;

        public String user_id;

        public String room_id;

        public String img;

        public String video;

        public String ctime;

        public String usetime;

        public String gametime;

        public String success;

        public String top_time;

        public String move_time;

        public String mactype;

        public String fac_id;

        public String tcpIP;

        public String name;

        public int tcpPort;
    }
}
