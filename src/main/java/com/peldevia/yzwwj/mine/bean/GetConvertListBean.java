/*
 * Answer listing exchange notes, the rows ExchangeGitNotesAdapter binds: name, image, points spent
 * and a long time.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class GetConvertListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /** One exchange note; ctime in seconds. */
    public static class DataBean {
        public String name;
        public String img;
        public int score;
        public long ctime;
    }
}
