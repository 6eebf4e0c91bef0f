// Stand-in for the private com.lgh.jiguang chat module IMHelper. No chat server or chat screens are
// rebuilt: sign-in is recorded locally, each signed-in user's blacklist is kept in memory (its entries
// looked up among the chat users the replacement server records, at the app's HttpUtils.BaseUrl), and
// opening a conversation only records it, once the loader's membership check passes. Results arrive
// on the main thread.
package com.lgh.jiguang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.lgh.jiguang.info.IMUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IMHelper {
    private static final Map<String, List<String>> sBlacklists = new HashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler sMainHandler;
    private static IMLoader sLoader;
    private static String sUserName;
    private static String sConversation;

    /** The flag (the SDK's debug switch) and the activity classes have no effect here; the loader is kept. */
    public static void init(Context context, boolean debug, IMLoader loader, Class<?>... activities) {
        sLoader = loader;
    }

    public static void login(String userName, String password, final IMlistListener listener) {
        sUserName = userName;
        post(new Runnable() {
            @Override
            public void run() {
                listener.result(true, "login success");
            }
        });
    }

    /** Each entry is the user as the chat service holds it (nickname and avatar from its sign-up). */
    public static void getBlacklist(final BlackListListener listener) {
        final List<String> names = sUserName == null ? null : new ArrayList<>(blacklist());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<IMUserInfo> users = new ArrayList<>();
                String error = names == null ? "not logged in" : null;
                for (int i = 0; error == null && i < names.size(); i++) {
                    try {
                        users.add(chatUser(names.get(i)));
                    } catch (IOException | JSONException e) {
                        error = String.valueOf(e);
                        users.clear();
                    }
                }
                final String message = error;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(message == null, message == null ? "success" : message, users);
                    }
                });
            }
        }).start();
    }

    /** The chat service's record of a user (GET v1/users/{name}); a user it does not know has no nickname or avatar. */
    private static IMUserInfo chatUser(String name) throws IOException, JSONException {
        Request request = new Request.Builder().url(HttpUtils.BaseUrl + "v1/users/" + name).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.code() == 404) {
                return new IMUserInfo(name, null, null);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject user = new JSONObject(response.body().string());
            return new IMUserInfo(name, user.optString("nickname", null), user.optString("avatar", null));
        }
    }

    /** Fails, changing nothing, when a user is already on the list. */
    public static void addUsersToBlacklist(List<String> userNames, IMlistListener listener) {
        String error = sUserName == null ? "not logged in" : null;
        for (int i = 0; error == null && i < userNames.size(); i++) {
            if (blacklist().contains(userNames.get(i))) {
                error = userNames.get(i) + " is already in the blacklist";
            }
        }
        if (error == null) {
            blacklist().addAll(userNames);
        }
        answer(listener, error);
    }

    /** Fails, changing nothing, when a user is not on the list. */
    public static void delUsersFromBlacklist(List<String> userNames, IMlistListener listener) {
        String error = sUserName == null ? "not logged in" : null;
        for (int i = 0; error == null && i < userNames.size(); i++) {
            if (!blacklist().contains(userNames.get(i))) {
                error = userNames.get(i) + " is not in the blacklist";
            }
        }
        if (error == null) {
            blacklist().removeAll(userNames);
        }
        answer(listener, error);
    }

    public static void enterSingleConversation(Context context, String userName, String appKey, String nickName) {
        // isPro prompts a free member to upgrade; a member who passes enters the conversation (no chat screen is rebuilt).
        if (sLoader == null || sLoader.isPro(context)) {
            sConversation = userName;
        }
    }

    /** The user name of the conversation entered last, or null. */
    public static String getConversation() {
        return sConversation;
    }

    private static List<String> blacklist() {
        List<String> list = sBlacklists.get(sUserName);
        if (list == null) {
            list = new ArrayList<>();
            sBlacklists.put(sUserName, list);
        }
        return list;
    }

    private static void answer(final IMlistListener listener, final String error) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.result(error == null, error == null ? "success" : error);
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }

    public interface IMLoader {
        void loadImage(ImageView imageView, Object path, boolean portrail);

        boolean isPro(Context context);

        void loadVideo(ImageView imageView, String url);
    }

    public interface IMlistListener {
        void result(boolean success, String message);
    }

    public interface BlackListListener {
        void result(boolean success, String message, List<IMUserInfo> list);
    }
}
