/*
 * Boots the replacement server, then walks the app's launch chain under Robolectric: each activity
 * is built from its intent and run until its queued work is done, and while it finishes itself the
 * intent it started becomes the next one. The last activity still open is drawn into a bitmap,
 * written as a PNG, and reported along with the server address. main runs the same test through
 * JUnitCore so the build can call it as a program.
 */
package com.bravitra.sugarmummy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the replacement server in-process, then the app from its LAUNCHER intent, following
 * the activity it opens; saves a screenshot of the screen shown under target/ and prints its path.
 * Run with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the app is built so the app's first requests already find the server; the
        // returned address is only printed at the end.
        String server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // The chain ends when an activity stays open, or when a finishing activity started nothing
        // and getNextStartedActivity gives null.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the activity posted during setup, such as a delayed finish or
            // startActivity, so isFinishing reflects it before the check below.
            shadowOf(Looper.getMainLooper()).idle();
            // A finishing activity hands over to the activity it started, for example a splash
            // screen giving way to the main screen; an activity that stays open is the one
            // captured.
            intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
        View decor = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers on the class fix
        // at 360 by 640 dp at xhdpi's 2x density.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // FileOutputStream cannot create missing directories, so target/screenshots must exist
        // before the stream opens.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Replacement server: " + server);
        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Entry point for exec:exec@start; System.exit because Robolectric's threads are not daemons. */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // A non-zero exit code lets the build see a failed run; exit is also needed to stop the
        // JVM.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
