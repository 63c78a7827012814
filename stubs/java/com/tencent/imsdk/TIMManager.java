// Stand-in for Tencent IM's TIMManager: login state, joined groups and message delivery inside this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager sInstance = new TIMManager();

    final Set<String> mGroups = Collections.synchronizedSet(new HashSet<String>());
    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile String mLoginUser = "";

    public static TIMManager getInstance() {
        return sInstance;
    }

    public void login(String id, String sig, final TIMCallBack cb) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(sig)) {
            if (cb != null) {
                post(() -> cb.onError(6017, "即时通讯登录失败"));
            }
            return;
        }
        // Any non-empty signature is accepted here; the real SDK checks it with the server.
        mLoginUser = id;
        ok(cb);
    }

    public void logout(TIMCallBack cb) {
        mLoginUser = "";
        mGroups.clear();
        ok(cb);
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        mListeners.add(listener);
    }

    /** The one entry point for a message arriving from outside (e.g. the server's room messages). */
    public void receive(final TIMMessage msg) {
        post(() -> deliver(msg));
    }

    void deliver(TIMMessage msg) {
        List<TIMMessage> list = Collections.singletonList(msg);
        for (TIMMessageListener listener : mListeners) {
            listener.onNewMessages(list);
        }
    }

    static void ok(TIMCallBack cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
