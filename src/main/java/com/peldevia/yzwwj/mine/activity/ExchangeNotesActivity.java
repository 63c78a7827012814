/*
 * Shows the user's exchange history as a paged list with pull-to-refresh and load-more, and links
 * an empty view to the list. onCreate sets up the adapter and the refresh layout, then calls
 * startRefresh. Its onRefresh resets page to 1 and calls getData, while load-more calls getData
 * with the current page. Each successful non-empty response advances page, and both success and
 * failure stop the refresh and load-more spinners.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.peldevia.yzwwj.mine.adapter.ExchangeGitNotesAdapter;
import com.peldevia.yzwwj.mine.bean.GetConvertListBean;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ExchangeNotesActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    ExchangeGitNotesAdapter mAdapter;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout mTwinkLy; //refresh
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    private EmptyRecyclerView mEmptyRecyclerView;
    /**
     * Starts at 1 and only a non-empty response advances it, so after an empty page load-more asks
     * for the same page again.
     */
    private int page = 1; //页数

    @Override
    protected int getLayoutID() {
        return R.layout.activity_excheange_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mAdapter = new ExchangeGitNotesAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // Links mEmptyView to mRv through EmptyRecyclerView so the empty view can stand in for an
        // empty list.
        mEmptyRecyclerView = EmptyRecyclerView.bind(mRv, mEmptyView);
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(header);
        mTwinkLy.setFloatRefresh(true);
        mTwinkLy.setEnableOverScroll(false);
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData(String.valueOf(page));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Loads at once with no delay; the page sent is the one left by the last non-empty
                // response.
                getData(String.valueOf(page));
            }
        });
        mTwinkLy.startRefresh();

    }

    /**
     * 获取网络数据
     */
    public void getData(String mPage) {

        // The second argument "4" is passed to getConvertList as it is. The callback branches on
        // the page field, not on mPage; both agree because every caller passes
        // String.valueOf(page).
        MineNetWorkHttp.get().getConvertList(mPage, "4", new HttpProtocol.Callback<GetConvertListBean>() {
            @Override
            public void onSuccess(GetConvertListBean getConvertListBean) {

                // Page 1 replaces the adapter data; any later page appends to it.
                if (page == 1) {
                    mAdapter.setNewData(getConvertListBean.data);
                } else {
                    {
                        mAdapter.appendData(getConvertListBean.data);
                    }

                }
                if(getConvertListBean.data.size()>0){
                    page++;
                }
                // Both finish calls run whichever gesture started the load, so one callback serves
                // refresh and load-more alike.
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();

            }
        });

    }

}
