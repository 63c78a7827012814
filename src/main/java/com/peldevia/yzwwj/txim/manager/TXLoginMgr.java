/*
 * Shared singleton around Tencent IM sessions. rxImLogin turns the callback-based login into an
 * Observable, checkAutoLogin restores a session from the ids UserHelper stored, and isLogin asks
 * the SDK for its current user. The IM login user is the only state, and it is held by the SDK.
 */
package com.peldevia.yzwwj.txim.manager;

import android.text.TextUtils;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;

import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 腾讯云通信的登录管理
 */
public class TXLoginMgr {

    private static final TXLoginMgr sInstance = new TXLoginMgr();

    public static TXLoginMgr getInstance() {
        return sInstance;
    }

    /** Logs into IM, then emits bean. */
    public <T> Observable<T> rxImLogin(final String uid, final String sig, final T bean) {
        // Login starts on each subscription, not when rxImLogin is called. Emitting bean lets a
        // chain carry an earlier result past the login.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                TIMManager.getInstance().login(uid, sig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // tryOnError drops the error if the subscriber has already disposed,
                        // instead of sending it to the global error handler.
                        emitter.tryOnError(new ErrorMsgException(code, desc));
                    }

                    @Override
                    public void onSuccess() {
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public void logout() {
        // The null callback means the logout result is not observed.
        TIMManager.getInstance().logout(null);
    }

    /** A signed-in user whose IM session is gone (e.g. after a restart) logs in again. */
    public void checkAutoLogin() {
        UserHelper user = UserHelper.get();
        // Runs only when the SDK has no login user but a token is stored; the login result is
        // ignored.
        if (!isLogin() && !TextUtils.isEmpty(user.getToken())) {
            TIMManager.getInstance().login(user.getTimUid(), user.getTimSig(), null);
        }
    }

    public boolean isLogin() {
        // Counts as logged in when the SDK reports a non-empty login user.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }
}
