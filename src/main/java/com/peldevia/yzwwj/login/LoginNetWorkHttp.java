/*
 * Builds the parameter sets for account requests and posts each one to its server endpoint through
 * the inherited post helpers. The requests cover email and phone login, third-party login,
 * verification codes, registration, password reset, online status, code exchange and a first-login
 * flag. Login calls return Observables from rxPost; the others take a HttpProtocol.Callback and
 * use post. One shared instance is reached through get(). Calls that need the session read its
 * token from UserHelper, and rxImLogin follows a finished login by signing in to instant messaging
 * with the credentials from the login response.
 */
package com.peldevia.yzwwj.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.http.WrapHttpProtocol;
import com.peldevia.yzwwj.login.bean.LoginBean;
import com.peldevia.yzwwj.login.bean.WelcomeLoginBean;
import com.peldevia.yzwwj.txim.manager.TXLoginMgr;
import com.peldevia.yzwwj.utils.helper.PushHelper;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

// login接口协议的管理层
public class LoginNetWorkHttp extends WrapHttpProtocol {

    /**
     * The holder class is only initialised on the first get(), so the instance is created lazily
     * and once, and JVM class initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final LoginNetWorkHttp sProtocol = new LoginNetWorkHttp();
    }


    public static LoginNetWorkHttp get() {
        return InstanceHolder.sProtocol;
    }

    /**
     * Email and phone login post the same fields to the same service; only the phone variant adds
     * the push device token.
     */
    public Observable<LoginBean> rxMailLogin(String email, String password) {
        HttpParams params = new HttpParams();
        params.put("user_login", email);
        params.put("user_pass", password);
        params.put("sys", 1);
        return rxPost("http://app.example/api/public/?service=Login.userLogin", params, LoginBean.class);
    }

