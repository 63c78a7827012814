package com.peldevia.yzwwj.txim.msgbean;

/**
 * A room or chat message, carried as Gson JSON in the text of a TIMTextElem.
 */
public class TextMsg {
    public int type;
    public String user_id;
    public String room_id;
    public String room_ids;
    public String room_nums;
    public String status;
    public String user_nicename;
    public String avatar;
    public String content;
}
