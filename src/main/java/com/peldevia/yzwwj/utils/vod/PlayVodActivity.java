/*
 * Plays one video whose URL is passed in the intent. newIntent stores the URL under the "url"
 * extra, and afterSetContentView reads it back into a VideoView with standard media controls and
 * starts it at once. onDestroy stops playback before the base class tears the activity down.
 */
package com.peldevia.yzwwj.utils.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;

/**
 * 播放游戏录像
 */
public class PlayVodActivity extends BaseActivity {
    private VideoView mVideoView;

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, PlayVodActivity.class);
        // The key must match the one read in afterSetContentView; GameTest also checks the URL
        // under this key.
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_play_vod;
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mVideoView = (VideoView) findViewById(R.id.vod_view);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(getIntent().getStringExtra("url"));
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the view still exists.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
