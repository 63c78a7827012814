/*
 * Callback fired when the catch-success animation's countdown ends.
 */
package com.peldevia.yzwwj.home.infc;

/**
 * 抓取成功动画倒计时结束监听
 */
public interface CatchSucessTimeFinishListener {
    void catchSucessTimeFinish();
}
