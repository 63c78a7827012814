package com.peldevia.yzwwj.home.bean;

import java.util.List;

/**
 * Quick chat tags or banned words.
 */
public class WordListBean {

    public int code;
    public String msg;
    public List<String> data;
}
