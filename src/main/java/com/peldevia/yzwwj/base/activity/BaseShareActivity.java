/*
 * Gives activities a share picker: a grid dialog of platform icons and labels that, when an item
 * is tapped, builds a web card for the given URL and sends it through the ShareAction API to the
 * chosen platform. The two shareDialog overloads install a click listener that opens the dialog
 * later, while showShareDialog and showProxyShareDialog open it at once, and the proxy variant
 * lists only the first two entries. Every dialog path ends in shareItem, and every share reports
 * to umShareListener. onActivityResult forwards each activity result to UMShareAPI.
 */
package com.peldevia.yzwwj.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.Infomation;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.share.ShareDialogAction;
import com.peldevia.yzwwj.home.widget.DialogGridData;
import com.peldevia.yzwwj.home.widget.SelectGrideDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享到微信、qq、微博
 */
public abstract class BaseShareActivity extends BaseActivity implements ShareDialogAction {

    /**
     * Icon resources in the same order as names: grid entry x pairs imgUrls[x] with names[x], so
     * both arrays must keep the same length and order.
     */
    int[] imgUrls = new int[]{R.mipmap.ic_share_wechat, R.mipmap.ic_share_friend, R.mipmap.ic_share_qq, R.mipmap.ic_share_space, R.mipmap.ic_share_weibo
    };
    /**
     * Labels shown in the grid; shareItem matches a tapped item against names[0] to names[3], so
     * reordering this array changes which platform each label shares to.
     */
    String[] names = new String[]{"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"

    };
    // 存储图标和分享文字
    List<DialogGridData> datas = initData();
    /**
     * Field initializers run in declaration order, so imgUrls and names are already set when
     * initData and initProxyData run; moving the arrays below these lines would make the loops hit
     * null.
     */
    List<DialogGridData> proxyDatas = initProxyData();

    /**
     * Builds one entry per icon, five in all; the bound is imgUrls.length, so a names array
     * shorter than imgUrls would throw ArrayIndexOutOfBoundsException.
     */
    private List<DialogGridData> initData() {
        List<DialogGridData> datas = new ArrayList<>();
        for (int x = 0; x < imgUrls.length; x++) {
            datas.add(new DialogGridData(imgUrls[x], names[x]));
        }
        return datas;
    }

    private List<DialogGridData> initProxyData() {
        List<DialogGridData> proxyDatas = new ArrayList<>();
        // The fixed bound of 2 keeps only entries 0 and 1, so the proxy list starts with the same
        // two items as datas.
        for (int x = 0; x < 2; x++) {
            proxyDatas.add(new DialogGridData(imgUrls[x], names[x]));
        }
        return proxyDatas;
    }


    // 分享弹框
    public void shareDialog(ImageButton btnShare, String Url) {
        // Url is captured when the listener is installed, so every later tap shares that same URL;
        // calling again replaces the earlier listener.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SelectGrideDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the list handed to show, here datas, so the tapped cell
                        // maps straight to its DialogGridData.
                        shareItem(datas.get(position), Url);
                    }
                }, datas);
            }
        });
    }

    // 分享弹框

    public void shareDialog(Button btnShare, String Url) {
        // Behaves exactly like the ImageButton overload, but for a Button.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SelectGrideDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        shareItem(datas.get(position), Url);
                    }
                }, datas);
            }
        });
    }


    // 分享弹框
    @Override
    public void showShareDialog(String Url) {
        // Opens the full five-entry picker immediately instead of waiting for a click.
        show(new SelectGrideDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shareItem(datas.get(position), Url);

            }
        }, datas);
    }


    // 代理分享弹框
    @Override
    public void showProxyShareDialog(String Url) {
        show(new SelectGrideDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogPlus.e("data", Url);
                // The tap is looked up in datas although proxyDatas is shown; both lists start
                // with the same two entries, so positions 0 and 1 resolve to the same item.
                shareItem(datas.get(position), Url);

            }
        }, proxyDatas);
    }

    /**
     * A new dialog is built on every call with the transparent frame style and is shown only while
     * the activity is not finishing, so no window opens on a closing activity; it is returned
     * whether shown or not.
     */
    private SelectGrideDialog show(SelectGrideDialog.SelectDialogListener listener, List<DialogGridData> items) {
        SelectGrideDialog dialog = new SelectGrideDialog(this, R.style.transparentFrameWindowStyle, listener, items);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 返回字符串
     */
    protected String getStrings(int num) {
        return getResources().getString(num);
    }


    protected void shareItem(DialogGridData data, String Url) {

        // Dispatch compares the tapped label with names using equals, so matching goes by text,
        // not position; each branch builds a UMWeb card from Url with the shareIcon thumbnail and
        // contentString description, adds stringStr as text and shares with umShareListener.
        if (names[0].equals(data.getName())) { //微信好友
            UMWeb web = new UMWeb(Url);
            web.setTitle(Infomation.titleString);//标题
            web.setThumb(new UMImage(this, Infomation.shareIcon));  //设置缩略图
            web.setDescription(Infomation.contentString);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText(Infomation.stringStr)
                    .withMedia(web)
                    .setCallback(umShareListener).share();
        } else if (names[1].equals(data.getName())) {//微信朋友圈
            UMWeb weixin = new UMWeb(Url);
            // This branch and the names[3] branch use contentString as the title, while the other
            // three use titleString.
            weixin.setTitle(Infomation.contentString);//标题
            weixin.setThumb(new UMImage(this, Infomation.shareIcon));  //设置缩略图
            weixin.setDescription(Infomation.contentString);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText(Infomation.stringStr)
                    .withMedia(weixin)
                    .setCallback(umShareListener).share();
        } else if (names[2].equals(data.getName())) {//qq
            UMWeb qq = new UMWeb(Url);
            qq.setTitle(Infomation.titleString);//标题
            qq.setThumb(new UMImage(this, Infomation.shareIcon));  //设置缩略图
            qq.setDescription(Infomation.contentString);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withText(Infomation.stringStr)
                    .withMedia(qq)
                    .setCallback(umShareListener).share();
        } else if (names[3].equals(data.getName())) {//Qq空间
            UMWeb qzone = new UMWeb(Url);
            qzone.setTitle(Infomation.contentString);//标题
            qzone.setThumb(new UMImage(this, Infomation.shareIcon));  //设置缩略图
            qzone.setDescription(Infomation.contentString);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .withText(Infomation.stringStr)
                    .withMedia(qzone)
                    .setCallback(umShareListener).share();
        } else {//新浪微博
            // Any label that matches none of names[0] to names[3], even an unexpected one, falls
            // through to the SINA share.
            UMWeb sina = new UMWeb(Url);
            sina.setTitle(Infomation.titleString);//标题
            sina.setThumb(new UMImage(this, Infomation.shareIcon));  //设置缩略图
            sina.setDescription(Infomation.contentString);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withText(Infomation.stringStr)
                    .withMedia(sina)
                    .setCallback(umShareListener).share();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the superclass handles the result and passes every result on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by every branch of shareItem; it only logs start-free results, errors and cancels, so
     * callers get no success or failure signal back.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogPlus.e("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogPlus.e("分享失败啦", t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogPlus.e("分享取消了");
        }
    };


}
