/*
 * Callback fired when the catch-failure animation's countdown ends.
 */
package com.peldevia.yzwwj.home.infc;

/**
 * 抓取失败动画倒计时结束监听
 */
public interface CatchFailTimeFinishListener {
    void catchFailTimeFinish();
}
