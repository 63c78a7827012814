package com.peldevia.yzwwj.game.model.intfc;

/**
 * A row of the room's message list; a null name shows the message alone.
 */
public interface MessageItem {
    String getName();

    String getMessage();
}
