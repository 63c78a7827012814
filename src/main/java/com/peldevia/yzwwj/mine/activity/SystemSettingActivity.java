/*
 * Each switch starts from its boolean in the private "setting" preferences, true when absent. On
 * every change it writes the new value locally, then tells the server with Trans.ONE for on or
 * Trans.TWO for off. The FAQ and agreement entries fetch HTML text on each tap and show it in a
 * dialog, and the version row is filled from the server at start. Logging out clears the local
 * user and the TX login, then starts the phone login screen in a fresh task.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.login.activity.PhoneLoginActivity;
import com.peldevia.yzwwj.mine.bean.GetFaqBean;
import com.peldevia.yzwwj.mine.bean.UserAgreementBean;
import com.peldevia.yzwwj.mine.bean.VersionBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.txim.manager.TXLoginMgr;
import com.peldevia.yzwwj.utils.helper.UserHelper;

/**
 * 系统设置: music and sound switches (kept in the "setting" preferences and sent to the server),
 * FAQ, agreement, version and log out.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opened in onCreate before initSwitch, which reads it and writes to it.
     */
    private SharedPreferences mPrefs;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mPrefs = getSharedPreferences("setting", MODE_PRIVATE);
        // The preference key also picks the server call in the switch listener: "bgmusic" goes to
        // setBgmusic and any other key to setYX.
        initSwitch(R.id.sw_music, "bgmusic");
        initSwitch(R.id.sw_sound, "yx");
        findViewById(R.id.tv_faq).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        MineNetWorkHttp.get().getVersion(new HttpProtocol.Callback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                ((TextView) findViewById(R.id.tv_version)).setText(versionBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void initSwitch(int id, final String key) {
        CompoundButton sw = (CompoundButton) findViewById(id);
        // setChecked runs before the listener is attached, so restoring the stored value sends no
        // request.
        sw.setChecked(mPrefs.getBoolean(key, true));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The local value is written first and kept even if the server call then fails.
                mPrefs.edit().putBoolean(key, isChecked).apply();
                MineNetWorkHttp.Trans trans = isChecked ? MineNetWorkHttp.Trans.ONE : MineNetWorkHttp.Trans.TWO;
                // Success needs no UI change; only failures are shown.
                HttpProtocol.Callback<BaseBean> callback = new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                };
                if ("bgmusic".equals(key)) {
                    MineNetWorkHttp.get().setBgmusic(trans, callback);
                } else {
                    MineNetWorkHttp.get().setYX(trans, callback);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in onCreate, matched by id.
        switch (v.getId()) {
            case R.id.tv_faq:
                MineNetWorkHttp.get().getFaq(new HttpProtocol.Callback<GetFaqBean>() {
                    @Override
                    public void onSuccess(GetFaqBean getFaqBean) {
                        // The text is fetched again on every tap; nothing is cached.
                        showText(R.string.setting_faq, getFaqBean.data);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
            case R.id.tv_agreement:
                MineNetWorkHttp.get().getAgreement(new HttpProtocol.Callback<UserAgreementBean>() {
                    @Override
                    public void onSuccess(UserAgreementBean userAgreementBean) {
                        showText(R.string.setting_agreement, userAgreementBean.data);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
            case R.id.btn_logout:
                // Local user state and the TX login are cleared before leaving, so the login
                // screen starts signed out.
                UserHelper.get().logout();
                TXLoginMgr.getInstance().logout();
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back on
                // the login screen does not return to settings or any earlier screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Html.fromHtml turns the server's HTML into styled text; the OK button has no listener and
     * just dismisses the dialog.
     */
    private void showText(int title, String html) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(Html.fromHtml(html))
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
