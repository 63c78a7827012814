/*
 * Builds the user's profile screen: it fetches the user's info and fills in the avatar, sex icon,
 * name, ID, coin balance and the bill, gift and doll counts. The title bar's right image and most
 * entries start their screens with request code 1, and onActivityResult reloads the info when any
 * such screen returns, whatever its result code, so changes made there appear. The address,
 * settings and feedback screens are started without a result, so returning from them does not
 * reload.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 我的个人页面
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.message_num)
    TextView mMessageNum;
    @BindView(R.id.nameorid)
    LinearLayout mNameorid;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.myCoins_item)
    RelativeLayout mMyCoinsItem;
    @BindView(R.id.myBill)
    RelativeLayout mMyBill;
    @BindView(R.id.myChild)
    RelativeLayout mMyChild;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.myCoins)
    TextView mMyCoins;
    @BindView(R.id.bill_number)
    TextView mBillNumber;
    @BindView(R.id.present_number)
    TextView mPresentNumber;
    @BindView(R.id.myPresent)
    RelativeLayout mMyPresent;
    @BindView(R.id.tv_my_wawa)
    TextView mTvMyWawa;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.allBills)
    RelativeLayout mAllBills;
    @BindView(R.id.myScore)
    RelativeLayout mMyScore;
    @BindView(R.id.myInvitation)
    RelativeLayout mMyInvitation;
    @BindView(R.id.Address)
    RelativeLayout mAddress;
    @BindView(R.id.setting)
    RelativeLayout mSetting;
    @BindView(R.id.feedback)
    RelativeLayout mFeedback;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 makes the return pass through onActivityResult, which reloads the
                // info and so refreshes the unread badge.
                startActivityForResult(MyMessageActivity.class, 1);
            }
        });
        getUserInfo();
    }

    private void getUserInfo() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {

                // With noread 0 the badge is GONE, taking no space, and its text is cleared. Any
                // other value shows it with the count; for example, noread 3 shows "3".
                if (getInfoBean.data.noread == 0) {
                    mMessageNum.setVisibility(View.GONE);
                    mMessageNum.setText("");
                } else {
                    mMessageNum.setVisibility(View.VISIBLE);
                    mMessageNum.setText("" + getInfoBean.data.noread);
                }

                GetInfoBean.DataBean data = getInfoBean.data;
                // Logs the avatar value at error level before it is loaded.
                LogPlus.e(data.avatar);
                //头像
                Glide.with(getActivity())
                        .load(data.avatar)
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<GlideDrawable>(mImage) {
                            // The target only sets the loaded drawable on mImage. With the
                            // placeholder and dontAnimate above, the default avatar shows until
                            // the load finishes and is then replaced without a transition.
                            // DiskCacheStrategy.ALL caches both the source image and the resized
                            // result.
                            @Override
                            protected void setResource(GlideDrawable resource) {
                                mImage.setImageDrawable(resource);
                            }
                        });

                // 1 男 2 女
                switch (data.sex) {
                    // "1" sets the man icon and "2" the lady icon; any other value leaves the
                    // current icon. A null sex would throw, because a switch on a null String
                    // throws.
                    case "1":
                        mSex.setImageResource(R.mipmap.ic_man);
                        break;
                    case "2":
                        mSex.setImageResource(R.mipmap.ic_lady);
                        break;
                }

                //用户名字
                mName.setText(data.user_nicename);
                //用户ID
                mID.setText("ID:" + data.id);
                mMyCoins.setText(data.coin);//用户余币

                // String.valueOf turns each count into text; for example, a wawa_count of 5 shows
                // "5".
                mBillNumber.setText(String.valueOf(data.coin_bill_count));     //账单
                mPresentNumber.setText(String.valueOf(data.gift_count));       //礼品
                mTvMyWawa.setText(String.valueOf(data.wawa_count));           //我的娃娃
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled and the result code is ignored, so even leaving a screen
        // with back reloads the info.
        switch (requestCode) {
            case 1:
                getUserInfo();
                break;
        }
    }

    @OnClick({R.id.image, R.id.nameorid, R.id.myCoins_item, R.id.myBill, R.id.myChild,
            R.id.myPresent, R.id.allBills, R.id.myScore, R.id.myInvitation, R.id.Address,
            R.id.setting, R.id.feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the avatar or the name row opens MyInformaticaActivity.
            case R.id.image:
            case R.id.nameorid:
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;
            case R.id.myCoins_item:             //我的余币
                startActivityForResult(MyCoinsActivity.class, 1);
                break;
            case R.id.myBill:                   //我的账单
                startActivityForResult(MyBillsActivity.class, 1);
                break;
            case R.id.myChild:                  //我抓到的娃娃
                startActivityForResult(MyChildActivity.class, 1);
                break;
            case R.id.myPresent:                //我的礼品
                startActivityForResult(MyGiftActivity.class, 1);
                break;
            case R.id.allBills:                 //我的全部运单
                startActivityForResult(AllWaybillActivity.class, 1);
                break;
            case R.id.myScore:                 //兑换
                startActivityForResult(ExchangeGitActivity.class, 1);
                break;
            case R.id.myInvitation:            //我的邀请码
                startActivityForResult(InvitationCodeActivity.class, 1);
                break;
            // These last three screens are started without a result, so returning from them does
            // not reload the info.
            case R.id.Address:                  //地址管理
                startActivity(AddressListActivity.class);
                break;
            case R.id.setting:                  //设置
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.feedback:                 //意见反馈
                startActivity(SuggestionFeedbackActivity.class);
                break;
        }
    }
}
