// Stand-in for the Tencent LiteAV SDK: a camera stream pusher that only keeps its state (no camera, no upload).
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private TXCloudVideoView mPreview;
    /** null = not pushing. */
    private String mUrl;

    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreview = null;
    }

    /** @return 0 = started, -1 = empty url */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mUrl = url;
        return 0;
    }

    public void stopPusher() {
        mUrl = null;
    }
}
