/*
 * Shows the full content of one message. onCreate reads the notice_id extra, requests that
 * message's detail and renders its content as HTML in a WebView; on failure it shows the server's
 * error message as a toast.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.MessageCentreDetailsBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 留言详情
 */
public class MessageCentreDetailsActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_centre_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // Null if the starting intent has no notice_id extra; the value is passed to the request
        // as is.
        String notice_id = getIntent().getStringExtra("notice_id");
        MineNetWorkHttp.get().getMyMessageDetail(notice_id, new HttpProtocol.Callback<MessageCentreDetailsBean>() {
            @Override
            public void onSuccess(MessageCentreDetailsBean messageCenterBean) {
                // The content is rendered as HTML with a null base URL, so relative references in
                // it do not resolve to a server path.
                mWebView.loadDataWithBaseURL(null,messageCenterBean.data.content,"text/html","utf-8",null);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
