/*
 * Singleton giving the Umeng push registration id, read fresh from the app-wide PushAgent on each
 * call.
 */
package com.peldevia.yzwwj.utils.helper;

import com.peldevia.yzwwj.home.App;
import com.umeng.message.PushAgent;

public class PushHelper {

    private static final PushHelper sInstance = new PushHelper();

    public static PushHelper get() {
        return sInstance;
    }

    /** 推送设备号 (App注册后才有) */
    public String getDeviceToken() {
        return PushAgent.getInstance(App.getInstance()).getRegistrationId();
    }
}
