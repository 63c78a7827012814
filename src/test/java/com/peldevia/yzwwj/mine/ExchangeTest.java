/*
 * Exercises the points shop: it opens from the user centre's myScore entry, lists gifts ten a page
 * and exchanges them through confirmation dialogs, from the list and from the details screen.
 * openShop signs a user in and keeps the server record in mUser, so tests can check score and
 * gifts there after each step. row scrolls before reading a row, and dialog() reads the latest
 * shown dialog, so each check sees the dialog the last click opened.
 */
package com.peldevia.yzwwj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.mine.activity.ExchangeDetailActivity;
import com.peldevia.yzwwj.mine.activity.ExchangeGitActivity;
import com.peldevia.yzwwj.mine.activity.ExchangeNotesActivity;
import com.peldevia.yzwwj.mine.activity.GiftDetailsActivity;
import com.peldevia.yzwwj.mine.activity.MineActivity;
import com.peldevia.yzwwj.mine.widget.NotEnoughJiFenDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

public class ExchangeTest extends AppTest {
    /**
     * Server record of the signed-in user, set only by openShop.
     */
    private User mUser;

    private ExchangeGitActivity openShop() {
        mUser = signedIn();
        start(MineActivity.class).findViewById(R.id.myScore).performClick();
        ExchangeGitActivity a = start(ExchangeGitActivity.class, nextStarted());
        waitFor(() -> count(a) == 10);
        return a;
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled first and the wait covers the layout pass.
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    // Points exchange: header, exchange, gift details, rules, notes
    @Test
    public void exchange() {
        ExchangeGitActivity a = openShop();
        assertEquals("体验玩家", text(a, R.id.name));
        assertEquals("300积分", text(a, R.id.tv_integral));
        row(a, 0).findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        dialog().findViewById(R.id.candle).performClick();
        // Score drops from 300 to 200, so the first gift costs 100 points.
        waitFor(() -> "200积分".equals(text(a, R.id.tv_integral)));
        assertEquals("毛绒小熊", mUser.gifts.get(0).name);

        row(a, 1).performClick();
        GiftDetailsActivity d = start(GiftDetailsActivity.class, nextStarted());
        waitFor(() -> "卡通水杯".equals(text(d, R.id.tv_name)));
        d.findViewById(R.id.btn_exchange).performClick();
        // Confirming from details spends the remaining 200, leaving a score of 0.
        dialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> dialog() instanceof AlertDialog);
        assertEquals(0, mUser.score);

        a.findViewById(R.id.img_exchange).performClick();
        WebView rules = start(ExchangeDetailActivity.class, nextStarted()).findViewById(R.id.webView);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("兑换规则"));
        ((TitleBar) a.findViewById(R.id.titleBar)).rightText.performClick();
        ExchangeNotesActivity n = start(ExchangeNotesActivity.class, nextStarted());
        // Two notes, the latest exchange first.
        waitFor(() -> count(n) == 2);
        assertEquals("卡通水杯", ((TextView) row(n, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    // Too few points: not-enough dialog from the list (recharge opens home) and from the details
    @Test
    public void notEnoughPoints() {
        ExchangeGitActivity a = openShop();
        // The third gift costs more than the 300 points held, so the list opens
        // NotEnoughJiFenDialog instead of a confirm dialog.
        row(a, 2).findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> dialog() instanceof NotEnoughJiFenDialog);
        dialog().findViewById(R.id.tv_recharge).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(a, 2).performClick();
        GiftDetailsActivity d = start(GiftDetailsActivity.class, nextStarted());
        // The button is enabled once the details have loaded.
        waitFor(() -> d.findViewById(R.id.btn_exchange).isEnabled());
        d.findViewById(R.id.btn_exchange).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        waitToast("积分不足，无法兑换");
        assertTrue(dialog() instanceof NotEnoughJiFenDialog && dialog().isShowing());
        // The refused exchange leaves the score untouched.
        assertEquals(300, mUser.score);
    }

    // Paging: the next page is appended, an empty page adds nothing and says so, refresh restarts
    @Test
    public void paging() {
        ExchangeGitActivity a = openShop();
        TwinklingRefreshLayout t = a.findViewById(R.id.twinkLy);
        t.startLoadMore();
        // 10 + 2 = 12: the second page holds two rows.
        waitFor(() -> count(a) == 12);
        t.startLoadMore();
        waitToast("没有更多数据了");
        assertEquals(12, count(a));
        t.startRefresh();
        waitFor(() -> count(a) == 10);
    }
}
