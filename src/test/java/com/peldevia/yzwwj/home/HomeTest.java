/*
 * Robolectric tests of the home screen against the StubServer's "home" data. Tests edit that JSON
 * in place to change what the next request returns. home starts HomeActivity and waits for three
 * category tabs, with ten rooms on the first; grid, row and cell reach the first tab's list. im
 * pushes JSON text messages through TIMManager as room events, and the last test calls
 * NewHomeAdapter.updateRoomStatus directly.
 */
package com.peldevia.yzwwj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.game.bean.RoomInfoBean;
import com.peldevia.yzwwj.home.activity.BannerDetailActivity;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.home.adapter.NewHomeAdapter;
import com.peldevia.yzwwj.home.bean.IndexListBean;
import com.peldevia.yzwwj.home.fragment.HomePageFragment;
import com.peldevia.yzwwj.txim.msgbean.TextMsg;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

public class HomeTest extends AppTest {
    private User mUser;
    private HomeActivity mHome;

    @Before
    public void signIn() {
        mUser = signedIn();
        // Marking today as signed keeps the daily sign-in dialog from opening; dailySignIn sets
        // yesterday instead.
        mUser.last_sign = LocalDate.now().toString();
    }

    private JsonObject data() {
        // Returns the live object the server answers from, so edits affect the next request.
        return server.state.data.getAsJsonObject("home");
    }

    private void home() {
        mHome = start(HomeActivity.class);
        waitFor(() -> pages().size() == 3 && grid(0).getAdapter().getItemCount() == 10);
    }

