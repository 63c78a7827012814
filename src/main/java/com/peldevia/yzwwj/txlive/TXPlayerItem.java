/*
 * Plays like TXPlayItem, except that rtmp URLs use the accelerated RTMP_ACC mode; other URLs still
 * play as FLV.
 */
package com.peldevia.yzwwj.txlive;

import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.tencent.rtmp.TXLivePlayer;

/**
 * The player's stream: rtmp goes through the low-latency mode.
 */
public class TXPlayerItem extends TXPlayItem {

    public TXPlayerItem(LiveVideoView videoView, int index) {
        super(videoView, index);
    }

    @Override
    protected int getPlayType(String url) {
        return url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }
}
