/*
 * Wraps a danmaku view. The constructor prepares the view with a fresh context. addDanmaku queues
 * right-to-left scrolling texts on it. pause, resume and release pass straight through to the
 * view. Texts added before the view reports itself prepared are dropped.
 */
package com.peldevia.yzwwj.game.danmaku;

import android.content.res.Resources;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * 弹幕: shows chat texts scrolling over the room's video.
 */
public class DanmakuMgr {
    private final IDanmakuView mDanmakuView;
    private final DanmakuContext mContext;

    public DanmakuMgr(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
        mContext = DanmakuContext.create();
        mDanmakuView.prepare(mContext);
    }

    /** Mine are drawn in yellow, the others in white. */
    public void addDanmaku(String text, boolean mine) {
        if (!mDanmakuView.isPrepared()) {
            return;
        }
        // Sizes are given in dp and scaled by the system density; at density 2 this gives 32 px
        // text and 8 px padding.
        float density = Resources.getSystem().getDisplayMetrics().density;
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = text;
        danmaku.textSize = 16 * density;
        danmaku.padding = (int) (4 * density);
        danmaku.textColor = mine ? 0xFFFFD54F : 0xFFFFFFFF;
        // The text is scheduled 200 ms past the view's current time; for example, at 5000 ms it is
        // set to 5200 ms.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 200);
        mDanmakuView.addDanmaku(danmaku);
    }

    public void pause() {
        mDanmakuView.pause();
    }

    public void resume() {
        mDanmakuView.resume();
    }

    public void release() {
        mDanmakuView.release();
    }
}
