package com.peldevia.yzwwj.game.model;

/**
 * 娃娃机控制指令, getCmd() is the "cmd" value sent to the server.
 */
public enum Cmd {
    UP("up"), DOWN("down"), LEFT("left"), RIGHT("right"), STOP("stop"), GRAB("grab");

    private final String mCmd;

    Cmd(String cmd) {
        mCmd = cmd;
    }

    public String getCmd() {
        return mCmd;
    }
}
