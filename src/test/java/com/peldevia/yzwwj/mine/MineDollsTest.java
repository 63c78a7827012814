/*
 * Robolectric tests of the my-dolls screen: picking dolls to mail in CanSendDialog, the postage
 * question that follows, and a game record's detail, replay and appeal. choose() builds the shared
 * state: it catches dolls, keeps an address, opens the list and stores the screen in mDolls and
 * the chooser in mChoose. add() and send() act on mChoose, so a test must call choose() before
 * them. Each test then checks the coin balance on the stub server's User or the screen that opens
 * next.
 */
package com.peldevia.yzwwj.mine;

import static com.peldevia.yzwwj.game.model.Cmd.DOWN;
import static com.peldevia.yzwwj.game.model.Cmd.RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.mine.activity.*;
import com.peldevia.yzwwj.mine.widget.CanSendDialog;
import com.peldevia.yzwwj.game.GameProto;
import com.peldevia.yzwwj.utils.vod.PlayVodActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

public class MineDollsTest extends MineCase {

    /**
     * The dolls list opened by choose(); sendOneDoll returns to it and counts its rows again.
     */
    private MyChildActivity mDolls;
    /**
     * The CanSendDialog captured by choose(); null until choose() has run.
     */
    private Dialog mChoose;

    /** One 皮卡丘 and two 小熊维尼 caught, an address kept; my dolls open CanSendDialog. */
    private void choose() {
        catchPikachu();
        play("102", RIGHT, RIGHT, RIGHT, DOWN, DOWN, DOWN);
        play("102", RIGHT, RIGHT, RIGHT, DOWN, DOWN, DOWN);
        addAddress();
        mDolls = open(centre().findViewById(R.id.myChild), MyChildActivity.class);
        // Three rows (one doll plus two) must be listed before send is tapped, or the chooser
        // would open on a partial list.
        waitFor(() -> count(mDolls) == 3);
        mDolls.findViewById(R.id.send).performClick();
        // The chooser has one row per kind of doll, so two rows for three dolls; the wait covers
        // the dialog showing and its list filling.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CanSendDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        mChoose = ShadowDialog.getLatestDialog();
    }

    /**
     * kind is the chooser's adapter position; the tests treat 0 as the kind held once and 1 as the
     * kind held twice.
     */
    private void add(int kind) {
        ((RecyclerView) mChoose.findViewById(R.id.rv)).findViewHolderForAdapterPosition(kind).itemView
                .findViewById(R.id.add).performClick();
    }

    /** Confirms the choice; answers the dialog that follows, after checking its message. */
    private void send(String message) {
        mChoose.findViewById(R.id.sure_send).performClick();
        // The follow-up dialog must replace mChoose as the latest, or the cast below would read
        // the chooser itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != mChoose);
        AlertDialog next = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) next.findViewById(android.R.id.message)).getText().toString());
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Appeals the game, first with no reason chosen (refused), then for the second reason. */
    private static ApplyActivity appeal(GameDetailActivity g) {
        ApplyActivity a = open(g.findViewById(R.id.apply), ApplyActivity.class);
        RadioGroup reasons = a.findViewById(R.id.rg_reason);
        // The three reasons are filled in after the screen opens, so submitting earlier would test
        // an empty group.
        waitFor(() -> reasons.getChildCount() == 3);
        a.findViewById(R.id.submit).performClick();
        // Checked at once, without waiting, so the refusal is expected before any request is made.
        assertEquals("请选择申诉原因", toast());
        // Index 1 is the second of the three reasons.
        reasons.getChildAt(1).performClick();
        a.findViewById(R.id.submit).performClick();
        return a;
    }

    // 27 my dolls: one doll pays postage, the address screen sends it, the list reloads
    @Test
    public void sendOneDoll() {
        User u = signedIn();
        choose();
        mChoose.findViewById(R.id.sure_send).performClick();
        assertEquals("请选择要邮寄的娃娃", toast());
        add(0);
        add(0);
        // Two taps on a kind held once leave the count at 1: the chooser is expected not to go
        // past what is held.
        assertEquals("1", ((TextView) mChoose.findViewById(R.id.number)).getText().toString());
        // A single doll brings up the postage question; its positive button leads on to the
        // address screen.
        send("一个娃娃快递需要20金币,两个包邮,确认邮寄吗");
        SendWawaAddressActivity s = next(SendWawaAddressActivity.class);
        sendTo(s);
        back(mDolls, s);
        // After the send the list drops from 3 rows to 2, and the header counts 2 kept and 1 in
        // the mail.
        waitFor(() -> count(mDolls) == 2 && "寄存中 2 个，邮寄中 1 个".equals(text(mDolls, R.id.top)));
        // 150 here against 170 in twoDollsGoFree: the 20-coin postage named in the question.
        assertEquals(150, u.coin);
    }

    // two dolls ship free, straight to the address screen
    @Test
    public void twoDollsGoFree() {
        User u = signedIn();
        choose();
        add(1);
        add(1);
        // Two dolls bring no question; the tap goes straight to the address screen.
        mChoose.findViewById(R.id.sure_send).performClick();
        sendTo(next(SendWawaAddressActivity.class));
        assertEquals(170, u.coin);
    }

    // one doll with coins short of the postage: recharge instead
    @Test
    public void postageNeedsCoins() {
        User u = signedIn();
        choose();
        // Set after choose() so that catching is unaffected; 5 coins is below the 20-coin postage.
        u.coin = 5;
        add(0);
        send("娃娃币不够,请充值");
        // The positive button leads to the coin screen instead of the address screen.
        next(MyCoinsActivity.class);
    }

    // 35 a game record: detail, replay, appeal (only once)
    @Test
    public void gameRecord() throws Exception {
        User u = signedIn();
        String hid = catchPikachu();
        File video = File.createTempFile("round", ".mp4");
        // A one-byte file is enough to act as the round's video for the upload.
        Files.write(video.toPath(), new byte[]{7});
        // blockingFirst waits for the upload to finish, so the record already has its video when
        // the detail screen opens.
        GameProto.get().room_video_upload("101", hid, video).blockingFirst();
        MyChildActivity dolls = open(centre().findViewById(R.id.myChild), MyChildActivity.class);
        waitFor(() -> count(dolls) == 1);
        GameDetailActivity g = open(row(dolls, 0), GameDetailActivity.class);
        waitFor(() -> hid.equals(text(g, R.id.game_number)));
        assertEquals("皮卡丘", text(g, R.id.name));
        assertEquals("抓取成功", text(g, R.id.take_type));
        PlayVodActivity replay = open(g.findViewById(R.id.play_video), PlayVodActivity.class);
        // The replay screen gets the stored video address as its "url" extra.
        assertEquals(u.games.get(0).video, replay.getIntent().getStringExtra("url"));
        ApplyActivity apply = appeal(g);
        waitToast("申诉已提交，请耐心等待处理");
        // An accepted appeal closes the appeal screen.
        assertTrue(apply.isFinishing());
        apply = appeal(g);
        waitToast("该记录已申诉");
        // A second appeal on the same record is refused, and the screen stays open.
        assertFalse(apply.isFinishing());
    }
}
