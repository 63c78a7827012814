// Stand-in for Umeng's MobclickAgent: analytics calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void onProfileSignIn(String id) {
        Log.i("MobclickAgent", "sign in " + id);
    }
}
