// Stand-in for the private com.lgh.jiguang chat module IMHelper. No chat server or chat screens are
// rebuilt: sign-in is recorded locally, each signed-in user's blacklist is kept in memory, and
// opening a conversation only records it, once the loader's membership check passes. Results arrive
// on the main thread.
package com.lgh.jiguang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lgh.jiguang.info.IMUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMHelper {
    private static final Map<String, List<String>> sBlacklists = new HashMap<>();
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

    public static void getBlacklist(final BlackListListener listener) {
        final List<IMUserInfo> users = new ArrayList<>();
        final boolean signedIn = sUserName != null;
        if (signedIn) {
            for (String name : blacklist()) {
                users.add(new IMUserInfo(name, name, null));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.result(signedIn, signedIn ? "success" : "not logged in", users);
            }
        });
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
