/*
 * Drives a full app start as one test. It runs the StubServer, builds the launcher activity from
 * the package's launch intent, and keeps building whichever activity each one starts until none is
 * started. It then draws the last activity's decor view into target/screen.png. Native graphics
 * and the fixed 360x640dp xhdpi screen give real pixels at a stable size.
 */
package com.peldevia.yzwwj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start: runs the stand-in server, launches the app through its launcher intent, follows
 * the screens it opens and saves the one it shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.main(new String[]{"0"});
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = null;
        // The loop stops at the first activity that starts no other during its wait; shown then
        // holds that activity.
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(cls, intent).setup().get();
            // 50 rounds of 20 ms give about one second, both on the looper clock and in wall time.
            // This lets delayed posts and server answers run before the next started intent is
            // taken.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View root = shown.getWindow().getDecorView();
        // At xhdpi (2x), 360dp is 720 px wide; the bitmap takes whatever size the decor view was
        // laid out at.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen of " + shown.getClass().getSimpleName() + " saved to " + out.getAbsolutePath());
    }
}
