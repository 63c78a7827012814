/*
 * Screen that PhoneForgetPwdActivity opens after a successful reset request. Its back button opens
 * PhoneLoginActivity and closes this screen, and the title bar's left control exits through
 * leftExit.
 */
package com.peldevia.yzwwj.login.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;

public class FinishPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.back)
    Button mBack;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_finish_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        startActivity(PhoneLoginActivity.class);
        // Finishing after the start keeps this screen off the back stack, so Back from the login
        // screen does not return here.
        finish();
    }
}
