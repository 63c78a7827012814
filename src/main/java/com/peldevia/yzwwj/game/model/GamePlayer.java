/*
 * Holds public fields that the constructor sets to a player's id, name and avatar, without any
 * checks.
 */
package com.peldevia.yzwwj.game.model;

/**
 * 正在游戏的玩家
 */
public class GamePlayer {
    public String id;
    public String name;
    public String avatar;

    public GamePlayer(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }
}
