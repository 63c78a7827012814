package com.peldevia.yzwwj.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.activity.BaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * Base of the user centre's paged lists: title bar, a pull-to-refresh list (10 a page) and its
 * empty view. Pull down reloads page 1, pull up asks for the next page.
 */
public abstract class MineListActivity<T> extends BaseActivity {

    protected TitleBar mTitleBar;
    protected TwinklingRefreshLayout mTwinkLy;
    protected BaseRecyclerAdapter<T> mAdapter;
    /** The next page to request; it moves on only after a non-empty page. */
    protected int mPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine_list;
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    /** Requests that page; the answer goes to onPage through a PageCallback. */
    protected abstract void load(int page);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = (TitleBar) findViewById(R.id.titleBar);
        mTitleBar.leftExit(this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter();
        rv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(rv, findViewById(R.id.empty_view));
        mTwinkLy = (TwinklingRefreshLayout) findViewById(R.id.twinkLy);
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(header);
        mTwinkLy.setFloatRefresh(true);
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPage = 1;
                load(mPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                load(mPage);
            }
        });
        mTwinkLy.startRefresh();
    }

    /** Page 1 replaces the list, a later page is appended. */
    protected void onPage(List<? extends T> list) {
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.appendData(list);
        }
        if (list.size() > 0) {
            mPage++;
        }
        mTwinkLy.finishRefreshing();
        mTwinkLy.finishLoadmore();
    }

    protected abstract class PageCallback<B> implements HttpProtocol.Callback<B> {
        @Override
        public void onFailed(int code, ErrorMsgException e) {
            showToast(e.getMessage());
            mTwinkLy.finishRefreshing();
            mTwinkLy.finishLoadmore();
        }
    }

    /** A send screen (request 10) that succeeded changes the list: load it again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            mTwinkLy.startRefresh();
        }
    }
}
