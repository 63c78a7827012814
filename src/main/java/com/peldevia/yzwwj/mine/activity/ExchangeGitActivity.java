/*
 * Shows the gift-exchange screen: the user's profile header, their points balance and a paged list
 * of gifts that can be redeemed for points. onCreate prepares the avatar loader and the list,
 * loads the profile through initData, then starts a pull-to-refresh whose onRefresh loads page 1
 * through getData. Later load-more gestures call getData with the page counter, which only a
 * non-empty response advances. Tapping a gift's exchange action calls exchangeGift, and closing
 * its success dialog reloads page 1 so the balance label refreshes as well.
 */
package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;
import cn.dlc.commonlibrary.utils.glide.transform.CircleTransform;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.mine.adapter.ExchangeGitAdapter;
import com.peldevia.yzwwj.mine.bean.ConvertNumBean;
import com.peldevia.yzwwj.mine.bean.ExchangeBean;
import com.peldevia.yzwwj.mine.bean.GetGiftListBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.peldevia.yzwwj.mine.widget.DialogExchangeGift;
import com.peldevia.yzwwj.mine.widget.NotEnoughJiFenDialog;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ExchangeGitActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.img_exchange)
    ImageView mImgExchange;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.img_sex)
    ImageView mImgSex;
    @BindView(R.id.fragment)
    FrameLayout mFragment;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral; //兑换积分

    /**
     * Created in onCreate before initEvent, which registers the details and exchange callbacks on
     * it.
     */
    ExchangeGitAdapter mAdapter;
    /**
     * Next page to request. It starts at 0, but the refresh started in initrefresh sets it to 1
     * before the first getData runs. It only advances after a non-empty page, so after an empty
     * page the next load-more asks for the same page again.
     */
    private int page; //页
    /**
     * Built once in onCreate so every avatar load shares the placeholder, the circle crop and full
     * disk caching.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Copied from each successful list response and handed to ExchangeDetailActivity when the
     * exchange image is tapped; it stays null until the first list load succeeds.
     */
    private String content;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_excheange_git;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleTransform(getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTitleBar.leftExit(this);
        mAdapter = new ExchangeGitAdapter(this, this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // The profile request and the list request run separately, so either may finish first.
        initData();//个人信息
        initrefresh();
        initEvent();//事件

    }

    /**
     * Both gestures wait 500 ms on a new Handler before loading. The startRefresh call at the end
     * fires onRefresh, and that is what loads the first page.
     */
    private void initrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Resetting to 1 makes getData replace the list instead of appending to
                        // it.
                        page = 1;
                        getData();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the page left by the previous response, for example 2 after a first
                        // page of 10 items.
                        getData();
                    }
                }, 500);
            }
        });
        refreshLayout.startRefresh();
    }

    /**
     * 个人信息等
     */

    private void initData() {
        // The ID text comes from UserHelper rather than the response; only name, avatar and sex
        // are read from the response.
        MineNetWorkHttp.get().getConvertNum(new HttpProtocol.Callback<ConvertNumBean>() {
            @Override
            public void onSuccess(ConvertNumBean convertNumBean) {

                mName.setText(convertNumBean.data.name);
                mID.setText("(ID: " + UserHelper.get().getId() + ")");
                mRequestBuilder.load(convertNumBean.data.avatar)
                        .into(mImgShow);
                // Sex "2" shows the lady icon and any other non-empty value shows the man icon. An
                // empty or null value leaves the layout's icon unchanged.
                if (!TextUtils.isEmpty(convertNumBean.data.sex) && "2".equals(convertNumBean.data.sex)) {
                    mImgSex.setImageResource(R.mipmap.ic_lady);
                } else if (!TextUtils.isEmpty(convertNumBean.data.sex)) {
                    mImgSex.setImageResource(R.mipmap.ic_man);
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    public void initEvent() {
        // details opens GiftDetailsActivity with the gift id as the "id" extra. exchange copies
        // the row into an ExchangeBean and redeems it at once.
        mAdapter.setExchangeGiftLsitener(new ExchangeGitAdapter.ExchangeGiftListener() {
            @Override
            public void details(GetGiftListBean.DataBean.ListBean item, int positon) {
                //详情
                Intent intent = new Intent(ExchangeGitActivity.this, GiftDetailsActivity.class);
                intent.putExtra("id", item.id);
                startActivity(intent);
            }

            @Override
            public void exchange(GetGiftListBean.DataBean.ListBean item, int positon) {
                //兑换
                DialogExchangeGift dialogExchangeGift = new DialogExchangeGift(ExchangeGitActivity.this);

                ExchangeBean bean = new ExchangeBean();
                // The id is parsed to an int here and turned back into a string in exchangeGift,
                // so "007" would be sent as "7". A non-numeric id makes parseInt throw
                // NumberFormatException.
                bean.id = Integer.parseInt(item.id);
                bean.title = item.name;
                bean.img = item.img;
                bean.need_gold = item.score;
                exchangeGift(bean);

            }
        });
        // The title bar's right text opens the exchange history screen.
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeNotesActivity.class);
            }
        });
    }

    /**
     * 礼物列表
     */
    private void getData() {
        // Requests the current page with 10 items per page. Every successful page also rewrites
        // the points label as the score followed by the exchange_txt_3 text.
        MineNetWorkHttp.get().giftConverList(page, 10, new HttpProtocol.Callback<GetGiftListBean>() {
            @Override
            public void onSuccess(GetGiftListBean getGiftListBean) {
                //积分
                mTvIntegral.setText(getGiftListBean.data.score + getResources().getString(R.string.exchange_txt_3));
                content = getGiftListBean.data.content;


                // Page 1 replaces the adapter data and ends the refresh gesture. Any other page
                // appends and ends load-more, which matches the gesture that set or kept the page
                // value.
                if (page == 1) {
                    mAdapter.setNewData(getGiftListBean.data.list);
                    refreshLayout.finishRefreshing();
                } else {
                    {
                        mAdapter.appendData(getGiftListBean.data.list);
                        refreshLayout.finishLoadmore();
                    }

                }

                // Example: page 1 with 10 items moves page to 2. If page 2 then comes back empty,
                // the no-more-data toast shows and page stays 2.
                if (getGiftListBean.data.list.size() > 0) {

                    page++;
                } else {
                    showToast(getResources().getString(R.string.no_more_data));
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Stops whichever spinner matches the page. The page is left unchanged, so
                // retrying asks for the same page.
                if (page == 1) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                showToast(e.getMessage());

            }
        });
    }

    @OnClick({R.id.img_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exchange:
                // Passes the content kept from the last list response, which is null before the
                // first success.
                startActivity(ExchangeDetailActivity.newIntent(ExchangeGitActivity.this, content));
                break;
        }

    }

    //兑换礼物
    public void exchangeGift(ExchangeBean bean) {
        // The gift id is sent as a string. Success only opens the dialog; the list and balance
        // reload when that dialog's close icon is tapped.
        MineNetWorkHttp.get().exchangeGift("" + bean.id, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showSuceessDialog();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // An error whose message contains 积分 opens NotEnoughJiFenDialog; any other error
                // is shown as a toast.
                if (e.getMessage().contains("积分")) {

                    final NotEnoughJiFenDialog mNotEnoughJifen = new NotEnoughJiFenDialog(
                            getActivity());
                    mNotEnoughJifen.show();
                    // The earn option only closes the dialog. The recharge option opens
                    // HomeActivity first and then closes it.
                    mNotEnoughJifen.showNoEnough(new NotEnoughJiFenDialog.NotEnoughListener() {
                        @Override
                        public void onGoEarnCoin(NotEnoughJiFenDialog dialog) {
                            mNotEnoughJifen.dismiss();
                        }

                        @Override
                        public void onGoRecharge(NotEnoughJiFenDialog dialog) {
                            startActivity(HomeActivity.class);
                            mNotEnoughJifen.dismiss();

                        }
                    });
                } else {

                    showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Only the candle icon closes this dialog. Closing it reloads page 1, which also updates the
     * points label.
     */
    private void showSuceessDialog() {
        View view = getLayoutInflater().inflate(R.layout.exchange_success, null);
        ImageView dewlete = (ImageView) view.findViewById(R.id.candle);
        TextView exchang = (TextView) view.findViewById(R.id.tv_exchange);
        // tv_exchange is made visible here whatever its state in the layout.
        exchang.setVisibility(View.VISIBLE);

        // Uses CommonDialogStyle with the inflated view as its whole content and no buttons of its
        // own.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CommonDialogStyle)
                .setView(view)
                .create();
        dialog.show();
        dewlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                page = 1;
                getData();

            }
        });
    }


}
