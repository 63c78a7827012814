/*
 * Holds the reply to the home_hot call; data.slide lists the banner slides, each with a picture, a
 * link URL and content text.
 */
package com.peldevia.yzwwj.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHotBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<SlideBean> slide;

        /**
         * Serializable: BannerDetailActivity gets it as the "data" extra.
         */
        public static class SlideBean implements Serializable {
            public String slide_pic;
            public String slide_url;
            public String slide_content;
        }
    }
}