    public Observable<LoginBean> rxPhoneLogin(String phone, String password) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("sys", 1);
        params.put("androidtoken", PushHelper.get().getDeviceToken());//设备
        return rxPost("http://app.example/api/public/?service=Login.userLogin", params, LoginBean.class);
    }

    /**
     * @param channel:  用于友盟渠道统计
     */
    public Observable<LoginBean> rxThirdPartyLogin(Activity channel, String type,
                                                   String openid,
                                                   String headimg,
                                                   String nickname,
                                                   String sex, String unionid) {
        HttpParams params = new HttpParams();
        // The channel comes from the app's manifest meta-data and is null when it cannot be read.
        params.put("channel", getChannelName(channel));
        params.put("type", type);
        params.put("openid", openid);
        // The nickname is sent under the key nicename.
        params.put("nicename", nickname);
        params.put("avatar", headimg);
        params.put("sex", sex);
        params.put("sys", 1);
        params.put("unionid", unionid);
        params.put("androidtoken", PushHelper.get().getDeviceToken());//设备
        LogPlus.e("dats", PushHelper.get().getDeviceToken());
        return rxPost("http://app.example/api/public/?service=Login.userLoginByThird", params, LoginBean.class);
    }

    /**
     * Reads the channel string from the application's manifest meta-data. Returns null for a null
     * context, a missing package manager or meta-data bundle, or an absent entry; a
     * NameNotFoundException is printed rather than thrown and also gives null.
     */
    public String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public Observable<LoginBean> rxImLogin(LoginBean bean) {
        LogPlus.w("uid=" + bean.data.tim_uid);
        // bean.data must be present because its tim_uid and tim_sig are read without a check; the
        // bean itself is passed to TXLoginMgr along with them.
        return TXLoginMgr.getInstance().rxImLogin(bean.data.tim_uid, bean.data.tim_sig, bean);
    }

    /**
     *
     * @param mail
     * @param type 1:注册  2:忘记密码
     * @param callback
     */
    public void getCode(String mail, int type, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("email", mail);
        // Type 1 sends action register and type 2 sends forget_password; any other type sends only
        // the email, with no action.
        switch (type) {
            case 1:
                params.put("action", "register");
                break;
            case 2:
                params.put("action", "forget_password");
                break;
        }

        post("http://app.example/api/mail/send", params, BaseBean.class, callback);
    }
    /**
     * 会员手机注册
     *
     * @param phone
     * @param callback
     */
    public void getPhoneRegistCode(String phone, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        // Sends the same mobile field as getPhoneForgetPwdCode; only the service name separates a
        // registration code from a reset code.
        post("http://app.example/api/public/?service=Login.getCode", params, BaseBean.class, callback);
    }

    /**
     * 会员手机忘记密码
     *
     * @param phone
     * @param callback
     */
    public void getPhoneForgetPwdCode(String phone, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        post("http://app.example/api/public/?service=Login.getForgetCode", params, BaseBean.class, callback);
    }


    /**
     * 会员邮箱注册
     *
     * @param email
     * @param callback
     */
    public void mailRegist(String email, String password, String code, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", email);
        params.put("user_pass", password);
        params.put("code", code);
        post("http://app.example/api/public/?service=Login.userReg", params, LoginBean.class, callback);
    }

    /**
     * 会员手机注册
     *
     * @param phone
     * @param callback
     */
    public void phoneRegist(String phone, String password, String code, Activity channel, HttpProtocol.Callback<LoginBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", password);
        params.put("code", code);
        // Unlike mailRegist, phone registration also sends the manifest channel, which may be
        // null.
        params.put("channel", getChannelName(channel));
        post("http://app.example/api/public/?service=Login.userMobileReg", params, LoginBean.class, callback);
    }
    /**
     * 邮箱忘记登录密码
     *
     * @param email
     * @param code
     * @param pwd
     * @param callback
     */
    public void mailForgetPwd(String email, String pwd, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", email);
        params.put("user_pass", pwd);
        params.put("code", code);
        // Email and phone reset use the same field names, user_login, user_pass and code, and
        // differ only in the service.
        post("http://app.example/api/public/?service=Login.userFindPass", params, BaseBean.class, callback);
    }

    /**
     * 手机忘记登录密码
     *
     * @param phone
     * @param code
     * @param pwd
     * @param callback
     */
    public void phoneForgetPwd(String phone, String pwd, String code, HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("user_login", phone);
        params.put("user_pass", pwd);
        params.put("code", code);
        post("http://app.example/api/public/?service=Login.userMobileFindPass", params, BaseBean.class, callback);
    }


    public void getEmailStatus(HttpProtocol.Callback<WelcomeLoginBean> callback) {
        HttpParams params = new HttpParams();
        // Sent without a session token, unlike the three requests that follow.
        params.put("api_name", "email_status");
        post("http://app.example/api/set/api", params, WelcomeLoginBean.class, callback);
    }


    public Observable<BaseBean>  rxOnline() {
        HttpParams params = new HttpParams();
        params.put("api_name", "online");
        // The token is read from UserHelper when the call is made, so the request carries whatever
        // token the session holds at that moment; exchangeTwoNumber and set_first_login work the
        // same way.
        params.put("token", UserHelper.get().getToken());
        return rxPost("http://app.example/api/usercode/api", params, BaseBean.class);
    }


    public void exchangeTwoNumber(String code,  HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        // Posts to the same endpoint as rxOnline and differs from it only by api_name, plus the
        // code.
        params.put("api_name", "convert_code");
        params.put("token", UserHelper.get().getToken());
        params.put("code", code);
        post("http://app.example/api/usercode/api", params, BaseBean.class, callback);
    }

    /**
     * 改变第一次登陆标识
     * @param callback
     */
    public void set_first_login( HttpProtocol.Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "set_first_login");
        params.put("token", UserHelper.get().getToken());
        post("http://app.example/api/mywawa/api", params, BaseBean.class, callback);
    }
}