    private List<HomePageFragment> pages() {
        List<HomePageFragment> pages = new ArrayList<>();
        for (Fragment f : mHome.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                pages.add((HomePageFragment) f);
            }
        }
        return pages;
    }

    private RecyclerView grid(int tab) {
        return pages().get(tab).getView().findViewById(R.id.recycler_view);
    }

    private IndexListBean.DataBean row(int pos) {
        return (IndexListBean.DataBean) ((NewHomeAdapter<?>) grid(0).getAdapter()).getItem(pos);
    }

    private View cell(int pos) {
        // Scrolling and idling lays out the holder at pos; without it,
        // findViewHolderForAdapterPosition can return null for off-screen rows.
        grid(0).scrollToPosition(pos);
        idle();
        return grid(0).findViewHolderForAdapterPosition(pos).itemView;
    }

    private TwinklingRefreshLayout refresher() {
        return pages().get(0).getView().findViewById(R.id.refreshLayout);
    }

    private void expand(boolean open) {
        ((AppBarLayout) mHome.findViewById(R.id.appbar_layout)).setExpanded(open, false);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitStarted() {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = nextStarted()) != null);
        return got[0];
    }

    private static String roomOf(Intent i) {
        // The "room" extra is a serialized RoomInfoBean.Info; only its id is compared.
        return ((RoomInfoBean.Info) i.getSerializableExtra("room")).id;
    }

    private static void im(String json) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(json);
        m.addElement(e);
        TIMManager.getInstance().receive(m);
        // Runs the message's handling on the main looper before the test asserts.
        idle();
    }

    @Test
    public void tabPerCategoryAndGridPagesByTen() {
        home();
        ArrayList<View> tab = new ArrayList<>();
        // Exactly one view in the tab strip shows that category title.
        mHome.findViewById(R.id.magic_indicator).findViewsWithText(tab, "潮流玩具", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tab.size());
        waitFor(() -> grid(2).getAdapter().getItemCount() == 6);
        expand(false);
        refresher().startLoadMore();
        // The first page has 10 rooms and load-more adds the remaining 2, making 12.
        waitFor(() -> grid(0).getAdapter().getItemCount() == 12);
    }

    @Test
    public void refreshOnlyWhenOpenLoadMoreOnlyWhenClosed() {
        home();
        data().getAsJsonArray("rooms").get(0).getAsJsonObject().addProperty("name", "X");
        // While open, load-more is ignored and refresh picks up the renamed first room.
        refresher().startLoadMore();
        refresher().startRefresh();
        waitFor(() -> "X".equals(row(0).name));
        expand(false);
        data().getAsJsonArray("rooms").get(0).getAsJsonObject().addProperty("name", "Y");
        // While collapsed, refresh is ignored, so row 0 keeps "X" while load-more still grows the
        // list to 12.
        refresher().startRefresh();
        refresher().startLoadMore();
        waitFor(() -> grid(0).getAdapter().getItemCount() == 12);
        assertEquals("X", row(0).name);
    }

    @Test
    public void answerAfterLeavingHomeIsDropped() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome = controller.get();
        waitFor(() -> pages().size() == 3 && grid(0).getAdapter().getItemCount() == 10);
        refresher().startRefresh();
        // The activity is destroyed while the refresh answer is still on its way; the test passes
        // if its late arrival over the next 500 ms throws nothing.
        controller.pause().stop().destroy();
        long left = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - left > 500);
    }

    @Test
    public void failedLoadMoreAsksSamePageAgain() {
        home();
        expand(false);
        // With "rooms" removed, the load-more request fails and the footer hides again.
        JsonElement rooms = data().remove("rooms");
        refresher().startLoadMore();
        View footer = refresher().getChildAt(refresher().getChildCount() - 1);
        waitFor(() -> footer.getVisibility() != View.VISIBLE);
        data().add("rooms", rooms);
        refresher().startLoadMore();
        // After "rooms" is restored, the retry asks for the same second page, so the count becomes
        // 12 rather than skipping a page.
        waitFor(() -> grid(0).getAdapter().getItemCount() == 12);
        refresher().startLoadMore();
        waitToast("没有更多数据了");
        // A third load-more finds nothing, shows the no-more toast and leaves the count at 12.
        assertEquals(12, grid(0).getAdapter().getItemCount());
    }

    @Test
    public void failedCategoriesShowRetryWhichLoadsAgain() {
        JsonElement categories = data().get("categories");
        // A string where a list is expected makes the category load fail, so the retry view shows.
        data().addProperty("categories", "broken");
        mHome = start(HomeActivity.class);
        View retry = mHome.findViewById(R.id.retry_empty_view);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        data().add("categories", categories);
        retry.performClick();
        waitFor(() -> pages().size() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void roomClickByStatus() {
        home();
        // Cells 7 and 5 have maintenance status and cell 3 is restocking; each is refused with a
        // toast before any request, so nothing starts.
        cell(7).performClick();
        assertEquals("机器维护中", toast());
        cell(3).performClick();
        assertEquals("补货中，玩其他机器吧", toast());
        cell(5).performClick();
        assertEquals("机器维护中", toast());
        assertNull(nextStarted());
        cell(2).performClick();
        assertEquals("103", roomOf(waitStarted()));
        // The grid still shows 101 at position 0 after the server drops it, so the click reaches
        // the server. The room-missing toast arrives asynchronously, hence waitToast.
        data().getAsJsonArray("rooms").remove(0);
        cell(0).performClick();
        waitToast("房间不存在");
    }

    @Test
    public void enterRoom() {
        home();
        cell(0).performClick();
        Intent game = waitStarted();
        assertEquals("101", roomOf(game));
        // A plain click opens the room with startGame false; only a turn message sets it to true.
        assertFalse(game.getBooleanExtra("startGame", true));
    }

    @Test
    public void bannerOpensSlideAndDownloadGoesToReceiver() {
        home();
        ViewPager slides = (ViewPager) ((ViewGroup) mHome.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> slides.getChildCount() == 2);
        slides.getChildAt(0).performClick();
        BannerDetailActivity detail = start(BannerDetailActivity.class, nextStarted());
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("http://app.example/activity/newbie.html", shadowOf(web).getLastLoadedUrl());
        // The download listener enqueues a DownloadManager request and keeps its id in the
        // "downloadplato" preferences under "plato"; -1 means nothing was saved.
        shadowOf(web).getDownloadListener().onDownloadStart("http://app.example/yzwwj.apk", "", "", "", 1);
        long id = detail.getSharedPreferences("downloadplato", Context.MODE_PRIVATE).getLong("plato", -1);
        DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://app.example/yzwwj.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries that id. Its handler starts an install intent with the
        // APK MIME type.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    @Test
    public void slideWithoutUrlShowsItsHtml() {
        home();
        ViewPager slides = (ViewPager) ((ViewGroup) mHome.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> slides.getChildCount() == 2);
        // The second slide has no URL, so its HTML is loaded with loadDataWithBaseURL.
        slides.getChildAt(1).performClick();
        WebView web = start(BannerDetailActivity.class, nextStarted()).findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到送娃娃币"));
    }

    @Test
    public void dailySignIn() {
        mUser.sign_days = 3;
        // Three days signed, the last one yesterday: the dialog marks day 3 as done and day 4 as
        // not done.
        mUser.last_sign = LocalDate.now().minusDays(1).toString();
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.findViewById(R.id.day_3).findViewById(R.id.img_show).isSelected());
        assertFalse(sign.findViewById(R.id.day_4).findViewById(R.id.img_show).isSelected());
        sign.findViewById(R.id.iv_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != sign);
        TextView won = ShadowDialog.getLatestDialog().findViewById(R.id.tv_des);
        assertEquals("签到成功，获得15个娃娃币", won.getText().toString());
        // Signing pays 15 coins: 200 + 15 = 215. A second sign on the same day only toasts and
        // pays nothing.
        assertEquals(215, mUser.coin);
        home.sign();
        waitToast("今天已经签到过了");
        assertEquals(215, mUser.coin);
    }

    @Test
    public void roomMessagesUpdateGridAndMyTurnStartsGame() {
        home();
        // Type 15 sets status "1" on room 101, which shows as the restocking label.
        im("{\"type\":15,\"room_ids\":\"101\",\"status\":\"1\"}");
        assertEquals("补货中", ((TextView) cell(0).findViewById(R.id.tv_status)).getText().toString());
        im("{\"type\":18,\"room_ids\":\"101,103\",\"room_nums\":\"2,5\"}");
        // Type 18 pairs room_ids with room_nums by position: 101 gets queue 2 and 103 (row 2) gets
        // queue 5.
        assertEquals(5, row(2).queue);
        im("{\"type\":11,\"room_id\":\"102\",\"user_id\":\"" + mUser.id + "\"}");
        // Type 11 naming this user opens a 5-second countdown. After it, room 102 opens with
        // startGame true.
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_count)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent game = waitStarted();
        assertEquals("102", roomOf(game));
        assertTrue(game.getBooleanExtra("startGame", false));
    }

    @Test
    public void turnOfOthersIgnoredAndFullRoomRefused() {
        home();
        im("{\"type\":11,\"room_id\":\"102\",\"user_id\":\"0\"}");
        // A turn message for another user id shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Room 102's max_user is set to 0, so after the countdown the entry is refused with the
        // room-full toast and nothing starts.
        data().getAsJsonArray("rooms").get(1).getAsJsonObject().addProperty("max_user", 0);
        im("{\"type\":11,\"room_id\":\"102\",\"user_id\":\"" + mUser.id + "\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitToast("房间人数已满，请稍后再试");
        assertNull(nextStarted());
    }

    @Test
    public void updateRoomStatusRules() {
        NewHomeAdapter<IndexListBean.DataBean> adapter = new NewHomeAdapter<>(RuntimeEnvironment.getApplication());
        List<IndexListBean.DataBean> rows = new ArrayList<>();
        for (String id : Arrays.asList("101", "102", "103")) {
            IndexListBean.DataBean row = new IndexListBean.DataBean();
            row.room_id = id;
            rows.add(row);
        }
        adapter.setNewData(rows);
        // The status goes to every listed row, and room 103 keeps 0; null nums leave the queues
        // alone.
        adapter.updateRoomStatus(msg("101,102", null, "3"));
        assertEquals(Arrays.asList(3, 3, 0), Arrays.asList(rows.get(0).status, rows.get(1).status, rows.get(2).status));
        // Queues follow ids by position (101→2, 103→5). Row 101's status is expected to stay 3
        // despite "1".
        adapter.updateRoomStatus(msg("101,103", "2,5", "1"));
        assertEquals(Arrays.asList(2, 0, 5, 3), Arrays.asList(rows.get(0).queue, rows.get(1).queue, rows.get(2).queue, rows.get(0).status));
        // Two nums for one id are expected to change nothing; queue stays 2.
        adapter.updateRoomStatus(msg("101", "7,8", null));
        assertEquals(2, rows.get(0).queue);
        // A non-numeric num leaves queue 5, but status 4 is applied.
        adapter.updateRoomStatus(msg("103", "x", "4"));
        assertEquals(Arrays.asList(5, 4), Arrays.asList(rows.get(2).queue, rows.get(2).status));
        // Pairing follows the message's order, not the rows' order: 103→6 and 101→1.
        adapter.updateRoomStatus(msg("103,101", "6,1", null));
        assertEquals(Arrays.asList(1, 6), Arrays.asList(rows.get(0).queue, rows.get(2).queue));
    }

    private static TextMsg msg(String ids, String nums, String status) {
        TextMsg m = new TextMsg();
        m.room_ids = ids;
        m.room_nums = nums;
        m.status = status;
        return m;
    }
}
