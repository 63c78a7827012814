package com.peldevia.yzwwj.mine.interfaces;

import com.peldevia.yzwwj.mine.bean.MyChildItemBean;

/**
 * Reports a tapped child item with its data bean and list position.
 */
public interface MyChildListener {
    void MyChildItemClick(MyChildItemBean.DataBean dataBean, int position);
}
