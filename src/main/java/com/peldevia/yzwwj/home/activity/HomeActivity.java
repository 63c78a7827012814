/*
 * Home screen: a banner of slides, a tabbed pager with one HomePageFragment per doll label fetched
 * from the server, a button to the mine screen and a daily sign-in flow. Labels load once in
 * onCreate and again from the retry view, and the banner refreshes on every onStart. On every
 * onResume, user info decides whether the sign dialog shows; confirming it calls sign, whose
 * result opens a small success dialog. Text messages of type 11 for this user reuse the
 * countdown-and-enter flow inherited from GoRoomActivity.
 */
package com.peldevia.yzwwj.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.utils.LogPlus;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.bean.HomeHotBean;
import com.peldevia.yzwwj.home.bean.SignRuleBean;
import com.peldevia.yzwwj.home.bean.SignSuccessBean;
import com.peldevia.yzwwj.home.bean.WawaLabelBean;
import com.peldevia.yzwwj.home.fragment.HomePageFragment;
import com.peldevia.yzwwj.home.widget.SignDialog;
import com.peldevia.yzwwj.mine.activity.MineActivity;
import com.peldevia.yzwwj.mine.bean.GetInfoBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.peldevia.yzwwj.utils.helper.BannerHelper;
import com.peldevia.yzwwj.utils.helper.ImeTagHelper;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.peldevia.yzwwj.utils.helper.WordFilter;
import com.tencent.imsdk.TIMMessage;
import com.youth.banner.Banner;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeActivity extends GoRoomActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.retry_empty_view)
    EmptyView mRetryEmptyView;
    @BindView(R.id.btn_mine)
    ImageButton mBtnMine;

    /**
     * Holds the slides for the banner; bound in initHeader and refilled by getData.
     */
    private BannerHelper<HomeHotBean.DataBean.SlideBean> mBannerHelper;
    private CommonNavigator mCommonNavigator;
    /**
     * Current user's id, read once in onCreate and compared with the user_id of incoming messages.
     */
    private String mMyId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home_ver2;
    }

    private SignDialog mSignDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sign dialog must exist before initEvent attaches its listener and before onResume
        // can ask it to show rules.
        mSignDialog = new SignDialog(this);
        initHeader();

        // Tapping the retry view, which is visible only after a failed or empty label load,
        // requests the labels again.
        mRetryEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWawaLabel();
            }
        });

        //使用我的id区分信息来源
        mMyId = UserHelper.get().getId();
        updateWawaLabel();
        initEvent();
    }

    //获取标签
    private void updateWawaLabel() {
        // A failed request is treated like an empty list: initPages(null) shows the retry view.
        CommonProto.get().wawa_label(new HttpProtocol.Callback<WawaLabelBean>() {
            @Override
            public void onSuccess(WawaLabelBean item) {
                initPages(item.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                initPages(null);
            }
        });
    }


    @Override
    protected void onReceiveTextMsg(TIMMessage message, TextMsg textMsg) {
        // Only type 11 is handled, and only while mActivityStarted is set and the message names
        // this user. Game-over notices for other players, or those arriving while the screen is in
        // the background, open no dialog.
        switch (textMsg.type) {
            case 11:    //房间游戏结束
                if (mActivityStarted && mMyId.equals(textMsg.user_id)) {
                    showMyGameDialog(textMsg.room_id);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tag and word-filter data and the banner are refreshed each time the screen becomes
        // visible, including after returning from a room.
        ImeTagHelper.get().update();
        WordFilter.get().updateWords();
        getData();

    }

    public void initEvent() {
        mSignDialog.setOnSingListener(new SignDialog.onSingListener() {
            @Override
            public void onSure() {
                sign();
            }
        });
    }

    /**
     * Builds the pager and tab strip from the labels. A null or empty list only shows the retry
     * view and returns, leaving any existing pager as it is.
     */
    private void initPages(final List<WawaLabelBean.WawaLabel> wawaLabels) {
        if (wawaLabels == null || wawaLabels.size() == 0) {
            mRetryEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mRetryEmptyView.setVisibility(View.GONE);
        }

        //设置首页pager
        HomePageFragment[] fragments = new HomePageFragment[wawaLabels.size()];
        for (int i = 0; i < fragments.length; i++) {
            HomePageFragment homePageFragment = HomePageFragment.newInstance(wawaLabels.get(i).id);
            // Each fragment listens to the app bar's collapse offset, so every page is told as the
            // header scrolls.
            mAppbarLayout.addOnOffsetChangedListener(homePageFragment);
            fragments[i] = homePageFragment;
        }
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        // The offscreen limit equals the page count, so with 4 labels every page is kept alive
        // rather than rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(wawaLabels.size());
        mViewPager.setAdapter(pagerAdapter);

        //设置首页导航指示器
        mCommonNavigator = new CommonNavigator(this);
        // Titles come from the same label list in the same order as the fragments, so tab index i
        // always matches page i.
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return wawaLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_home_page, mMagicIndicator, false);
                //显示具体文字
                TextView titleText = (TextView) customLayout.findViewById(R.id.indicator_text);
                titleText.setText(wawaLabels.get(index).name);
                commonPagerTitleView.setContentView(customLayout);
                //选中状态切换
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // Selection is shown only by toggling the selected state on the inflated
                    // layout, and the leave and enter progress callbacks are ignored.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        customLayout.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to its page without the smooth scroll
                        // animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the tabs.
                return null;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding keeps the tab strip in step with swipes on the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mViewPager.setCurrentItem(0);

    }

    /**
     * 首页header
     */
    private void initHeader() {

        //init banner
        mBannerHelper = new BannerHelper<>(this);
        // Each slide's image comes from slide_pic, and tapping a slide opens BannerDetailActivity
        // with that slide.
        mBannerHelper.bindBanner(mBanner, new BannerHelper.DefaultBannerWork<HomeHotBean.DataBean.SlideBean>() {
            @Override
            public String transformBannerUrl(HomeHotBean.DataBean.SlideBean item) {
                return item.slide_pic;
            }

            @Override
            public void onClickBanner(int position, HomeHotBean.DataBean.SlideBean item) {
                startActivity(BannerDetailActivity.newIntent(getActivity(), item));
            }
        });
    }




    /**
     * 首页信息
     */
    private void getData() {

        //获取轮播图
        CommonProto.get().homeHot(new HttpProtocol.Callback<HomeHotBean>() {
            @Override
            public void onSuccess(HomeHotBean item) {
                // Only the slide list of the response is used. On failure the banner keeps
                // whatever slides it already had.
                mBannerHelper.updateBanner(item.data.slide);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }


    /**
     * Opens the mine screen; the switch holds only this one button id.
     */
    @OnClick({R.id.btn_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mine:
                startActivity(MineActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign status is checked again on each resume, so the sign dialog can return every time
        // the screen resumes while issign stays 0.
        getUserInfo();
    }

    /**
     * 签到数据
     */

    public void sign() {
        // Sends the sign request. Success hands the returned int to showSignSuccess, and failure
        // shows the server message.
        CommonProto.get().sign(new HttpProtocol.Callback<SignSuccessBean>() {
            @Override
            public void onSuccess(SignSuccessBean signBan) {
                showSignSuccess(signBan.data);
            }


            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 签到成功后弹框显示获得的结果
     */

    public void showSignSuccess(int data) {
        View view = getLayoutInflater().inflate(R.layout.sign_success, null);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_des);
        ImageView sureBt = (ImageView) view.findViewById(R.id.candle);
        // The returned value is formatted into the string tv_sign_5, so for 10 the placeholder
        // becomes 10.
        tvValue.setText(getResources().getString(R.string.tv_sign_5, data));

        final Dialog dialog = new Dialog(this, R.style.CommonDialogStyle);

        dialog.setContentView(view);
        dialog.show();
        // The candle image in the layout acts as this dialog's close button.
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void getUserInfo() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                // Sign rules are fetched and shown in the sign dialog only when issign is 0. Any
                // other value, or a failed user-info request, shows nothing.
                if (getInfoBean.data.issign == 0) {
                    CommonProto.get().get_sign_rules(new HttpProtocol.Callback<SignRuleBean>() {
                        @Override
                        public void onSuccess(SignRuleBean signBan) {
                            mSignDialog.showResult(signBan.data);
                            LogPlus.e("isSignMsg == " + signBan.msg);
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            showToast(e.getMessage());
                            LogPlus.e("isSignMsg == " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }
}
