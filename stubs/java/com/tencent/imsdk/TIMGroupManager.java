// Stand-in for Tencent IM's TIMGroupManager: joining and quitting groups (kept in TIMManager).
package com.tencent.imsdk;

public class TIMGroupManager {

    private static final TIMGroupManager sInstance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager.getInstance().mGroups.add(groupId);
        TIMManager.ok(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager.getInstance().mGroups.remove(groupId);
        TIMManager.ok(cb);
    }
}
