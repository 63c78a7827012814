// Stand-in for the common library's NoScrollLinearLayoutManager: a vertical LinearLayoutManager whose touch scrolling can be switched off.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mNoScroll;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return !mNoScroll && super.canScrollVertically();
    }
}
