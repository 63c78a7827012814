// Stand-in for the dlc liteav widget: the app's live video view, a TXCloudVideoView placeholder.
package cn.dlc.liteavsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveVideoView extends TXCloudVideoView {

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
