/*
 * Screen where the user enters an invitation code and redeems it through exchangeTwoNumber. On
 * success it shows a toast, opens HomeActivity and closes itself; the title bar's right text skips
 * straight to HomeActivity. On creation it also sends set_first_login and ignores the result. Back
 * is intercepted: a first press only shows a toast, and a second press within 500 ms finishes the
 * activity with mForceExit set, which makes onDestroy end the whole process.
 */
package com.peldevia.yzwwj.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;

public class InvitationActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.num)
    EditText mNumber;
    private long exittime = 0;//退出时间
    /**
     * Set only by a quick second Back press, and read in onDestroy to decide whether to kill the
     * process.
     */
    private boolean mForceExit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForceExit = false;
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.class);
                finish();
            }
        });
        // 登陆过
        LoginNetWorkHttp.get().set_first_login(new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {

            }

            @Override
            public void onFailed(int code, ErrorMsgException exception) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 强制销毁
        if (mForceExit) {
            // Runs after super.onDestroy, so the base class's teardown finishes before the process
            // stops.
            System.exit(0);
        }
    }


    @OnClick(R.id.exchange)
    public void onViewClicked() {
        String mNumbers = mNumber.getText().toString();
        // Only an empty field is rejected; any other text is sent exactly as entered.
        if (mNumbers.isEmpty()){
            showToast(getString(R.string.text50));
        }else {
            LoginNetWorkHttp.get().exchangeTwoNumber(mNumbers, new HttpProtocol.Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    showToast(getString(R.string.toast_txt_11));
                    startActivity(HomeActivity.class);
                    finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException exception) {
                    showToast(exception.getMessage());
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: presses at 10,000 ms and 10,300 ms are 300 apart, not above 500, so the second
        // press exits. Presses at 10,000 and 10,600 only show the toast again and restart the
        // window.
        if ((System.currentTimeMillis() - exittime) > 500) {
            showToast(getString(R.string.text49));
            exittime = System.currentTimeMillis();
        } else {
            mForceExit = true;
            finish();
        }
    }
}
