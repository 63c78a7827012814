/*
 * Owns one TXLivePlayer bound to a LiveVideoView. It remembers the URL that started successfully,
 * so repeat startPlay calls with it do nothing; subclasses choose the play type.
 */
package com.peldevia.yzwwj.txlive;

import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.tencent.rtmp.TXLivePlayer;

/**
 * 一路直播流的播放, shown in its LiveVideoView.
 */
public class TXPlayItem {
    protected final TXLivePlayer mPlayer;
    /**
     * Used only to label the log line.
     */
    private final int mIndex;
    private String mUrl;

    public TXPlayItem(LiveVideoView videoView, int index) {
        mIndex = index;
        mPlayer = new TXLivePlayer(videoView.getContext());
        mPlayer.setPlayerView(videoView);
    }

    /**
     * The stream already started from the same url is kept as it is.
     */
    public void startPlay(String url) {
        if (url == null || url.equals(mUrl)) {
            return;
        }
        // Any earlier stream is stopped, with its last frame cleared, before the new one starts.
        mPlayer.stopPlay(true);
        int result = mPlayer.startPlay(url, getPlayType(url));
        // A result of 0 means the stream started. Any other result clears mUrl so the same url can
        // be tried again.
        mUrl = result == 0 ? url : null;
        LogPlus.e("播放" + mIndex + "=" + url + ",result=" + result);
    }

    public void resumePlay() {
        mPlayer.resume();
    }

    public void pausePlay() {
        mPlayer.pause();
    }

    public void destroyPlay() {
        mPlayer.stopPlay(true);
        // Forgetting the url lets a later startPlay with it restart the stream.
        mUrl = null;
    }

    protected int getPlayType(String url) {
        // URLs starting with rtmp play as RTMP; anything else, such as an http .flv stream, plays
        // as FLV.
        return url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }
}
