/*
 * Reports an account sign-in with the given id to Umeng analytics.
 */
package com.peldevia.yzwwj.utils;

import com.umeng.analytics.MobclickAgent;

public class UmengUtils {

    /** 友盟统计: 账号登录 */
    public static void onLogin(String id) {
        MobclickAgent.onProfileSignIn(id);
    }
}
