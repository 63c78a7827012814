/*
 * Shows a home banner slide, either as its inline HTML or as its web page. For a web page it also
 * handles links, lets back step through page history and hands offered files to the system
 * download service. A DownloadCompleteReceiver listens for finished downloads from onCreate until
 * onDestroy. Each queued download's id is saved to shared preferences. The slide arrives as a
 * serializable intent extra built by newIntent.
 */
package com.peldevia.yzwwj.home.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.bean.HomeHotBean;
import com.peldevia.yzwwj.home.receiver.DownloadCompleteReceiver;

public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    private DownloadCompleteReceiver receiver;

    /**
     * Packs the slide under the key data, the same key onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, HomeHotBean.DataBean.SlideBean data) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //下载完成
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered before any download can start and paired with unregisterReceiver in
        // onDestroy, so completions are heard for the whole life of the screen.
        registerReceiver(receiver, intentFilter);
        mTitleBar.leftExit(this);
        HomeHotBean.DataBean.SlideBean data = (HomeHotBean.DataBean.SlideBean) getIntent().getSerializableExtra("data");
        // An empty slide_url means the slide carries its own HTML in slide_content, which is
        // loaded with no base URL and without enabling JavaScript. The link handler and download
        // listener are attached only in the URL branch.
        if ("".equals(data.slide_url)) {
            mWebView.loadDataWithBaseURL(null, data.slide_content, "text/html", "utf-8", null);
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(data.slide_url);
            mWebView.setWebViewClient(new WebViewClient() {
                // Always returns true, so the WebView never navigates on its own. http and https
                // links are loaded again into this same view. Any other scheme goes to the system
                // as a browsable VIEW intent, and a failure there, such as no app for the scheme,
                // is only logged.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("amw================", url);
                    // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    } else {
                        try {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            in.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing component and selector leaves the intent to be resolved by
                            // action, data and category alone.
                            in.setComponent(null);
                            in.setSelector(null);
                            startActivity(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });

            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                    downloadBySystem(url);

                    ToastUtil.show(getActivity(), "正为您在后台下载");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }






    /**
     * Queues a DownloadManager request for the URL, with a notification that stays visible during
     * and after the download.
     */
    private void downloadBySystem(String downloadUrl) {
        DownloadManager downloadManager=(DownloadManager)getActivity().getSystemService(BannerDetailActivity.this.DOWNLOAD_SERVICE);
        //创建下载任务
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDescription("更新APP");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //在通知栏中显示，默认就是显示的
        String fileName=downloadUrl.substring(downloadUrl.lastIndexOf("/"));//获取文件名
         Log.i("amw======","文件名:"+fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long refernece= downloadManager.enqueue(request);
        SharedPreferences sPreferences=getActivity().getSharedPreferences("downloadplato",Context.MODE_PRIVATE);
        // The id returned by enqueue overwrites any earlier one under key plato in the private
        // downloadplato file, and commit writes it synchronously.
        sPreferences.edit().putLong("plato",refernece).commit();
    }


}
