package com.bravitra.sugarmummy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravitra.sugarmummy.activity.login.LoginActivity;

import com.bravitra.sugarmummy.retrifit.HttpUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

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
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailEt)).setText(login);
        ((EditText) activity.findViewById(R.id.passEt)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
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
}
