/*
 * Robolectric tests of a game room, run against the StubServer with the seeded player signed in.
 * Each test enters a room through the home screen and then drives it with clicks, stick gestures,
 * dialogs and injected IM messages. It checks both the screen and the server's User record, which
 * the server mutates in place: coins, games and dolls. The helpers chain: enter sets room and
 * waits for data, startRound waits for the stick, stick moves it, and grab waits for the result
 * dialog.
 */
package com.peldevia.yzwwj.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.game.activity.GameActivity;
import com.peldevia.yzwwj.game.activity.WawaDetailActivity;
import com.peldevia.yzwwj.game.fragment.GameFragment;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.home.activity.UserListActivity;
import com.peldevia.yzwwj.home.widget.CatchFailureDialog;
import com.peldevia.yzwwj.home.widget.CatchSuccessDialog;
import com.peldevia.yzwwj.home.widget.DialogGridData;
import com.peldevia.yzwwj.home.widget.ThrowTipDialog;
import com.peldevia.yzwwj.mine.activity.MyCoinsActivity;
import com.peldevia.yzwwj.txlive.TXPlayItem;
import com.peldevia.yzwwj.utils.helper.ImeTagHelper;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.peldevia.yzwwj.utils.vod.PlayVodActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.TXLivePlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;

import stubserver.User;

