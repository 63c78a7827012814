/*
 * Robolectric tests of the centre's settings rows: invitation code, addresses, system settings and
 * feedback. It extends AppTest rather than MineCase, so it carries its own helpers. open() reaches
 * a screen the way a user does, through MineActivity and the intent it starts. text(), message()
 * and save() read and fill views and dialogs. Each test signs in first and then checks toasts,
 * screen text or the stub server's User.
 */
package com.peldevia.yzwwj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.login.activity.PhoneLoginActivity;
import com.peldevia.yzwwj.mine.activity.AddressListActivity;
import com.peldevia.yzwwj.mine.activity.InvitationCodeActivity;
import com.peldevia.yzwwj.mine.activity.MineActivity;
import com.peldevia.yzwwj.mine.activity.SuggestionFeedbackActivity;
import com.peldevia.yzwwj.mine.activity.SystemSettingActivity;
import com.peldevia.yzwwj.utils.helper.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.User;

public class SettingsTest extends AppTest {

    /**
     * row is the view id clicked on MineActivity; the next started intent must name cls, and the
     * screen is started with that same intent, so its extras reach it.
     */
    private <T extends Activity> T open(int row, Class<T> cls) {
        start(MineActivity.class).findViewById(row).performClick();
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = start(cls, i);
        // Runs what was posted to the main looper while the screen started, so the tests see its
        // first state.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String message() {
        // Reads the message view of the latest dialog through its window's decor view.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * values are given in the order of ids: name, mobile, address, address detail; fewer than four
     * values throw ArrayIndexOutOfBoundsException.
     */
    private static void save(String... values) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] ids = {R.id.et_username, R.id.et_mobile, R.id.et_addr, R.id.et_addr_info};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) d.findViewById(ids[i])).setText(values[i]);
        }
        // The positive button saves the address, for both a new one and a change.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    // My code, the rules, redeeming a friend's code, sharing the link
    @Test
    public void inviteCode() {
        User me = signedIn();
        // A second account whose code the first one redeems.
        User friend = server.state.newUser("13900000000", "123456");
        InvitationCodeActivity a = open(R.id.myInvitation, InvitationCodeActivity.class);
        View v = a.getWindow().getDecorView();
        // The code is shown one character per view across six views, so joining them must give the
        // whole code.
        assertEquals(me.code, text(v, R.id.tv_invitation_1) + text(v, R.id.tv_invitation_2) + text(v, R.id.tv_invitation_3)
                + text(v, R.id.tv_invitation_4) + text(v, R.id.tv_invitation_5) + text(v, R.id.tv_invitation_6));
        WebView rule = a.findViewById(R.id.tv_rule);
        // The rules page is loaded as data after the screen opens, so the test waits until a load
        // has happened.
        waitFor(() -> shadowOf(rule).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("邀请规则"));
        // The redeem area only becomes visible after the screen's data has loaded.
        waitFor(() -> a.findViewById(R.id.exchange_item).getVisibility() == View.VISIBLE);
        ((TextView) a.findViewById(R.id.et_code)).setText(friend.code);
        a.findViewById(R.id.exchange_btn).performClick();
        waitToast("兑换成功");
        // The balance after redeeming a friend's code is expected to be 220.
        assertEquals(220, me.coin);
        a.findViewById(R.id.weixin_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sharing is checked through a success line logged under the LogPlus tag.
        assertTrue(ShadowLog.getLogsForTag("LogPlus").stream().anyMatch(l -> "分享成功啦".equals(l.msg)));
    }

    // Redeeming: an empty code is refused at once, an unknown one with the server's text
    @Test
    public void redeemRefused() {
        signedIn();
        InvitationCodeActivity a = open(R.id.myInvitation, InvitationCodeActivity.class);
        a.findViewById(R.id.exchange_btn).performClick();
        // An empty code is refused at once, with no wait.
        assertEquals("请输入邀请码", toast());
        // Clears posted work before the second try.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(R.id.et_code)).setText("000000");
        a.findViewById(R.id.exchange_btn).performClick();
        // An unknown code gets the server's own text back as the toast.
        waitToast("邀请码不存在");
    }

    // Addresses: add (incomplete refused), change, delete
    @Test
    public void addresses() {
        User u = signedIn();
        AddressListActivity a = open(R.id.Address, AddressListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // The title bar's right text is the add button.
        View add = ((TitleBar) a.findViewById(R.id.titleBar)).rightText;
        add.performClick();
        save("张三", "", "广东省广州市", "天河路1号");
        // An empty mobile passes the screen and is refused by the server as a missing parameter.
        waitToast("缺少参数mobile");
        add.performClick();
        save("张三", "13811112222", "广东省广州市", "天河路1号");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Name and mobile are joined with two spaces.
        assertEquals("张三  13811112222", text(rv.getChildAt(0), R.id.tv_name));
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        save("张三", "13811112222", "广东省广州市", "天河路2号");
        // Address and detail are joined with one space; the change is shown in the same row.
        waitFor(() -> "广东省广州市 天河路2号".equals(text(rv.getChildAt(0), R.id.tv_addr)));
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // Deleting in the list removes the address from the server side too.
        assertTrue(u.addresses.isEmpty());
    }

    // Switches kept, FAQ, agreement, version, log out to the login screen
    @Test
    public void settings() {
        signedIn();
        SystemSettingActivity s = open(R.id.setting, SystemSettingActivity.class);
        // The version is filled in after opening.
        waitFor(() -> "1.0.0".equals(text(s.getWindow().getDecorView(), R.id.tv_version)));
        s.findViewById(R.id.sw_music).performClick();
        s.findViewById(R.id.sw_sound).performClick();
        SystemSettingActivity again = start(SystemSettingActivity.class);
        // A fresh screen shows both switches off after one click each, so the switches start on
        // and the choice is kept between screens.
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_music)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_sound)).isChecked());
        s.findViewById(R.id.tv_faq).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message().contains("抓中的娃娃怎么领取"));
        s.findViewById(R.id.tv_agreement).performClick();
        waitFor(() -> message().contains("欢迎使用"));
        // The latest toast is expected to read the literal text null here.
        assertEquals("null", toast());
        s.findViewById(R.id.btn_logout).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // Logging out leaves an empty token.
        assertEquals("", UserHelper.get().getToken());
    }

    // Feedback; empty content refused before sending
    @Test
    public void feedback() {
        signedIn();
        SuggestionFeedbackActivity f = open(R.id.feedback, SuggestionFeedbackActivity.class);
        f.findViewById(R.id.btn_submit).performClick();
        // Empty feedback is refused at once, before any request.
        assertEquals("请输入反馈内容", toast());
        ((TextView) f.findViewById(R.id.et_content)).setText("娃娃很可爱");
        f.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功，感谢您的反馈");
        // An accepted submission closes the feedback screen.
        assertTrue(f.isFinishing());
    }
}
