/*
 * Registers a new account. One button requests an SMS code for an 11-character phone number and
 * then runs a 60-second countdown on that button. Another button switches the password field
 * between hidden and visible. Registration sends the phone, password and code. On success the same
 * fields feed login(), which runs the app login and then the IM login the same way
 * PhoneLoginActivity does, stores the token and user info, and opens the invitation screen or
 * home. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.peldevia.yzwwj.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.utils.ToastUtil;
import cn.dlc.commonlibrary.utils.rx.SuccessFailureAction;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.home.widget.MyCountDownTimer;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;
import com.peldevia.yzwwj.login.bean.LoginBean;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PhoneRegistActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.regist)
    Button mRegist;
    @BindView(R.id.profile_image)
    CircleImageView mProfileImage;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.islook)
    ImageView mIslook;

    /**
     * Tells what the next eye tap does: false at start, so the first tap masks the password and
     * sets it true, and the second tap shows plain text and sets it back to false.
     */
    private boolean isopen = false;
    /**
     * Stays null until a code request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setDarkTheme();
    }

    @OnClick({R.id.getCode, R.id.islook, R.id.login, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                String phone = mEditPhone.getText().toString();
                if (phone.length() != 11) {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                    return;
                }
                showWaitingDialog(getString(R.string.toast_txt_2), true);
                LoginNetWorkHttp.get().getPhoneRegistCode(phone, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A 60000 ms run with 1000 ms ticks, about 60 updates of the mGetCode
                        // view; it starts only after the server accepts the code request.
                        myCountDownTimer = new MyCountDownTimer(mGetCode, 60000, 1000);
                        myCountDownTimer.start();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        dismissWaitingDialog();
                        showToast(e.getMessage());
                    }
                });
                break;
            case R.id.islook:
                if (isopen) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen = false;
                } else {
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen = true;
                }
                break;

            case R.id.login:
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                // Clearing the task makes the login screen the only activity left, so back from
                // there does not return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.regist:
                String mPhone = mEditPhone.getText().toString();
                String password = mPassword.getText().toString();
                String code = mCode.getText().toString();
                // The checks run in a fixed order (phone length, then password, then code), and
                // the first one that fails shows its toast and sends nothing.
                if (mPhone.length() != 11) {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                    return;
                }

                if (password.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                    return;
                }
                if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                    return;
                }
                showWaitingDialog(getString(R.string.toast_txt_6), false);
                LoginNetWorkHttp.get().phoneRegist(mPhone, password, code, this, new HttpProtocol.Callback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean registBean) {
                        showToast("发送成功");
                        dismissWaitingDialog();
                        // login() reads the phone and password fields again instead of using
                        // registBean, so it re-runs its own checks and uses whatever the fields
                        // hold when the request returns.
                        login();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        dismissWaitingDialog();
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    private void login() {
        String mLoginPhone = mEditPhone.getText().toString();
        String password = mPassword.getText().toString();
        if (mLoginPhone.length() != 11) {
            ToastUtil.show(this, getString(R.string.toast_txt_17));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(R.string.toast_txt_4));
            return;
        }
        showWaitingDialog(getString(R.string.toast_txt_7), true);

        // The IM login runs only after the phone login emits; an error from either step reaches
        // onFailure and dismisses the dialog.
        LoginNetWorkHttp.get().rxPhoneLogin(mLoginPhone, password)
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
                        MobclickAgent.onEvent(PhoneRegistActivity.this, "RigistScuessAction");
                        dismissWaitingDialog();
                        UserHelper.get().saveToken(loginBean.data.token);
                        UserHelper.get().saveUserInfo(loginBean);

                        // The invitation screen needs both the invite switch and is_first_login
                        // equal to "1"; any other value, including null, goes home.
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
                        dismissWaitingDialog();
                        PhoneRegistActivity.this.showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this screen's view.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
