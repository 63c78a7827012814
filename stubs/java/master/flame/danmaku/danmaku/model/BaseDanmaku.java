// Stand-in for the DanmakuFlameMaster library: one text item shown from its time on.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    public float textSize = 40;
    public int padding;
    private long mTime;

    /** time: when it enters, on the view's clock (IDanmakuView.getCurrentTime()). */
    public void setTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }
}
