/*
 * Holds the reply to the paged room list. Each DataBean is one room, exposed to the home grid
 * through NewHomeItem. Its setters let status and queue change in place after parsing.
 */
package com.peldevia.yzwwj.home.bean;

import com.peldevia.yzwwj.home.bean.intfc.NewHomeItem;

import java.util.List;

public class IndexListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements NewHomeItem {
        public String room_id;
        public String name;
        public String cover;
        public int price;
        public int status;
        public int queue;

        @Override
        public String getCover() {
            return cover;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public String getRoomId() {
            return room_id;
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * The queue field has a setter but no getter in this class; after parsing, only setQueue
         * changes it.
         */
        @Override
        public void setQueue(int count) {
            queue = count;
        }

        @Override
        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int getPrice() {
            return price;
        }
    }
}
