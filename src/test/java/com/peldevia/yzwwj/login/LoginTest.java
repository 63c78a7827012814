/*
 * Drives the login screens under Robolectric against the server held in `server`: welcome routing,
 * phone and third-party login, registration and password reset with SMS codes, invitation codes,
 * back-press exits, token errors and error texts. Each test types into views by id and clicks. It
 * then checks the started screen's class name, the toast, the token UserHelper keeps and the
 * server's User record. Verification codes are read from captured System.out, so readConsole must
 * swap the stream in before anything prints and restoreConsole must put it back after each test.
 */
package com.peldevia.yzwwj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevia.yzwwj.AppTest;
import com.peldevia.yzwwj.R;
import com.peldevia.yzwwj.base.BaseBean;
import com.peldevia.yzwwj.base.http.DefaultErrorTranslator;
import com.peldevia.yzwwj.home.activity.HomeActivity;
import com.peldevia.yzwwj.login.activity.FinishPwdActivity;
import com.peldevia.yzwwj.login.activity.InvitationActivity;
import com.peldevia.yzwwj.login.activity.PhoneForgetPwdActivity;
import com.peldevia.yzwwj.login.activity.PhoneLoginActivity;
import com.peldevia.yzwwj.login.activity.PhoneRegistActivity;
import com.peldevia.yzwwj.login.activity.WelcomeActivity;
import com.peldevia.yzwwj.login.bean.LoginBean;
import com.peldevia.yzwwj.login.bean.WelcomeLoginBean;
import com.peldevia.yzwwj.utils.helper.UserHelper;
import com.tencent.imsdk.TIMManager;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.User;

public class LoginTest extends AppTest {
    private final ByteArrayOutputStream mConsole = new ByteArrayOutputStream();
    /**
     * Captured when the instance is created, before readConsole swaps the stream, so
     * restoreConsole can restore the real console rather than leave later tests printing into this
     * buffer.
     */
    private final PrintStream mOut = System.out;

