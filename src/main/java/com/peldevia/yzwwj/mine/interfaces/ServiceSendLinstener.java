package com.peldevia.yzwwj.mine.interfaces;

/**
 * Passes a single order_num string to the implementer through sendService.
 */
public interface ServiceSendLinstener {
    void sendService(String order_num);
}
