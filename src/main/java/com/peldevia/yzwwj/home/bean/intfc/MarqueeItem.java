/*
 * Read-only entry for a scrolling message with two users, two avatars, text and type.
 */
package com.peldevia.yzwwj.home.bean.intfc;

public interface MarqueeItem {
    String getUer();

    String getUser2();

    String getMessage();

    String getAvatar();

    String getAvatar2();

    String getType();
}
