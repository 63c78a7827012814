/*
 * Single-method callback invoked when a countdown finishes; it carries no result.
 */
package com.peldevia.yzwwj.home.infc;

/**
 * 倒计时结束监听
 */
public interface FinishTimeListener {
    void finish();
}
