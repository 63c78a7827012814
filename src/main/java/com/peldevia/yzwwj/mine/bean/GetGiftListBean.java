/*
 * Answer for the gift list. Data bundles the user's points, the rules text and the gifts, each
 * priced by its own int score.
 */
package com.peldevia.yzwwj.mine.bean;

import java.util.List;

public class GetGiftListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /** The user's points. */
        public int score;
        /** The exchange rules (HTML). */
        public String content;
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String name;
            public String img;
            public int score;
        }
    }
}
