package com.peldevia.yzwwj.mine.interfaces;

import com.peldevia.yzwwj.mine.bean.ChargeMoneyBean;

/**
 * Separate tap callbacks for charge items and presenter items, each passing the list position.
 */
public interface MyCoinListener {
    void moneyclick(ChargeMoneyBean.DataBean.ChargeBean dataBean, int position);

    void presentclick(ChargeMoneyBean.DataBean.PresenterBean dataBean, int position);
}
