package com.peldevia.yzwwj.record.callback;

/**
 * Answer to a screen-capture request: granted is true when a MediaProjection was obtained.
 */
public interface RequestRecordCallback {
    void onRequestRecord(boolean granted);
}
