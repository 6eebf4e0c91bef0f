/*
 * Converts objects to JSON and back with one shared Gson instance. The parse methods accept any
 * object, serialize it, and then deserialize it into the target class, so a loosely typed map can
 * be reshaped into a bean.
 */
package com.bravitra.sugarmummy.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static Gson gson = new Gson();

    /**
     * 转成json
     */
    public static String toJsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 转成bean
     */
    public static <T> T parseObject(Object json, Class<T> cls) {
        // A null input returns null without touching Gson.
        if (json == null) return null;
        T t = null;
        if (gson != null) {
            // The object is serialized and then read back, so for example a map holding the same
            // keys as cls comes out as a cls instance.
            t = gson.fromJson(gson.toJson(json), cls);
        }
        return t;
    }

    /**
     * 转成list
     */
    public static <T> List<T> parseList(Object object, Class<T> cls) {
        // The JSON must be an array; for anything else, getAsJsonArray throws
        // IllegalStateException.
        if (object == null) return null;
        String gsonString = gson.toJson(object);
        List<T> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }
}
