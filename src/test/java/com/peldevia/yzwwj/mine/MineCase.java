/*
 * Collects the helpers the user-centre tests share. next checks that the app asked for the
 * expected screen and starts it from the recorded intent. back hands a finished child's result to
 * its parent, which Robolectric does not do by itself. play, answer and addAddress set server
 * state through GameProto and MineNetWorkHttp, blocking until each call answers.
 */
package com.peldevia.yzwwj.mine;

import static com.peldevia.yzwwj.game.model.Cmd.DOWN;
import static com.peldevia.yzwwj.game.model.Cmd.RIGHT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.game.GameProto;
import com.peldevia.yzwwj.game.model.Cmd;
import com.peldevia.yzwwj.mine.activity.MineActivity;
import com.peldevia.yzwwj.mine.activity.SendWawaAddressActivity;
import com.peldevia.yzwwj.mine.network.MineNetWorkHttp;

import java.util.function.Consumer;

public abstract class MineCase extends AppTest {

    static MineActivity centre() {
        MineActivity a = start(MineActivity.class);
        // The name is filled once the user info has loaded.
        waitFor(() -> !text(a, R.id.name).isEmpty());
        return a;
    }

    /** The screen the app starts next. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent[] i = {null};
        waitFor(() -> (i[0] = nextStarted()) != null);
        // Fails when the app started a different screen.
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
        return start(cls, i[0]);
    }

    static <T extends Activity> T open(View v, Class<T> cls) {
        v.performClick();
        return next(cls);
    }

    /** The child screen ends; its parent gets its result. */
    static void back(Activity parent, Activity child) {
        child.finish();
        // receiveResult matches the child's intent against the parent's earlier
        // startActivityForResult to find the request code, then calls onActivityResult with the
        // child's result code and no data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    static View row(Activity a, int position) {
        // No scrolling here: the row must already be laid out, or the view holder is null.
        return ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    /** Plays a round through GameProto: these moves, then grab; returns the game id. */
    static String play(String room, Cmd... moves) {
        // blockingFirst waits for each call, so moves arrive in order and the grab comes last.
        String id = GameProto.get().rx_room_game_start(room).blockingFirst().data.id;
        for (Cmd c : moves) {
            GameProto.get().rx_room_game_cmd(room, c).blockingFirst();
        }
        GameProto.get().rx_room_game_cmd(room, Cmd.GRAB).blockingFirst();
        return id;
    }

    /** A won round of room 101 (皮卡丘, 10 coins). */
    static String catchPikachu() {
        return play("101", RIGHT, RIGHT, DOWN);
    }

    /** Makes a protocol call and waits for its success. */
    static void answer(Consumer<HttpProtocol.Callback> call) {
        boolean[] done = {false};
        call.accept(new HttpProtocol.Callback() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Failure throws from the callback, failing the test with the server's message.
                throw new AssertionError(e.getMessage());
            }
        });
        waitFor(() -> done[0]);
    }

    static void addAddress() {
        answer(cb -> MineNetWorkHttp.get().addAddress("张三", "13900000000", "北京市", "朝阳区1号", cb));
    }

    /** None chosen is refused; then sends to the first address. */
    static void sendTo(SendWawaAddressActivity s) {
        RadioGroup addresses = s.findViewById(R.id.rg_address);
        // Exactly one address is expected, the one addAddress adds.
        waitFor(() -> addresses.getChildCount() == 1);
        s.findViewById(R.id.send).performClick();
        assertEquals("请选择收货地址", toast());
        addresses.getChildAt(0).performClick();
        s.findViewById(R.id.send).performClick();
        waitToast("邮寄成功");
    }
}
