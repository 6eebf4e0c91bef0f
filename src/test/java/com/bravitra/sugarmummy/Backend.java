package com.bravitra.sugarmummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitra.sugarmummy.activity.login.LoginActivity;

import com.bravitra.sugarmummy.retrifit.HttpUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import backend.ReplacementServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test support: the replacement server in this process, with the app's URLs pointed at it, a way to
 * seed it over HTTP as any client would, and the main looper run until a condition holds.
 */
public final class Backend {
    private static ReplacementServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Backend() {
    }

    /** Starts the server once per class loader and points HttpUtils' URLs at it. */
    public static String start() {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        HttpUtils.BaseUrl = server.baseUrl();
        HttpUtils.BaseUrl1 = server.baseUrl();
        HttpUtils.imageUrl = server.baseUrl();
        // a ButterKnife click at the end of an earlier test can leave its static debounce switch off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server.baseUrl();
    }

    /** The Content-Type header of the app's latest request to fate/api/<route>, "null" when it sent none. */
    public static String contentType(String route) {
        return server.contentTypes.get(route);
    }

    /** POSTs a JSON body to fate/api/<path> with an optional token header; returns the whole answer. */
    public static JSONObject post(String path, String token, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(start() + "fate/api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Registers a user with the given profile keys set, and returns its token. */
    public static String user(String email, String name, String password, Object... keysAndValues) throws Exception {
        JSONObject data = post("account/user/emailRegister", null, new JSONObject()
                .put("email", email).put("nickName", name).put("password", password)).getJSONObject("data");
        String token = data.getJSONObject("tokenDto").getString("token");
        JSONObject update = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            update.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        post("account/user/update", token, update);
        return token;
    }

    /** The userInfo the server holds for the user of this token. */
    public static JSONObject profile(String token, int userId) throws Exception {
        return post("relation/visitor/" + userId, token, new JSONObject()).getJSONObject("data");
    }

    /**
     * Signs in through the login screen as a user would; returns the intent it started (MainActivity
     * on success), or null.
     */
    public static Intent signIn(String login, String password) throws Exception {
        start();
        final LoginActivity activity = logIn(login, password);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the login screen, types the login and password and taps the button; returns the screen. */
    public static LoginActivity logIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailEt)).setText(login);
        ((EditText) activity.findViewById(R.id.passEt)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        return activity;
    }

    /** Runs the main looper until the condition holds (10 s at most) and returns its last value. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** The userInfo the server gives at an email log-in. */
    public static JSONObject userInfo(String email, String password) throws Exception {
        return post("account/user/emailLogin", null, new JSONObject().put("email", email).put("password", password)
                .put("type", "email")).getJSONObject("data").getJSONObject("userInfo");
    }

    /** Builds the activity an intent starts, after checking that the intent names it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the app starts this activity; skips the other starts before it. */
    public static void assertStarts(Activity activity, Class<?> type) throws Exception {
        assertTrue(type.getSimpleName() + " not started", idleUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }));
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    public static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view with this id under root, then runs the main looper. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view under root that shows exactly this text, once it is shown. */
    public static void tap(View root, String text) throws Exception {
        final View[] found = new View[1];
        idleUntil(() -> (found[0] = withText(root, text)) != null);
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content view of the latest popup window (a popu_login message, a picker), or null. */
    public static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop == null ? null : pop.getContentView();
    }

    /** The text of the latest popup window if it is a popu_login message, or null. */
    public static String popupText() {
        View pop = popup();
        TextView tv = pop == null ? null : pop.findViewById(R.id.tv);
        return tv == null ? null : tv.getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bytes the app's image host serves under this upload key. */
    public static byte[] uploaded(String key) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(HttpUtils.imageUrl + key).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Writes a small PNG (as a picked picture) to this file and returns the file. */
    public static File png(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
