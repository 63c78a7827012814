/*
 * Shows HTML text passed in the "content" extra inside a WebView, under a title bar whose back
 * button closes the screen.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;

/**
 * 兑换规则: shows the rules text (HTML) handed over by ExchangeGitActivity.
 */
public class ExchangeDetailActivity extends BaseActivity {

    /**
     * Build the intent here so that the extra key matches the one onCreate reads. A null content
     * shows an empty page.
     */
    public static Intent newIntent(Context context, String content) {
        return new Intent(context, ExchangeDetailActivity.class).putExtra("content", content);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.titleBar)).leftExit(this);
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null,
                getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
