/*
 * Singleton over the private "user" SharedPreferences file. Each getter reads one key and gets an
 * empty string when it is unset, and each saver writes with commit. saveToken and saveUserInfo are
 * separate, so a token can exist before the profile is stored.
 */
package com.peldevia.yzwwj.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.yzwwj.home.App;
import com.peldevia.yzwwj.login.bean.LoginBean;

/**
 * 登录用户的信息, 存在SharedPreferences
 */
public class UserHelper {

    private static final UserHelper sInstance = new UserHelper();

    public static UserHelper get() {
        return sInstance;
    }

    /**
     * Looked up on every call; Android caches the instance by name, so repeat lookups return the
     * same object.
     */
    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private String read(String key) {
        return sp().getString(key, "");
    }

    public String getToken() {
        return read("token");
    }

    public void saveToken(String token) {
        // commit writes synchronously and blocks the caller, so the value is stored before the
        // next step.
        sp().edit().putString("token", token).commit();
    }

    public void saveUserInfo(LoginBean bean) {
        // bean.data must be present; each field goes under its own key.
        LoginBean.DataBean data = bean.data;
        sp().edit()
                .putString("id", data.id)
                .putString("nickname", data.user_nicename)
                .putString("avatar", data.avatar)
                .putString("invit_switch", data.invit_switch)
                .putString("code", data.code)
                .putString("tim_uid", data.tim_uid)
                .putString("tim_sig", data.tim_sig)
                .commit();
    }

    public String getId() {
        return read("id");
    }

    public String getNickname() {
        return read("nickname");
    }

    public String getAvatar() {
        return read("avatar");
    }

    public boolean isInviteEnable() {
        // Only the exact string "1" enables invites; "0" or an unset value does not.
        return "1".equals(read("invit_switch"));
    }

    /** 自己的邀请码 */
    public String getTwoNumber() {
        return read("code");
    }

    public String getTimUid() {
        return read("tim_uid");
    }

    public String getTimSig() {
        return read("tim_sig");
    }

    public void logout() {
        // Removes every key, token and IM credentials included, so getToken then reads as empty.
        sp().edit().clear().commit();
    }
}
