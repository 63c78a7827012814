/*
 * Extends ReplayOnckick with share, so implementers handle both replay and share.
 */
package com.peldevia.yzwwj.home.infc;

/**
 * 成功出货点击去游戏  或者分享
 */
public interface ShareOnclick  extends ReplayOnckick{
    void share();
}
