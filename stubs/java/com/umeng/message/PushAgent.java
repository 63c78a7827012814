// Stand-in for Umeng push's PushAgent: registering gives this device a made-up token.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Registers at once and never calls onFailure, unlike Umeng's network registration.
 */
public class PushAgent {

    private static final PushAgent sInstance = new PushAgent();
    private String mToken = "";

    public static PushAgent getInstance(Context context) {
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (mToken.isEmpty()) {
            mToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(mToken);
    }

    public String getRegistrationId() {
        return mToken;
    }
}
