// Stand-in for the TwinklingRefreshLayout library: a view shown above the list while pulling and refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction: pulled distance / distance that triggers (may pass 1). */
    void onPullingDown(float fraction);

    void startAnim();

    void reset();
}
