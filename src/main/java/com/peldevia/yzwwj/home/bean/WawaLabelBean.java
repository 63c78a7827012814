/*
 * Holds the reply to wawa_label: a list of doll categories, each with an id and a display name.
 */
package com.peldevia.yzwwj.home.bean;

import java.util.List;

public class WawaLabelBean {

    public int code;
    public String msg;
    public List<WawaLabel> data;

    public static class WawaLabel {
        public String id;
        public String name;
    }
}
