/*
 * Passes a waybill data bean and its list position through sureGet.
 */
package com.peldevia.yzwwj.mine.interfaces;

import com.peldevia.yzwwj.mine.bean.AllWayBillBean;

//换取后确认收货
public interface SureGetGiftLinstener {
    void sureGet(AllWayBillBean.DataBean dataBean, int positon);
}
