/*
 * Keeps a static reference to the application for getInstance, then starts push registration and
 * the messaging event hub. The reference is set before anything else in onCreate, so getInstance
 * returns null only before onCreate has run.
 */
package com.peldevia.yzwwj.home;

import android.app.Application;

import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.imsdk.event.MessageEvent;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 推送注册, 设备号由PushHelper取用
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The registration result is only logged here; this callback stores nothing.
                LogPlus.i("push token " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogPlus.e("push register failed " + s + " " + s1);
            }
        });
        // 即时通讯消息分发
        MessageEvent.getInstance();
    }
}
