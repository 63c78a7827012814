/*
 * Lists the user's waybills on MineListActivity's pull-to-refresh list, 10 per page, and lets a
 * waybill still being delivered be marked as received. Each row shows the title, the waybill
 * number with the address, and the status. A confirmed receipt restarts the refresh, so the whole
 * list reloads from page 1 with the new status.
 */
package com.peldevia.yzwwj.mine.activity;

import android.os.Bundle;
import android.view.View;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.mine.bean.AllWayBillBean;
import com.peldevia.yzwwj.mine.interfaces.SureGetGiftLinstener;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

/**
 * 我的运单: every waybill of mailed dolls and gifts, paged; one on its way can be confirmed as
 * received.
 */
public class AllWaybillActivity extends MineListActivity<AllWayBillBean.DataBean> implements SureGetGiftLinstener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before setTitle, because mTitleBar is assigned inside
        // MineListActivity.onCreate.
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("我的运单");
    }

    @Override
    protected BaseRecyclerAdapter<AllWayBillBean.DataBean> createAdapter() {
        return new BaseRecyclerAdapter<AllWayBillBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mine_row;
            }

            @Override
            public void onBindViewHolder(CommonHolder holder, final int position) {
                // item and position are final so that the click listener below can capture them.
                final AllWayBillBean.DataBean item = getItem(position);
                holder.setText(R.id.title, item.title);
                holder.setText(R.id.sub, "运单号：" + item.waybillno + "\n" + item.addr);
                // Only status 1 reads as received; every other value, including an unexpected one,
                // reads as in delivery.
                holder.setText(R.id.info, item.status == 1 ? "已收货" : "配送中");
                View btn = holder.getView(R.id.btn);
                // Visibility is set in both branches because holders are recycled. Otherwise a
                // reused row could keep a hidden or shown button from the item it held before.
                btn.setVisibility(item.status == 1 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.btn, "确认收货");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureGet(item, position);
                    }
                });
            }
        };
    }

    @Override
    protected void load(int page) {
        // PageCallback supplies onFailed, which shows the error and stops both the refresh and the
        // load-more animation.
        MineNetWorkHttp.get().getAllWayBillList(page, 10, new PageCallback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean bean) {
                // onPage replaces the list when mPage is 1 and appends otherwise. It advances
                // mPage only when this page was non-empty.
                onPage(bean.data);
            }
        });
    }

    @Override
    public void sureGet(AllWayBillBean.DataBean dataBean, int positon) {
        // The waybill is identified to the server only by its number.
        MineNetWorkHttp.get().sureGet(dataBean.waybillno, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("已确认收货");
                // This reruns the pull-down refresh, which resets mPage to 1 and reloads every row
                // instead of updating this one.
                mTwinkLy.startRefresh();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the list stays as it was, so the button is still there to try again.
                showToast(e.getMessage());
            }
        });
    }
}
