/*
 * Two-button dialog callback; neither charge nor sure takes arguments or returns anything.
 */
package com.peldevia.yzwwj.home.infc;

public interface ThrowTipDialogOnclick {
    /**
     * 取消点击按钮
     */
    void charge();

    /**
     * 确定点击按钮
     */
    void sure();
}
