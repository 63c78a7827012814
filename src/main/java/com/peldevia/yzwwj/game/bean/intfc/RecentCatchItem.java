/*
 * Gives read-only access to one recent-catch row: the player, the time, the replay video and the
 * outcome.
 */
package com.peldevia.yzwwj.game.bean.intfc;

public interface RecentCatchItem {
    String getAvatar();

    String getName();

    /** Seconds. */
    long getCatchTime();

    String getVideoUrl();

    boolean isSuccess();
}
