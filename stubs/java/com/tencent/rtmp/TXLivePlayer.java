// Stand-in for the Tencent LiteAV SDK: a live stream player that only keeps its state (no video is decoded).
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private TXCloudVideoView mView;
    /** null = stopped. */
    private String mUrl;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /** @return 0 = started, -1 = empty url */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        mPaused = false;
        return 0;
    }

    public void pause() {
        mPaused = mUrl != null;
    }

    public void resume() {
        mPaused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        mUrl = null;
        mPaused = false;
        return 0;
    }

    public boolean isPlaying() {
        return mUrl != null && !mPaused;
    }
}
