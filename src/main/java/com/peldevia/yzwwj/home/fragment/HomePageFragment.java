/*
 * Shows one category's rooms as a two-column grid that loads ten items per page through
 * CommonProto.indexList, replacing the list on pull-down and appending on load-more. The adapter
 * is built in onAttach and outlives each view; every new view binds it and reloads page 1.
 * onOffsetChanged gates pull-down and load-more by how far the app bar has collapsed, and both
 * start disabled. While the fragment is started, IM text messages of types 15 and 18 update rooms
 * in place, and item clicks choose between entering a room and a toast by the room's status.
 */
package com.peldevia.yzwwj.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.utils.LogPlus;
import cn.dlc.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.dlc.commonlibrary.utils.rv_tool.SpacesItemDecoration;
import cn.dlc.imsdk.event.MessageEvent;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.fragment.BaseFragment;
import com.peldevia.yzwwj.home.CommonProto;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.home.adapter.NewHomeAdapter;
import com.peldevia.yzwwj.home.bean.IndexListBean;
import com.peldevia.yzwwj.home.bean.intfc.NewHomeItem;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.peldevia.yzwwj.txim.observer.TextMsgObserver;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tencent.imsdk.TIMMessage;

/**
 * The fragment does not register itself with an AppBarLayout here, so refresh and load-more stay
 * off until some AppBarLayout delivers offsets to onOffsetChanged.
 */
public class HomePageFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    Unbinder unbinder;

    private NewHomeAdapter<IndexListBean.DataBean> mHomeAdapter;

    /**
     * Page last requested: pull-down resets it to 1, load-more increments it, and a failed request
     * steps it back by one.
     */
    private int mCurrentPage;
    private String mCategory;

    private EmptyRecyclerView mEmptyRecyclerView;

    private TextMsgObserver mTextMsgObserver = new TextMsgObserver() {
        @Override
        public void onNewTextMsg(TIMMessage timMessage, TextMsg textMsg) {
            // Only types 15 and 18 reach the adapter; other types are ignored. The adapter already
            // exists from onAttach when onStart registers this observer.
            switch (textMsg.type) {
                case 15: // 房间状态改变
                case 18: // 排队数量改变
                    LogPlus.e("textMsg.type ===== " + textMsg.type);
                    mHomeAdapter.updateRoomStatus(textMsg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }


    /**
     * The category goes into the arguments bundle, which the framework keeps across fragment
     * recreation, so onAttach can read it back.
     */
    public static HomePageFragment newInstance(String category) {

        HomePageFragment fragment = new HomePageFragment();
        fragment.setArgs(category);
        return fragment;
    }


    public void setArgs(String category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        setArguments(bundle);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //根据传递过来的category加载对应数据
        mCategory = getArguments().getString("category");
        // Because the adapter is created here and not with the view, it survives view destruction,
        // though onViewCreated still replaces its data with page 1.
        mHomeAdapter = new NewHomeAdapter<>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound views to null, which the mRecyclerView checks in the
        // request callbacks rely on.
        unbinder.unbind();
        // The next view binds its own empty view.
        mEmptyRecyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.normal_16dp);
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(space, space, layoutManager.getSpanCount()));

        mHomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                IndexListBean.DataBean dataBean = mHomeAdapter.getItem(position);

                // The cast requires the host activity to be HomeActivity, or a playable room click
                // throws ClassCastException; status values outside 0 to 4 do nothing.
                switch (dataBean.getStatus()) {
                    case NewHomeItem.STATUS_ONLINE: // 可玩
                    case NewHomeItem.STATUS_GAMING: // 游戏中
                        ((HomeActivity) getActivity()).goToRoom(dataBean.room_id,
                                false);
                        break;
                    case NewHomeItem.STATUS_ADD: // 补货
                        showOneToast(R.string.buhuozhong_wanqitajiqiba);
                        break;
                    case NewHomeItem.STATUS_MAINTENANCE: // 维护
                    case NewHomeItem.STATUS_OFFLINE: // 离线
                        showOneToast(R.string.jiqi_weihu_zhong);
                        break;
                    default:
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(mHomeAdapter);


        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.app_pink);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setTargetView(mRecyclerView);
        // Both gestures start off; only onOffsetChanged turns them on, based on the app bar
        // position.
        disableRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }

    private void disableRefresh() {
        mRefreshLayout.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (getActivity() == null)
            return;

        // An offset of 0 means the app bar is fully expanded, so pull-down is allowed only at the
        // top.
        if (verticalOffset >= 0) {
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }

        // Load-more is allowed only when the app bar is fully collapsed: with a 300 px scroll
        // range, an offset of -300 enables it, while -150 leaves both gestures off.
        if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    private void getData(final boolean pullDown) {

        // Pull-down resets to page 1; otherwise the counter advances once, so after page 1 a
        // load-more asks for page 2.
        mCurrentPage = pullDown ? 1 : ++mCurrentPage;

        LogPlus.e("category="+mCategory);
        CommonProto.get().indexList(mCategory, mCurrentPage, 10, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean bean) {
                // The view was destroyed while the request ran; a new view loads page 1 again.
                if (mRecyclerView == null) return;

                // The empty view is bound on the first response and cleared with the view, so it
                // can appear only after data or an error arrives.
                if (mEmptyRecyclerView == null) {
                    mEmptyRecyclerView = EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
                }

                if (pullDown) {
                    mHomeAdapter.setNewData(bean.data);
                    mRefreshLayout.finishRefreshing();

                } else {
                    mHomeAdapter.appendData(bean.data);
                    mRefreshLayout.finishLoadmore();

                    // An empty or null page only shows a toast; the counter stays advanced, so the
                    // next load-more asks for the following page.
                    if (bean.data == null || bean.data.size() == 0) {
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (mRecyclerView == null) return;
                if (mEmptyRecyclerView == null) {
                    mEmptyRecyclerView = EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
                }
                // This undoes the increment so a retry asks for the same page, as when a failed
                // page 3 leaves 2. A failed pull-down leaves 0, so the next load-more requests
                // page 1.
                --mCurrentPage;

                if (pullDown) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        LogPlus.e("HomePageFragment onStart()");
        // 启动监听TextMsg
        MessageEvent.getInstance().addObserver(mTextMsgObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPlus.e("HomePageFragment onStop()");

        // 结束监听 TextMsg
        MessageEvent.getInstance().deleteObserver(mTextMsgObserver);
    }
}
