// Stand-in for the DanmakuFlameMaster library: what a danmaku view offers.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public interface IDanmakuView {
    void prepare(DanmakuContext context);

    boolean isPrepared();

    void addDanmaku(BaseDanmaku danmaku);

    /** The play clock in ms: time since prepare, paused time left out. */
    long getCurrentTime();

    void pause();

    void resume();

    void release();
}
