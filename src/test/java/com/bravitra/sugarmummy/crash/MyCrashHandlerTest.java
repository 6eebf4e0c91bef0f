/*
 * Checks the crash path from end to end under Robolectric. An uncaught exception must kill the
 * process and start MyCrashService with the stack trace. The service must save that trace under a
 * bug file name and upload it to the local backend. MyCrashActivity, opened with that file name,
 * must then show the same trace. A restarted service given a null intent must stop itself.
 */
package com.bravitra.sugarmummy.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravitra.sugarmummy.Backend;
import com.bravitra.sugarmummy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MyCrashHandlerTest {

    @Test
    public void anUncaughtExceptionIsSavedUploadedAndShownByName() throws Exception {
        // The returned base URL is the prefix from which the uploaded file is fetched further
        // down, as base plus the service's file name.
        String base = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's Process.killProcess only records the pid, so the handler runs whole
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyCrashService.class.getName(), start.getComponent().getClassName());
        String trace = start.getStringExtra("stackTraceInfo");
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom\n\tat "));

        MyCrashService service = Robolectric.buildService(MyCrashService.class, start).create().startCommand(0, 1).get();
        // The name is "bug", then exactly 14 digits, then ".txt".
        assertTrue(service.filename, service.filename.matches("bug\\d{14}\\.txt"));
        OkHttpClient client = new OkHttpClient();
        String[] uploaded = new String[1];
        // The upload runs in the background, so the check polls until the GET answers 200. The
        // one-element array lets the lambda hand the body back to the test.
        assertTrue(Backend.idleUntil(() -> {
            try (Response r = client.newCall(new Request.Builder().url(base + service.filename).build()).execute()) {
                uploaded[0] = r.body().string();
                return r.code() == 200;
            }
        }));
        assertEquals(trace, uploaded[0]);
        // Saving and uploading must not open any screen by themselves.
        assertNull(shadowOf(app).getNextStartedActivity());

        MyCrashActivity crash = Robolectric.buildActivity(MyCrashActivity.class,
                new Intent().putExtra("filename", service.filename)).setup().get();
        crash.findViewById(R.id.look).performClick();
        // Both sides are trimmed, so only leading or trailing whitespace may differ.
        assertEquals(trace.trim(), Backend.popupText().trim());

        // a sticky restart after the process was killed passes no intent
        MyCrashService restarted = Robolectric.buildService(MyCrashService.class).create().get();
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
