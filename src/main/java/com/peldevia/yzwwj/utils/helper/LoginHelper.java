/*
 * Decides whether an activity needs the login screen, and sends the user back to it. checkLogin
 * waits, then either reports at once that no token exists or asks the server whether the stored
 * token is still online; that request is tied to the activity's life. goLoginAgain wipes the local
 * and IM sessions before starting a fresh login task.
 */
package com.peldevia.yzwwj.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;
import com.peldevia.yzwwj.login.activity.PhoneLoginActivity;
import com.peldevia.yzwwj.txim.manager.TXLoginMgr;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginHelper {

    public interface CheckLoginCallback {
        void notNeedLogin();

        /** @param hasToken a stored token was refused (or could not be checked) */
        void needLogin(boolean hasToken);
    }

    /**
     * Source of bindUntilEvent, so the online check is dropped once this activity is destroyed.
     */
    private final BaseActivity mActivity;

    public LoginHelper(BaseActivity activity) {
        mActivity = activity;
    }

    /** After delayMs: no token -> needLogin(false); else the server checks the token. */
    public void checkLogin(long delayMs, final CheckLoginCallback callback) {
        // Posted on the main looper, so both callbacks run on the main thread. A delayMs of 0
        // still defers to a later pass of the loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    callback.needLogin(false);
                    return;
                }
                // The network call runs on io and the result comes back on main. Disposal at
                // DESTROY means neither callback runs after the activity dies.
                LoginNetWorkHttp.get().rxOnline()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mActivity.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SuccessFailureAction<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                callback.notNeedLogin();
                            }

                            @Override
                            public void onFailure(ErrorMsgException e) {
                                // Any failure, network error or refusal alike, counts as needing
                                // login with a token present.
                                callback.needLogin(true);
                            }
                        });
            }
        }, delayMs);
    }

    /** Clears the user, opens the login screen as the only one and shows the text. */
    public static void goLoginAgain(Context context, @StringRes int textRes) {
        // Local user data goes first, so the login screen starts without a token.
        UserHelper.get().logout();
        TXLoginMgr.getInstance().logout();
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TASK drops every screen
        // below the login one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