    @Before
    public void readConsole() {
        // Autoflush makes each println reach mConsole at once, so a waitFor on code() can see it.
        System.setOut(new PrintStream(mConsole, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(mOut);
    }

    private String code(String login) {
        Matcher m = Pattern.compile("code for " + Pattern.quote(login) + ": (\\d+)").matcher(mConsole.toString());
        // The loop keeps the last match, so after a second request for the same login the newer
        // code wins; with none printed yet the result is null, which the waitFor conditions test
        // for.
        String c = null;
        while (m.find()) c = m.group(1);
        return c;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition is already true, so each click also passes through waitFor before the test
        // reads toasts or started screens.
        waitFor(() -> true);
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String next() {
        // A one-slot array, because a lambda may only capture effectively final locals; the
        // condition stores the intent it finds so it is not fetched twice.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null);
        return i[0].getComponent().getClassName();
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * A fresh PhoneLoginActivity on each call, so repeated logins in one test share no field
     * contents.
     */
    private static void login(String phone, String pass) {
        PhoneLoginActivity a = start(PhoneLoginActivity.class);
        type(a, R.id.edit_phone, phone);
        type(a, R.id.et_password, pass);
        click(a, R.id.login);
    }

    // Start and route
    @Test
    public void startRoutes() {
        start(WelcomeActivity.class);
        assertEquals(PhoneLoginActivity.class.getName(), next());
        User u = signedIn();
        start(WelcomeActivity.class);
        assertEquals(HomeActivity.class.getName(), next());
        // Once the server signs u in again, the app's stored token no longer routes home: welcome
        // sends to login and the token is left empty.
        server.state.signIn(u);
        start(WelcomeActivity.class);
        assertEquals(PhoneLoginActivity.class.getName(), next());
        assertEquals("", UserHelper.get().getToken());
    }

    // Phone login
    @Test
    public void phoneLogin() {
        User u = server.state.byLogin("13800000000");
        login("13800000000", "123456");
        // A user whose is_code is not "1" goes to invitation after login; with "1" the same login
        // goes home.
        assertEquals(InvitationActivity.class.getName(), next());
        assertEquals(u.token, UserHelper.get().getToken());
        assertEquals(u.id, TIMManager.getInstance().getLoginUser());
        u.is_code = "1";
        login("13800000000", "123456");
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void loginInputChecksInOrder() {
        // A 10-digit phone fails the phone check (toast_txt_17) before the password is looked at;
        // only an 11-digit phone reaches the empty-password check (toast_txt_4).
        login("1380000000", "");
        assertEquals(s(R.string.toast_txt_17), toast());
        login("13800000000", "");
        assertEquals(s(R.string.toast_txt_4), toast());
        // Neither bad input starts a screen or gets a token issued on the server.
        assertNull(nextStarted());
        assertNull(server.state.byLogin("13800000000").token);
    }

    // WeChat/QQ login through the Umeng stand-in
    @Test
    public void thirdPartyLogin() {
        PhoneLoginActivity a = start(PhoneLoginActivity.class);
        click(a, R.id.qq_login);
        assertEquals("请安装QQ客户端", toast());
        click(a, R.id.weiXin_login);
        assertEquals(InvitationActivity.class.getName(), next());
        // The weiXin_login path creates a server user under this login, storing the nickname and
        // sex asserted below.
        User u = server.state.byLogin("weixin_wx_openid_0001");
        assertEquals("微信玩家", u.user_nicename);
        assertEquals("1", u.sex);
        assertEquals(u.token, UserHelper.get().getToken());
        assertEquals(u.id, TIMManager.getInstance().getLoginUser());
    }

    // Register with SMS code and countdown, then automatic login
    @Test
    public void register() {
        PhoneRegistActivity a = start(PhoneRegistActivity.class);
        type(a, R.id.edit_phone, "13900000001");
        click(a, R.id.getCode);
        TextView getCode = a.findViewById(R.id.getCode);
        // Waits for both the printed code and the countdown, which shows bare digits on the button
        // while it runs.
        waitFor(() -> code("13900000001") != null && getCode.getText().toString().matches("\\d+"));
        assertFalse(getCode.isClickable());
        type(a, R.id.password, "abc123");
        type(a, R.id.code, code("13900000001"));
        click(a, R.id.regist);
        assertEquals(InvitationActivity.class.getName(), next());
        assertEquals(server.state.byLogin("13900000001").token, UserHelper.get().getToken());
        // Advancing the main looper 61 seconds runs the countdown out, and the button goes back to
        // its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
    }

    // Forgot password -> FinishPwdActivity -> login
    @Test
    public void forgotPassword() {
        // A click only records the started intent, so the test starts PhoneForgetPwdActivity
        // itself.
        click(start(PhoneLoginActivity.class), R.id.forget_psd);
        assertEquals(PhoneForgetPwdActivity.class.getName(), next());
        PhoneForgetPwdActivity f = start(PhoneForgetPwdActivity.class);
        type(f, R.id.edit_phone, "13800000000");
        click(f, R.id.getCode);
        waitFor(() -> code("13800000000") != null);
        type(f, R.id.code, code("13800000000"));
        type(f, R.id.new_password, "654321");
        click(f, R.id.sure);
        assertEquals(FinishPwdActivity.class.getName(), next());
        click(start(FinishPwdActivity.class), R.id.back);
        assertEquals(PhoneLoginActivity.class.getName(), next());
        // After the reset the old password is refused and 654321 is accepted.
        login("13800000000", "123456");
        waitToast("账号或密码错误");
        login("13800000000", "654321");
        assertEquals(InvitationActivity.class.getName(), next());
    }

    // Invitation after login
    @Test
    public void invitation() throws Exception {
        User u = signedIn();
        User friend = server.state.newUser("13900000002", "x");
        InvitationActivity a = start(InvitationActivity.class);
        // Waiting for is_first_login to turn "0" ensures InvitationActivity's opening call has
        // finished before the clicks.
        waitFor(() -> "0".equals(u.is_first_login));
        click(a, R.id.exchange);
        assertEquals(s(R.string.text50), toast());
        type(a, R.id.num, friend.code);
        click(a, R.id.exchange);
        assertEquals(HomeActivity.class.getName(), next());
        assertEquals(s(R.string.toast_txt_11), toast());
        assertEquals("1", u.is_code);
        a = start(InvitationActivity.class);
        ((TitleBar) a.findViewById(R.id.titleBar)).rightText.performClick();
        assertEquals(HomeActivity.class.getName(), next());
        a = start(InvitationActivity.class);
        // Here 600 ms is already outside the double-back window, so the press after the sleep only
        // starts a new window and the immediate third press finishes the screen.
        back(a);
        Thread.sleep(600);
        back(a);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    // Login double back logs out and finishes
    @Test
    public void loginDoubleBack() throws Exception {
        signedIn();
        PhoneLoginActivity a = start(PhoneLoginActivity.class);
        back(a);
        assertEquals(s(R.string.toast_txt_9), toast());
        // 2.1 s is past the login screen's window, so the next press counts as a first press
        // again.
        Thread.sleep(2100);
        back(a);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
        assertEquals("", UserHelper.get().getToken());
    }

    // A token error returns to login with its text
    @Test
    public void tokenError() {
        // The server signs the same user in again, so InvitationActivity's first call gets a token
        // error, which returns to login and clears the token.
        server.state.signIn(signedIn());
        start(InvitationActivity.class);
        assertEquals(PhoneLoginActivity.class.getName(), next());
        assertEquals(s(R.string.token_error_login), toast());
        assertEquals("", UserHelper.get().getToken());
    }

    // A failed call shows DefaultErrorTranslator's text
    @Test
    public void failureTexts() {
        login("13800000000", "wrong");
        waitToast("账号或密码错误");
        // With the server stopped the call fails on the network, and jianchawangluo's text
        // replaces the server's message.
        server.stop();
        login("13800000000", "123456");
        waitToast(s(R.string.jianchawangluo));
    }

    @Test
    public void translatorCodesAndJoining() {
        DefaultErrorTranslator t = new DefaultErrorTranslator(RuntimeEnvironment.getApplication());
        // Each negative code gives its fixed text, and only -236 appends the message after a
        // comma: "断开" yields the network text, a comma, then "断开". Code 0 returns the message
        // itself, or "" when it is null.
        assertEquals("网络超时", t.translate(-235, null));
        assertEquals("请检查网络,断开", t.translate(-236, "断开"));
        assertEquals("接口异常", t.translate(-234, ""));
        assertEquals("运行时异常", t.translate(-233, null));
        assertEquals("拒绝", t.translate(0, "拒绝"));
        assertEquals("", t.translate(0, null));
    }

    @Test
    public void serverRefusalsShown() {
        PhoneRegistActivity r = start(PhoneRegistActivity.class);
        type(r, R.id.edit_phone, "13800000000");
        click(r, R.id.getCode);
        waitToast("该账号已注册");
        PhoneForgetPwdActivity f = start(PhoneForgetPwdActivity.class);
        type(f, R.id.edit_phone, "13800000000");
        // The code error is what shows, even with a one-character password.
        type(f, R.id.code, "000000");
        type(f, R.id.new_password, "1");
        click(f, R.id.sure);
        waitToast("验证码错误");
        signedIn();
        InvitationActivity a = start(InvitationActivity.class);
        type(a, R.id.num, "NOPE");
        click(a, R.id.exchange);
        waitToast("邀请码不存在");
    }

    // The mail calls answer
    @Test
    public void mailCalls() {
        LoginNetWorkHttp http = LoginNetWorkHttp.get();
        assertEquals("1", LoginTest.<WelcomeLoginBean>call(cb -> http.getEmailStatus(cb)).data.email_status);
        LoginTest.<BaseBean>call(cb -> http.getCode("a@b.cn", 1, cb));
        // code() runs inside the lambda, so it reads the console only after the preceding getCode
        // has answered and printed.
        LoginTest.<LoginBean>call(cb -> http.mailRegist("a@b.cn", "p1", code("a@b.cn"), cb));
        LoginTest.<BaseBean>call(cb -> http.getCode("a@b.cn", 2, cb));
        LoginTest.<BaseBean>call(cb -> http.mailForgetPwd("a@b.cn", "p2", code("a@b.cn"), cb));
        String token = http.rxMailLogin("a@b.cn", "p2").blockingFirst().data.token;
        assertEquals(server.state.byLogin("a@b.cn").token, token);
    }

    /**
     * Turns one callback-style request into a return value, waiting for either callback; a failure
     * fails the test with the exception's text as message.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<HttpProtocol.Callback<T>> request) {
        Object[] got = new Object[1];
        request.accept(new HttpProtocol.Callback<T>() {
            @Override
            public void onSuccess(T t) {
                got[0] = t;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                got[0] = e;
            }
        });
        waitFor(() -> got[0] != null);
        assertFalse(String.valueOf(got[0]), got[0] instanceof ErrorMsgException);
        // Reaching here means onSuccess stored the value, so the cast returns the response object.
        return (T) got[0];
    }
}
