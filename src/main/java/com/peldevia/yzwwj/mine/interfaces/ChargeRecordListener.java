/*
 * Reports a tapped charge record entry as its data bean.
 */
package com.peldevia.yzwwj.mine.interfaces;

import com.peldevia.yzwwj.mine.bean.ChargeRecordBean;

public interface ChargeRecordListener {
    void ChargeRecordItemClick(ChargeRecordBean.DataBean dataBean);
}
