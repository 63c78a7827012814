// Stand-in for Umeng's UMShareAPI: answers profile requests from stubs/resources/umeng/profiles.json.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /** A platform with a profile -> onStart, onComplete(ACTION_GET_PROFILE); none -> onError "2008". */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Reads fixed profiles from a bundled JSON file and answers before returning, where
        // Umeng's call authorizes through the platform's app and answers later.
        Map<String, Map<String, String>> profiles = new Gson().fromJson(
                new InputStreamReader(UMShareAPI.class.getResourceAsStream("/umeng/profiles.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Map<String, String>>>() {}.getType());
        Map<String, String> profile = profiles.get(platform.name());
        if (profile == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("2008 没有安装应用"));
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
