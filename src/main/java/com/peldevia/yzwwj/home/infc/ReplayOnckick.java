/*
 * Callback for the catch-again button; replay takes and returns nothing.
 */
package com.peldevia.yzwwj.home.infc;

/**
 * 再抓一次按钮点击
 */
public interface ReplayOnckick {
    void replay();
}
