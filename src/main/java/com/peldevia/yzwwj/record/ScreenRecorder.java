package com.peldevia.yzwwj.record;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import cn.dlc.commonlibrary.utils.LogPlus;

import java.io.File;
import java.io.IOException;

/**
 * 录屏: mirrors the screen through a MediaProjection into an MP4 file, from start() to stop().
 */
public class ScreenRecorder {
    private final MediaProjection mProjection;
    private final File mFile;
    /** Android 14 captures only for a projection with a callback. */
    private final MediaProjection.Callback mCallback = new MediaProjection.Callback() {
    };
    private MediaRecorder mRecorder;
    private VirtualDisplay mDisplay;

    public ScreenRecorder(MediaProjection projection, File file) {
        mProjection = projection;
        mFile = file;
    }

    /** The screen's size and density; a recorder that can't be set up records nothing. */
    public void start(DisplayMetrics metrics) {
        int width = metrics.widthPixels / 2 * 2;
        int height = metrics.heightPixels / 2 * 2;
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setVideoSize(width, height);
            mRecorder.setVideoFrameRate(30);
            mRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            mRecorder.setOutputFile(mFile.getPath());
            mRecorder.prepare();
            mProjection.registerCallback(mCallback, null);
            mDisplay = mProjection.createVirtualDisplay("game_record", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mRecorder.getSurface(), null, null);
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            LogPlus.e("录屏失败: " + e);
            release();
        }
    }

    /** Ends the recording: the video file, or null when nothing was recorded. */
    public File stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // No frame came: the file holds no video.
                mFile.delete();
            }
            release();
        }
        return mFile.length() > 0 ? mFile : null;
    }

    private void release() {
        mProjection.unregisterCallback(mCallback);
        if (mDisplay != null) {
            mDisplay.release();
            mDisplay = null;
        }
        mRecorder.release();
        mRecorder = null;
    }
}
