package com.peldevia.yzwwj.home.bean.intfc;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Home list entry. Only the statuses in STATUS_ARRAY count as sortable.
 */
public interface HomeItem {


    /**
     * 机器状态
     */
    int STATUS_ONLINE = 0; // 可玩
    int STATUS_ADD = 1; // 补货状态
    int STATUS_MAINTENANCE = 2; // 维护状态
    int STATUS_GAMING = 3; // 游戏中
    int STATUS_OFFLINE = 4; // 离线

    @IntDef({
            STATUS_ADD,
            STATUS_GAMING,
            STATUS_MAINTENANCE,
            STATUS_OFFLINE,
            STATUS_ONLINE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Status {

    }

    //可以排序的 list
    @Status
    int[] STATUS_ARRAY = new int[]{STATUS_ADD, STATUS_ONLINE, STATUS_MAINTENANCE};


    /**
     * 封面图片
     */
    String getCover();

    /**
     * 机器状态 0-可玩,1-补货,2-维护,3-正在使用,4-离线
     */
    @Status
    int getStatus();

    /**
     * 房间号
     */
    String getRoomId();

    String getTag();

    String getName();

    int getQueue();

    void setQueue(int count);

    void setStatus(@Status int status);

    int getPrice();
}
