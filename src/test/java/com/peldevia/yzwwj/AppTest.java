/*
 * Base class for the Robolectric tests. Before each test it starts a StubServer on a free port and
 * publishes its URL in the system property "yzwwj.server"; after each test it drains the looper,
 * drops IM observers, stops the server and clears the property. Subclasses use signedIn to be
 * logged in without the login screen. They use waitFor to let answers from OkHttp threads land on
 * the main looper, and the toast and intent helpers to check what the app showed or started.
 */
package com.peldevia.yzwwj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.dlc.imsdk.event.MessageEvent;

import com.peldevia.yzwwj.login.bean.LoginBean;
import com.peldevia.yzwwj.utils.helper.UserHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

/** Starts the stand-in server on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick any free port.
        server = StubServer.start(0);
        System.setProperty("yzwwj.server", server.url());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable itself
        // MessageEvent is a process-wide singleton, so without this, observers registered by one
        // test's screens would still receive messages in the next test.
        MessageEvent.getInstance().deleteObservers();
        server.stop();
        System.clearProperty("yzwwj.server");
    }

    /** The seeded player 13800000000, signed in on the server and stored in the app as a login does. */
    protected User signedIn() {
        // The login must exist in the server's seeded state; the result is used without a null
        // check.
        User u = server.state.byLogin("13800000000");
        server.state.signIn(u);
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataBean();
        bean.data.id = u.id;
        bean.data.token = u.token;
        bean.data.user_nicename = u.user_nicename;
        bean.data.code = u.code;
        bean.data.tim_uid = u.id;
        // Storing both the token and a LoginBean mirrors what a real login stores. tim_uid is set
        // to the same id as the account.
        UserHelper.get().saveToken(u.token);
        UserHelper.get().saveUserInfo(bean);
        return u;
    }

    /** Runs the main looper until the condition holds (server answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Deadline of 8 seconds of wall time; after that the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the looper clock by 10 ms and runs tasks that fall due, while the
            // sleep gives network threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs anything posted just before the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        // String.valueOf turns a missing toast (null) into "null", so callers can compare with
        // equals.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes one recorded intent, so a second call returns the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
