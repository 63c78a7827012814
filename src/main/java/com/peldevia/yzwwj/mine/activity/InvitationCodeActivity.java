/*
 * Shows the user's own invitation code, one character per text view, and loads the exchange rules
 * as HTML into a WebView. It also lets the user redeem another code or share a link that carries
 * their own code. onCreate sets up the title bar, starts two independent requests whose callbacks
 * set the exchange row's visibility and the rules content, and then fills the code views straight
 * from UserHelper. Redeeming and both share actions all go through the single click handler;
 * sharing hands off to shareItem inherited from BaseShareActivity.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseShareActivity;
import com.peldevia.yzwwj.home.widget.DialogGridData;
import com.peldevia.yzwwj.login.LoginNetWorkHttp;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.bean.UserCodeBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.helper.UserHelper;

/**
 * 邀请码兑换
 */
public class InvitationCodeActivity extends BaseShareActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.exchange_btn)
    Button mExchangeBtn;
    @BindView(R.id.exchange_item)
    RelativeLayout mExchangeItem;
    @BindView(R.id.tv_invitation_1)
    TextView mTvInvitation1;
    @BindView(R.id.tv_invitation_2)
    TextView mTvInvitation2;
    @BindView(R.id.tv_invitation_3)
    TextView mTvInvitation3;
    @BindView(R.id.tv_invitation_4)
    TextView mTvInvitation4;
    @BindView(R.id.tv_invitation_5)
    TextView mTvInvitation5;
    @BindView(R.id.tv_invitation_6)
    TextView mTvInvitation6;
    @BindView(R.id.tv_rule)
    WebView mTvRule;
    @BindView(R.id.ly_1)
    LinearLayout mLy1;
    @BindView(R.id.weixin_share)
    TextView mWeixinShare;
    @BindView(R.id.pengyou_share)
    TextView mPengyouShare;

    /**
     * Characters of the user's code from UserHelper; it is written and read only in
     * initInvitation.
     */
    private char[] invitation;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // initData only starts the requests; their results are applied in their callbacks,
        // separately from the steps that follow.
        initData();
        initInvitation();
        initShare();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initData() {
        // The exchange row can show only when invit_switch equals "1"; then is_code "0" makes it
        // visible, "1" hides it, and any other value leaves its layout visibility as it was. For
        // example, invit_switch "1" with is_code "0" shows the row, while invit_switch "0" hides
        // it whatever is_code is. INVISIBLE keeps the row's space in the layout. is_code must not
        // be null when the switch is "1", because a switch on a null String throws.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                //兑换邀请码显示控制   0显示    1不显示
                if ("1".equals(getInfoBean.data.invit_switch)){
                    switch (getInfoBean.data.is_code){
                        case "0":
                            mExchangeItem.setVisibility(View.VISIBLE);
                            break;
                        case "1":
                            mExchangeItem.setVisibility(View.INVISIBLE);
                            break;
                    }
                }else {
                    mExchangeItem.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
        // Fetches the exchange rules as an HTML string in data; on failure the server's message is
        // shown as a toast and the WebView stays empty.
        MineNetWorkHttp.get().getTwoNumberMsg(new HttpProtocol.Callback<UserCodeBean>() {
            @Override
            public void onSuccess(UserCodeBean userCodeBean) {
                // With a null base URL the HTML loads as about:blank, so relative links or images
                // in it have no server path to resolve against.
                mTvRule.loadDataWithBaseURL(null,userCodeBean.data,"text/html","utf-8",null);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void initInvitation(){
        // The code must have at least six characters, because indexes 0 to 5 are read, and only
        // the first six are shown. For example, "A1B2C3" puts A, 1, B, 2, C and 3 into the six
        // views in order.
        invitation = UserHelper.get().getTwoNumber().toCharArray();      //将String转换成char型
        mTvInvitation1.setText(String.valueOf(invitation[0]));
        mTvInvitation2.setText(String.valueOf(invitation[1]));
        mTvInvitation3.setText(String.valueOf(invitation[2]));
        mTvInvitation4.setText(String.valueOf(invitation[3]));
        mTvInvitation5.setText(String.valueOf(invitation[4]));
        mTvInvitation6.setText(String.valueOf(invitation[5]));
    }

    private void initShare() {

    }

    @OnClick({R.id.exchange_btn, R.id.weixin_share, R.id.pengyou_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_btn:
                String code = mEtCode.getText().toString();
                // Only a truly empty field is stopped here with a prompt and no request. The text
                // is not trimmed, so input of only spaces is still sent.
                if (code.isEmpty()){
                    showToast(getString(R.string.text50));      //输入兑换码
                    break;
                }
                // On success the field is cleared, so the same code is not sent again by a second
                // tap. On failure the server's message is shown and the typed code is kept for
                // correction.
                LoginNetWorkHttp.get().exchangeTwoNumber(code, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showToast(getString(R.string.toast_txt_11));       //兑换成功
                        mEtCode.setText("");
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
            case R.id.weixin_share:
                // Both share cases build the same link with the user's code appended as the code
                // query parameter. They differ only in the DialogGridData id and label passed to
                // shareItem.
                shareItem(new DialogGridData(1, "微信"), "http://share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;

            case R.id.pengyou_share:
                shareItem(new DialogGridData(2, "朋友圈"), "http://share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
        }
    }

}
