/*
 * Lets a user sign in with a phone number and password, or through QQ or WeChat authorization
 * obtained from the Umeng social SDK, and then opens the invitation screen or home. Both login
 * paths run the app login on an IO thread and flatMap its LoginBean into an IM login, so the
 * main-thread success handler sees only a result that passed both steps. On success the token and
 * user info go to UserHelper before navigation. The back key needs two presses within 2 seconds;
 * the second one logs out and sets mForceExit, which makes onDestroy end the process.
 */
package com.peldevia.yzwwj.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.ToastUtil;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;
import com.peldevia.yzwwj.login.bean.LoginBean;
import com.peldevia.yzwwj.utils.UmengUtils;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PhoneLoginActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.forget_psd)
    TextView mForgetPsd;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.regist_tv)
    TextView mRegistTv;
    @BindView(R.id.weiXin_login)
    ImageView mWeiXinLogin;
    @BindView(R.id.qq_login)
    ImageView mQqLogin;
    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 makes the
     * first press always exceed the 2000 ms window.
     */
    private long exitTime = 0;
    /**
     * Set only by exit() on a second quick back press; onDestroy reads it to decide whether to end
     * the process.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForceExit = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mForceExit) {
            // Runs after super.onDestroy so the base class teardown happens before the process
            // ends.
            System.exit(0);
        }
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setDarkTheme();
    }


    @OnClick({R.id.login, R.id.regist_tv, R.id.forget_psd, R.id.weiXin_login, R.id.qq_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.regist_tv:
                startActivity(PhoneRegistActivity.class);
                break;
            case R.id.forget_psd:
                startActivity(PhoneForgetPwdActivity.class);
                break;
            case R.id.weiXin_login:
                // Asks for the profile directly; umAuthListener also handles an authorization
                // callback by re-requesting the profile, so either order ends in ThirdPartyLoging.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.qq_login:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, umAuthListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK receives the result that the QQ or WeChat client returns to this activity
        // through this call, and that result is what drives umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //友盟
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogPlus.e("授权开始");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // An authorization result triggers a profile request with the same listener, so a
            // second onComplete arrives with ACTION_GET_PROFILE; only that pass starts the server
            // login.
            if (action == UMAuthListener.ACTION_AUTHORIZE) {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, umAuthListener);
            } else if (action == UMAuthListener.ACTION_GET_PROFILE) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // WeChat sends its unionid, while QQ sends an empty string in that slot.
                    ThirdPartyLoging("weixin", data.get("openid"), data.get("profile_image_url")
                            , data.get("screen_name"), data.get("gender"), data.get("unionid"));

                } else if (platform == SHARE_MEDIA.QQ) {
                    ThirdPartyLoging("qq", data.get("openid"), data.get("profile_image_url")
                            , data.get("screen_name"), data.get("gender"), "");
                }

            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A message containing "2008" gets a per-platform toast (a fixed QQ install prompt, or
            // a string resource for WeChat); any other error shows its raw message.
            if (t.getMessage().contains("2008")) {
                if (platform == SHARE_MEDIA.QQ) {
                    Toast.makeText(getApplicationContext(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                }
                if (platform == SHARE_MEDIA.WEIXIN) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.text82), Toast.LENGTH_SHORT).show();
                }
            } else {
                showToast(t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {

            Toast.makeText(getApplicationContext(), "授权关闭", Toast.LENGTH_SHORT).show();
        }
    };

    //第三方登陆
    private void ThirdPartyLoging(String type, String openid, String profile_image_url, String name, String gender, String unionid) {
        // Gender text is matched against localized resources: "0" by default, "1" for the man
        // string, "2" for the woman string, so an unmatched or null gender stays "0".
        String sex = "0";
        showWaitingDialog(getString(R.string.toast_txt_7), false);
        if (getString(R.string.man).equals(gender)) {
            sex = "1";
        }
        if (getString(R.string.woman).equals(gender)) {
            sex = "2";
        }
        showWaitingDialog(getString(R.string.toast_txt_7), true);

        // The IM login runs only after the third-party login emits, and an error in either step
        // reaches onFailure instead of onSuccess.
        LoginNetWorkHttp.get().rxThirdPartyLogin(this, type, openid, profile_image_url, name, sex, unionid)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@NonNull LoginBean loginBean) throws Exception {

                        return LoginNetWorkHttp.get().rxImLogin(loginBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        UmengUtils.onLogin(loginBean.data.id);
                        MobclickAgent.onEvent(PhoneLoginActivity.this, "WeChatLogin");
                        dismissWaitingDialog();
                        UserHelper.get().saveUserInfo(loginBean);
                        showToast(getString(R.string.toast_txt_8));
                        UserHelper.get().saveToken(loginBean.data.token);
                        // The invitation screen opens only when invites are enabled and
                        // is_first_login is exactly "1"; "1".equals keeps a null value on the home
                        // path.
                        if (UserHelper.get().isInviteEnable()) {
                            if ("1".equals(loginBean.data.is_first_login)) {
                                startActivity(InvitationActivity.class);
                                finish();
                            } else {
                                startActivity(HomeActivity.class);
                                finish();
                            }
                        } else {
                            startActivity(HomeActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        showToast(e.getMessage());
                        dismissWaitingDialog();
                    }
                });
    }

    private void login() {
        String phone = mEditPhone.getText().toString();
        String password = mEtPassword.getText().toString();

        // Only the length is checked: exactly 11 characters passes, so a 10-digit entry stops here
        // with a toast and no request is sent.
        if (phone.length() != 11) {
            ToastUtil.show(this, getString(R.string.toast_txt_17));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.toast_txt_4));
            return;
        }
        showWaitingDialog(getString(R.string.toast_txt_7), true);

        LoginNetWorkHttp.get().rxPhoneLogin(phone, password)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginBean, ObservableSource<LoginBean>>() {
                    @Override
                    public ObservableSource<LoginBean> apply(@NonNull LoginBean loginBean) throws Exception {

                        return LoginNetWorkHttp.get().rxImLogin(loginBean);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessFailureAction<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        UmengUtils.onLogin(loginBean.data.id);
                        MobclickAgent.onEvent(PhoneLoginActivity.this, "PhoneLogin");
                        dismissWaitingDialog();
                        UserHelper.get().saveToken(loginBean.data.token);
                        UserHelper.get().saveUserInfo(loginBean);

                        if (UserHelper.get().isInviteEnable()) {
                            // "0" leads to the invitation screen and "1" to home; any other
                            // non-null value dismisses the dialog but leaves the user on this
                            // screen.
                            switch (loginBean.data.is_code) {
                                case "0":
                                    startActivity(InvitationActivity.class);
                                    finish();
                                    break;
                                case "1":
                                    startActivity(HomeActivity.class);
                                    finish();
                                    break;
                            }
                        } else {
                            startActivity(HomeActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        dismissWaitingDialog();
                        PhoneLoginActivity.this.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is fully handled by exit() and super is not called for it, so the default back
        // behaviour never finishes the activity here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // For example, with exitTime 0, a press at 10000 ms shows the hint and stores 10000; a
        // press at 11500 (gap 1500) exits, while one at 12500 (gap 2500) only shows the hint
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(getString(R.string.toast_txt_9));
            exitTime = System.currentTimeMillis();
        } else {
            // The stored session is cleared before finishing, so the next launch starts logged
            // out.
            UserHelper.get().logout();
            mForceExit = true;
            finish();
        }
    }
}
