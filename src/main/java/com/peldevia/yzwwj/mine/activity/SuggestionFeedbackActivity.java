/*
 * Collects feedback text and an optional contact, then submits them with the OS release, this
 * app's version code and the device model. Content that is empty after trimming is refused with a
 * toast before any request is made. On success the screen closes; on failure it stays open so the
 * text can be sent again.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 意见反馈: content (required) and contact, sent with the system version, app version and model.
 */
public class SuggestionFeedbackActivity extends BaseActivity {

    private EditText mEtContent, mEtContact;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_suggestion_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtContact = (EditText) findViewById(R.id.et_contact);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = mEtContent.getText().toString().trim();
        // Whitespace-only input counts as empty because of the trim.
        if (content.isEmpty()) {
            showToast(getString(R.string.feedback_empty));
            return;
        }
        // Stays 0 only if the package lookup throws.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
        // Unlike the content, the contact is sent untrimmed and may be empty.
        MineNetWorkHttp.get().commentIdea(content, mEtContact.getText().toString(), Build.VERSION.RELEASE,
                versionCode, Build.MODEL, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The toast outlives the activity, so the confirmation still shows after
                        // finish closes the screen.
                        showToast(getString(R.string.feedback_done));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
