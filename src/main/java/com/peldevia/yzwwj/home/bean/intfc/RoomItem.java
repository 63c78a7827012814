/*
 * Room entry with cover, status, queue length, id and a settable appointed flag. It uses the same
 * five status codes as the other item interfaces but has no sortable-status array.
 */
package com.peldevia.yzwwj.home.bean.intfc;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RoomItem {


    /**
     * 机器状态
     */
    int STATUS_ONLINE = 0; // 可玩
    int STATUS_ADD = 1; // 补货状态
    int STATUS_MAINTENANCE = 2; // 维护状态
    int STATUS_GAMING = 3; // 游戏中
    int STATUS_OFFLINE = 4; // 离线

    /**
     * The annotation is source-retained, so it only lets lint check status arguments and returns;
     * any int still compiles and runs.
     */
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

    /**
     * 封面图片
     */
    String getCover();

    /**
     * 机器状态 0-可玩,1-补货,2-维护,3-正在使用,4-离线
     */
    @Status
    int getStatus();

    int getQueue(); // 排队数量

    /**
     * 房间号
     */
    String getId();

    boolean isAppointed();

    void setAppointed(boolean appointed);
}
