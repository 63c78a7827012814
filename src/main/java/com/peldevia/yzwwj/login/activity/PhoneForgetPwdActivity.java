/*
 * Password-reset screen where the user enters an 11-character phone number, requests a
 * verification code, then types the code and a new password and submits. The getCode button
 * requests a code and, on success, starts a 60-second countdown on the getCode view. The sure
 * button checks the fields and calls phoneForgetPwd, opening FinishPwdActivity on success. The
 * islook button toggles how the new password is shown, and onDestroy cancels any countdown still
 * held.
 */
package com.peldevia.yzwwj.login.activity;

import android.os.Bundle;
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
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.widget.MyCountDownTimer;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;

public class PhoneForgetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.islook)
    ImageView mIslook;
    @BindView(R.id.sure)
    Button mSure;
    /**
     * Flipped by each islook click; because it starts false, the first click masks the password
     * and the second shows it.
     */
    private boolean isopen = false;
    /**
     * Null until the first successful code request and replaced on each later one; onDestroy
     * checks for null before cancelling.
     */
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
    }


    @OnClick({R.id.sure, R.id.getCode, R.id.islook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // 修改密码
                String mPhone = mEditPhone.getText().toString();
                String password = mNewPassword.getText().toString();
                String code = mCode.getText().toString();
                // Checks run in the order phone, password, code, and only the first failure is
                // shown. The phone test counts characters only, so any 11-character text passes.
                if (mPhone.length() != 11) {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                } else if (password.isEmpty()) {
                    showToast(getString(R.string.toast_txt_4));
                } else if (code.isEmpty()) {
                    showToast(getString(R.string.toast_txt_5));
                } else {
                    LoginNetWorkHttp.get().phoneForgetPwd(mPhone, password, code, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            // On success the flow moves to the confirmation screen and this one
                            // closes.
                            startActivity(FinishPwdActivity.class);
                            finish();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException exception) {
                            showToast(exception.getMessage());
                        }
                    });
                }
                break;
            case R.id.getCode:
                String phone = mEditPhone.getText().toString();
                // Example: 10 or 12 characters show the toast and send nothing; exactly 11 sends
                // the request.
                if (phone.length() == 11) {
                    // The waiting dialog is dismissed in both callbacks, so it closes on success
                    // and on failure alike.
                    showWaitingDialog(getString(R.string.toast_txt_2), true);
                    LoginNetWorkHttp.get().getPhoneForgetPwdCode(phone, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            // 60000 ms in total with a 1000 ms tick gives a 60-second countdown,
                            // one step per second, shown on mGetCode.
                            mMyCountDownTimer = new MyCountDownTimer(mGetCode, 60000, 1000);
                            mMyCountDownTimer.start();
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException exception) {
                            showToast(exception.getMessage());
                            dismissWaitingDialog();
                        }
                    });
                } else {
                    ToastUtil.show(this, getString(R.string.toast_txt_17));
                }
                break;
            case R.id.islook:
                // Trace: the first click (false) sets the masking method, clears the selection and
                // leaves true; the second shows plain text, selects the icon and resets to false.
                if (isopen) {
                    //显示密码
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIslook.setSelected(true);
                    isopen = false;
                } else {
                    //隐藏密码
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIslook.setSelected(false);
                    isopen = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this screen's view.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
