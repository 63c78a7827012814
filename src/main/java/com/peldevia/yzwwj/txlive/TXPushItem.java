/*
 * Wraps a TXLivePusher built from the LiveVideoView's context. startPush starts the camera preview
 * unless audio-only, then pushes; destroyPush stops both.
 */
package com.peldevia.yzwwj.txlive;

import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.tencent.rtmp.TXLivePusher;

/**
 * 推流; audioOnly pushes without the camera preview.
 */
public class TXPushItem {
    private final TXLivePusher mPusher;
    private final LiveVideoView mVideoView;
    private final boolean mAudioOnly;

    public TXPushItem(LiveVideoView videoView, boolean audioOnly) {
        mVideoView = videoView;
        mAudioOnly = audioOnly;
        mPusher = new TXLivePusher(videoView.getContext());
    }

    public void startPush(String url) {
        if (!mAudioOnly) {
            mPusher.startCameraPreview(mVideoView);
        }
        // The pusher's start result is only logged; nothing here acts on it.
        LogPlus.e("推流=" + url + ",result=" + mPusher.startPusher(url));
    }

    public void destroyPush() {
        mPusher.stopPusher();
        // Called even in audio-only mode, where no preview was started.
        mPusher.stopCameraPreview(true);
    }
}
