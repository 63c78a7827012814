package com.peldevia.yzwwj.mine.interfaces;

/**
 * One no-argument callback, sendSucess, which carries no data.
 */
public interface SendSucessListener {
    public void sendSucess();
}
