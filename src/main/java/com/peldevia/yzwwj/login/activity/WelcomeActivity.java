/*
 * Startup screen with no layout of its own: it passes the login decision to LoginHelper.checkLogin
 * and finishes on either outcome. A valid session goes to home. Otherwise the IM session is logged
 * out, the stored user is cleared when a token exists, and the phone login screen opens.
 */
package com.peldevia.yzwwj.login.activity;

import android.os.Bundle;

import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.txim.manager.TXLoginMgr;
import com.peldevia.yzwwj.utils.helper.LoginHelper;
import com.peldevia.yzwwj.utils.helper.UserHelper;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      LoginHelper loginHelper = new LoginHelper(this);
        loginHelper.checkLogin(100, new LoginHelper.CheckLoginCallback() {
            @Override
            public void notNeedLogin() {
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void needLogin(boolean hasToken) {
                TXLoginMgr.getInstance().logout();
                // The stored user session is cleared only when a token exists; with no token, only
                // the IM logout runs.
                if(hasToken){
                    UserHelper.get().logout();
                }
                startActivity(PhoneLoginActivity.class);
                finish();
            }
        });
    }
}