/**
 * Native graphics mode is needed so that drawing into a Bitmap produces real pixels, which the
 * danmaku check in chat scans.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest extends AppTest {
    /**
     * The same object the server updates, so assertions on its fields see server-side changes
     * directly.
     */
    private User me;
    /**
     * Set by enter; text, shown, startRound, stick and grab all read it, so enter must run first.
     */
    private GameActivity room;

    @Before
    public void signIn() {
        me = signedIn();
    }

    private ActivityController<GameActivity> enter(String roomId) {
        HomeActivity home = start(HomeActivity.class);
        // Home must have loaded the quick-chat tags before the room opens; chat expects five of
        // them.
        waitFor(() -> !ImeTagHelper.get().getTags().isEmpty());
        home.goToRoom(roomId, false);
        Intent[] in = new Intent[1];
        // The one-slot array lets the lambda keep the intent it popped. Intents for other
        // activities are popped and discarded until a GameActivity intent appears.
        waitFor(() -> (in[0] = nextStarted()) != null && in[0].getComponent().getClassName().endsWith("GameActivity"));
        // The controller is returned so tests can drive pause, resume and destroy themselves.
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, in[0]).setup();
        room = c.get();
        // The room counts as loaded once the coin balance is filled and the audience count has
        // moved off "0人".
        waitFor(() -> text(R.id.tv_my_coin).length() > 0 && !text(R.id.tv_audience_amount).equals("0人"));
        return c;
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return room.findViewById(id).isShown();
    }

    private void startRound() {
        room.findViewById(R.id.btn_start_game).performClick();
        // A width above zero means layout has run, so stick can compute the centre.
        waitFor(() -> shown(R.id.rocker_view) && room.findViewById(R.id.rocker_view).getWidth() > 0);
    }

    /**
     * dx and dy range over -1..1 as fractions of half the stick's width, measured from its centre.
     * With a 200 px view, c is 100, and stick(1, 0) presses at (100, 100) and releases at (200,
     * 100), the right edge.
     */
    private void stick(float dx, float dy) {
        View v = room.findViewById(R.id.rocker_view);
        float c = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c, c, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, c + dx * c, c + dy * c, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, c + dx * c, c + dy * c, 0));
    }

    private Dialog grab() {
        // Counting the dialogs first keeps a dialog that is already open from being taken for the
        // new result.
        int n = ShadowDialog.getShownDialogs().size();
        room.findViewById(R.id.btn_go).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > n);
        return ShadowDialog.getLatestDialog();
    }

    private boolean playing(TXPlayItem item) throws Exception {
        // Reads the private mPlayer field by reflection so the test asks the live player itself
        // whether it is playing.
        Field f = TXPlayItem.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return ((TXLivePlayer) f.get(item)).isPlaying();
    }

    // Room view
    @Test
    public void roomView() throws Exception {
        // Room 101's seeded values: price 10, 200 coins, 300 score and one watcher. No one is
        // playing, so the player panel is hidden.
        ActivityController<GameActivity> c = enter("101");
        assertEquals("皮卡丘", text(R.id.tv_room_name));
        assertEquals("10", text(R.id.tv_price));
        assertEquals("200", text(R.id.tv_my_coin));
        assertEquals("300", text(R.id.tv_my_score));
        assertEquals("1人", text(R.id.tv_audience_amount));
        assertFalse(shown(R.id.layout_player_info));
        assertTrue(shown(R.id.video_view1) && !shown(R.id.video_view2));
        room.findViewById(R.id.btn_switch_camera).performClick();
        assertTrue(shown(R.id.video_view2) && !shown(R.id.video_view1));
        // The camera stream belongs to the fragment in layout_container, and its play item must
        // follow the activity's pause and resume.
        GameFragment f = (GameFragment) room.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        TXPlayItem cam = f.getPlayItem1();
        assertTrue(playing(cam));
        c.pause();
        assertFalse(playing(cam));
        c.resume();
        assertTrue(playing(cam));
        room.findViewById(R.id.audience_layout).performClick();
        // The click on the audience row recorded an intent; start builds the user list from it.
        UserListActivity list = start(UserListActivity.class, nextStarted());
        RecyclerView rv = list.findViewById(R.id.rv_user_list);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("体验玩家", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // After a full teardown the stream must be stopped, not merely paused.
        c.pause().stop().destroy();
        assertFalse(playing(cam));
    }

    // A round; a miss, play again, a catch
    @Test
    public void playRound() {
        enter("101");
        startRound();
        // Starting costs the room price: 200 - 10 = 190. "Play again" costs another 10, so the
        // balance becomes 180.
        assertEquals(190, me.coin);
        assertEquals("30", text(R.id.tv_count_down));
        assertEquals("体验玩家", text(R.id.tv_nickname));
        // Grabbing without moving is expected to miss. The test then expects right, right, down
        // followed by a grab to catch in the same room.
        Dialog miss = grab();
        assertTrue(miss instanceof CatchFailureDialog);
        assertTrue(shown(R.id.btn_start_game));
        miss.findViewById(R.id.btn_play_again).performClick();
        waitFor(() -> shown(R.id.rocker_view));
        assertEquals(180, me.coin);
        stick(1, 0);
        stick(1, 0);
        stick(0, 1);
        Dialog hit = grab();
        assertTrue(hit instanceof CatchSuccessDialog);
        assertNotNull(((ImageView) hit.findViewById(R.id.iv_qr_code)).getDrawable());
        assertEquals(1, me.dolls.size());
        // Two rounds were recorded; the second, index 1, is the catch. Its name fills the result
        // line, and its id follows the code text.
        assertEquals(2, me.games.size());
        assertEquals(me.games.get(1).name, ((TextView) hit.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("凭此二维码领取娃娃：" + me.games.get(1).id, ((TextView) hit.findViewById(R.id.tv_my_code)).getText().toString());
    }

    // The countdown runs, and when time is up the claw grabs where it stands
    @Test
    public void timeUp() {
        enter("101");
        startRound();
        stick(1, 0);
        // One second of looper time takes the countdown from 30 to 29. Another 29 seconds reach
        // zero, when the room grabs by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29", text(R.id.tv_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CatchFailureDialog);
        // A single move right is not expected to catch, so the recorded round has success 0.
        assertEquals(0, me.games.get(0).success);
    }

    // Refused starts: someone else at the claw; too few coins -> tip -> recharge
    @Test
    public void refusedStart() {
        // Another user starts a round in room 101 through GameProto with their own token.
        // blockingFirst waits for that answer, so the machine is busy before the seeded player's
        // token is restored and the room is entered.
        User other = server.state.newUser("13900000000", "123456");
        other.coin = 50;
        UserHelper.get().saveToken(server.state.signIn(other));
        GameProto.get().rx_room_game_start("101").blockingFirst();
        UserHelper.get().saveToken(me.token);
        // 5 coins is below the price of 10, so room 102 must refuse with the top-up tip.
        me.coin = 5;
        enter("101");
        assertEquals(other.user_nicename, text(R.id.tv_nickname));
        room.findViewById(R.id.btn_start_game).performClick();
        // The toast is read without waiting, so the refusal must be shown straight from the click.
        assertEquals("有人正在游戏，请稍候（排队0人）", toast());
        // enter skips intents until it finds the next GameActivity, so it can run again after this
        // room finishes.
        room.finish();
        enter("102");
        room.findViewById(R.id.btn_start_game).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ThrowTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("抓一次需要10个娃娃币，余额不足，请充值", ((TextView) tip.findViewById(R.id.tv_text)).getText().toString());
        tip.findViewById(R.id.btn_recharge).performClick();
        assertEquals(MyCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both refusals charge nothing.
        assertEquals(5, me.coin);
    }

    /** Robolectric's MediaRecorder writes no frames: this one leaves a byte in its file when stopped. */
    @Implements(MediaRecorder.class)
    public static class FramesRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), new byte[]{7});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen-capture prompt's answer "allow", holding a projection that lets everything. */
    private static Intent captureGranted() {
        // The proxy answers asBinder with this binder, boolean methods with true, int methods with
        // 0 and everything else with null. Attaching it as the binder's local interface lets an
        // in-process asInterface return the proxy itself.
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, a) -> m.getName().equals("asBinder") ? binder
                        : m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == int.class ? (Object) 0 : null);
        binder.attachInterface(projection, IMediaProjection.class.getName());
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
    }

    // A round is screen-recorded once capture is allowed, and its video is uploaded when it ends
    @Test
    @Config(shadows = FramesRecorder.class)
    public void roundVideo() throws Exception {
        enter("101");
        startRound();
        // Starting a round asks for screen capture with startActivityForResult; the test answers
        // that request with RESULT_OK and the granted projection.
        Intent ask = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(ask, Activity.RESULT_OK, captureGranted());
        assertNotNull(room.getMediaProjection());
        grab();
        // The game's video field is filled once the upload has landed. It holds a URI whose file
        // is read back byte for byte.
        waitFor(() -> !me.games.get(0).video.isEmpty());
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(Paths.get(URI.create(me.games.get(0).video))));
    }

    // Chat with quick tags and filtered words, to the group, the list and the danmaku
    @Test
    public void chat() {
        enter("101");
        room.findViewById(R.id.btn_chat).performClick();
        // The same dialog object is reused after the second chat click; the test keeps this
        // reference for both messages.
        Dialog ime = ShadowDialog.getLatestDialog();
        ViewGroup tags = ime.findViewById(R.id.layout_tags);
        assertEquals(5, tags.getChildCount());
        // Tag 0 sends at once; the first list row shows it as "加油！".
        tags.getChildAt(0).performClick();
        room.findViewById(R.id.btn_chat).performClick();
        ((EditText) ime.findViewById(R.id.et_message)).setText("你是傻瓜吗");
        ime.findViewById(R.id.btn_send).performClick();
        RecyclerView rv = room.findViewById(R.id.rv_message);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("体验玩家：加油！", ((TextView) rv.getChildAt(0)).getText().toString());
        // The sent text comes back masked with one star per banned character, as WordFilter.filter
        // does.
        assertEquals("体验玩家：你是**吗", ((TextView) rv.getChildAt(1)).getText().toString());
        TIMTextElem elem = new TIMTextElem();
        // A type 1 JSON text delivered through TIMManager.receive arrives as another user's chat
        // in room 101 and becomes the third row.
        elem.setText("{\"type\":1,\"room_id\":\"101\",\"user_id\":\"999\",\"user_nicename\":\"路人\",\"content\":\"好厉害\"}");
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        TIMManager.getInstance().receive(m);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("路人：好厉害", ((TextView) rv.getChildAt(2)).getText().toString());
        View danmaku = room.findViewById(R.id.danmaku_view);
        // Two seconds of looper time let the danmaku draw. The bitmap is then scanned for a pixel
        // of exactly that ARGB value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap b = Bitmap.createBitmap(danmaku.getWidth(), danmaku.getHeight(), Bitmap.Config.ARGB_8888);
        danmaku.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertTrue(Arrays.stream(px).anyMatch(p -> p == 0xFFFFD54F));
    }

    // Doll detail images and recent catches; a row with a video plays it
    @Test
    public void dollDetail() {
        // A successful game with a video, added before entering, gives room 101 exactly one recent
        // catch.
        User.Game g = new User.Game();
        g.id = "9001";
        g.room_id = "101";
        g.success = 1;
        g.video = "http://video.example/9001.mp4";
        me.games.add(g);
        enter("101");
        room.findViewById(R.id.btn_detail).performClick();
        WawaDetailActivity detail = start(WawaDetailActivity.class, nextStarted());
        RecyclerView images = detail.findViewById(R.id.rv_wawa_detail);
        assertEquals(2, images.getAdapter().getItemCount());
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView catches = detail.findViewById(R.id.rv_recent_catch);
        waitFor(() -> catches.getChildCount() == 1);
        assertEquals("抓中", ((TextView) catches.getChildAt(0).findViewById(R.id.tv_success)).getText().toString());
        catches.getChildAt(0).performClick();
        Intent vod = nextStarted();
        assertEquals(PlayVodActivity.class.getName(), vod.getComponent().getClassName());
        // Clicking the row opens PlayVodActivity with the game's video URL as its "url" extra.
        assertEquals(g.video, vod.getStringExtra("url"));
    }

    // Share a catch to the five platforms through Umeng
    @Test
    public void share() {
        enter("101");
        startRound();
        // The same moves as the catch in playRound, so grab returns the success dialog with its
        // share button.
        stick(1, 0);
        stick(1, 0);
        stick(0, 1);
        grab().findViewById(R.id.btn_share).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("QQ", ((DialogGridData) grid.getAdapter().getItem(2)).getName());
        // Position 2 is the QQ entry. Success is seen only in the logcat line the share callback
        // writes.
        grid.performItemClick(null, 2, 2);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "分享成功啦".equals(l.msg)));
    }

    // Back while playing asks first; leaving ends the round, sends exit_room and quits the group
    @Test
    public void leave() {
        enter("101");
        startRound();
        // Back during a round only asks; the activity keeps running until the positive button is
        // pressed.
        room.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(room.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Leaving ends the round on the server as one recorded game with success 0.
        waitFor(() -> room.isFinishing() && me.games.size() == 1);
        assertEquals(0, me.games.get(0).success);
        String[] error = new String[1];
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMTextElem());
        // After leaving, the group for room 101 has been quit, so sending to it must call onError.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "101").sendMessage(m, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                error[0] = desc;
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
        waitFor(() -> error[0] != null);
    }
}
