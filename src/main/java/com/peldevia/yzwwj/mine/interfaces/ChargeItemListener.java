/*
 * Reports a tapped charge item together with its bean, row holder and list position.
 */
package com.peldevia.yzwwj.mine.interfaces;

import cn.dlc.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import com.peldevia.yzwwj.mine.bean.PayBean;

public interface ChargeItemListener {
    void itemClick(PayBean.DataBean bean, BaseRecyclerAdapter.CommonHolder holder, int position);
}
