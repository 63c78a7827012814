/*
 * Calls the subclass's onVisible when the fragment is shown to the user: from setUserVisibleHint
 * whenever the hint turns true while the view is visible, and from onStart when the hint is
 * already true but onVisible has not run for this view.
 */
package com.peldevia.yzwwj.mine.fragment.base;

import com.peldevia.yzwwj.base.fragment.BaseFragment;

public abstract class LazyFragment extends BaseFragment {

    /**
     * Set by handle once onVisible has run; only onStart checks it.
     */
    protected boolean mVisibleHintRun;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible())
            handle();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mVisibleHintRun && getUserVisibleHint())
            handle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view is shown afresh, so onStart may run onVisible again.
        mVisibleHintRun = false;
    }

    private void handle() {
        onVisible();
        mVisibleHintRun = true;
    }

    protected abstract void onVisible();
}
