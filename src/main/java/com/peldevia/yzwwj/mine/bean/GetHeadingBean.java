package com.peldevia.yzwwj.mine.bean;

/** Answer of the avatar upload: data is the new avatar URL. */
public class GetHeadingBean {

    public int code;
    public String msg;
    public String data;
}
