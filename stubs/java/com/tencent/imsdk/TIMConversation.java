// Stand-in for Tencent IM's TIMConversation: sending into a joined group delivers to this process's listeners.
package com.tencent.imsdk;

public class TIMConversation {

    private final TIMConversationType mType;
    private final String mPeer;

    TIMConversation(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean group = mType == TIMConversationType.Group;
        final boolean joined = !group || manager.mGroups.contains(mPeer);
        TIMManager.post(() -> {
            if (!joined) {
                if (cb != null) {
                    cb.onError(10007, "未加入该群组");
                }
                return;
            }
            if (cb != null) {
                cb.onSuccess(msg);
            }
            if (group) {
                // Delivered only to this process's listeners; the real SDK sends it through the
                // server.
                manager.deliver(msg);
            }
        });
    }
}
